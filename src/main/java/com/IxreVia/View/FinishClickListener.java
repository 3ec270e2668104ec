/*
 * Finishes the activity given at construction when clicked; BaseActivity attaches it to the back
 * button in initTitleBar.
 */
package com.IxreVia.View;

import android.view.View;

/**
 * 默认的返回按钮事件监听器，点击后结束当前页面
 */
final class FinishClickListener implements View.OnClickListener{ 
	FinishClickListener(BaseActivity activity){
		this.activity=activity;
	}
	final BaseActivity activity;
	@Override
	public final void onClick(View v) { 
		activity.finish();
	}
}
