/*
 * On click, asks ActivityRouter to share the activity's weiboText through the weibo editing
 * screen. weiboText is read at click time, so later assignments take effect.
 */
package com.IxreVia.View;

import android.view.View;

import com.IxreVia.ActivityEditWeibo;
import com.IxreVia.share.ActivityRouter;

/**
 * 默认的分享事件监听器 
 */
final class ShareClickListener implements View.OnClickListener{
	ShareClickListener(BaseActivity activity){
		this.activity=activity;
	}
	final BaseActivity activity;
	@Override
	public final void onClick(View v) { 
		ActivityRouter.getInstance(activity.context).share(ActivityEditWeibo.class, activity.weiboText);
	}

 
}
