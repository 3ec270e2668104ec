/*
 * Handles the outcome of the Weibo authorization started by ActivityRouter. A Bundle result stores
 * the token, uid and absolute expiry, then resumes the share, while the k and l callbacks only
 * show a binding toast.
 */
package com.IxreVia.share;

import android.os.Bundle;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.g;
import com.weibo.sdk.android.k;
import com.weibo.sdk.android.l;

final class AuthListener implements g
{
    
    final ActivityRouter router;
    
    AuthListener(ActivityRouter activityRouter)
    {
        this.router = activityRouter;
    }
    
    @Override
    public final void a()
    {
        
    }
    
    @Override
    public final void a(Bundle values)
    {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        String uid = values.getString("uid");
        router.accessToken = new a_2(token, expires_in);
        router.configStore.putString("TOKEN", token);
        router.configStore.putString("UID", uid);
        try
        {
            // expires_in counts seconds from now, e.g. "3600" stores now + 3,600,000 ms; an
            // unparsable value leaves EXPIRE_TIME unchanged, but the share still goes ahead.
            long expires = Long.parseLong(expires_in);
            expires = expires * 1000 + System.currentTimeMillis();
            router.configStore.putLong("EXPIRE_TIME", expires);
        }
        catch (Exception e)
        {
        }
        router.captureAndShare();
    }
    
    @Override
    public final void a(k error)
    {
        OtherHelp.showToast(router.context, R.string.bind_weibo);
    }
    
    @Override
    public final void a(l exception)
    {
        OtherHelp.showToast(router.context, R.string.bind_weibo);
    }
    
}
