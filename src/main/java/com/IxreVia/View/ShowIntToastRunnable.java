/*
 * Shows a toast for a string resource id using the activity's context;
 * BaseActivity.showToastOnUiThread(int) posts it to the UI thread.
 */
package com.IxreVia.View;

import com.IxreVia.Common.OtherHelp;

final class ShowIntToastRunnable implements Runnable { 
	ShowIntToastRunnable(BaseActivity activity,int textId) {
		this.activity=activity;
		this.textId=textId;
	}
	private final int textId; 
	final BaseActivity activity;
	@Override
	public final void run() { 
		OtherHelp.showToast(activity.context, textId);
	}
}
