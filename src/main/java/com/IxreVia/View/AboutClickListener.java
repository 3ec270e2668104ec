/*
 * Opens the about screen on click, starting it from the context of the BaseActivity given at
 * construction, a field that BaseActivity.onCreate sets.
 */
package com.IxreVia.View;

import android.view.View;

import com.IxreVia.ActivityAbout;
import com.IxreVia.Common.ActivityStarter;

/**
 * 默认的标题点击事件监听器，打开关于页面
 */
final class AboutClickListener implements View.OnClickListener{ 
	AboutClickListener(BaseActivity activity){
		this.activity=activity;
	}
	final BaseActivity activity;
	@Override
	public final void onClick(View v) { 
		ActivityStarter.startActivity(activity.context, ActivityAbout.class);
	}
	
}
