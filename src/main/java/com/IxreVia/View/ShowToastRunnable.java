/*
 * Shows the given text as a toast with the activity's context;
 * BaseActivity.showToastOnUiThread(String) posts it with runOnUiThread.
 */
package com.IxreVia.View;

import com.IxreVia.Common.OtherHelp;

/**
 * 用于在UI线程中显示提示信息 
 */
final class ShowToastRunnable implements Runnable { 
	ShowToastRunnable(BaseActivity activity,String notice) {
		this.activity=activity;
		this.notice=notice;
	}
	private final String notice;
	final BaseActivity activity;
	@Override
	public final void run() { 
		OtherHelp.showToast(activity.context, notice);
	}
}
