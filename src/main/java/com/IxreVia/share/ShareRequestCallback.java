/*
 * Reports the outcome of a share request with a toast: a fixed success message from a(), or the
 * message of the l passed to a(l).
 */
package com.IxreVia.share;

import com.IxreVia.Common.OtherHelp;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.g;

final class ShareRequestCallback implements g
{
    
    final ActivityRouter router;
    
    ShareRequestCallback(ActivityRouter activityRouter)
    {
        this.router = activityRouter;
    }
    
    @Override
    public final void a()
    {
        OtherHelp.showToast(router.context, "发送微博成功");
    }
    
    @Override
    public final void a(l exception)
    {
        OtherHelp.showToast(router.context, exception.getMessage());
    }
    
}
