/*
 * The no-argument a logs and shows the weibo_send_success toast. The one-argument a logs the error
 * message and shows weibo_send_fail filled with describeError's text. Both toasts go through
 * showToastOnUiThread.
 */
package com.IxreVia;

import com.IxreVia.Common.OtherHelp;

final class WeiboRequestListener implements com.weibo.sdk.android.net.g {
	final ActivityEditWeibo activity;

	WeiboRequestListener(final ActivityEditWeibo activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		OtherHelp.log("onComplete");
		this.activity.showToastOnUiThread(R.string.weibo_send_success);
	}

	@Override
	public final void a(com.weibo.sdk.android.l e) {
		OtherHelp.log(e.getMessage());
		this.activity.showToastOnUiThread(this.activity.getString(R.string.weibo_send_fail, new Object[] { ActivityEditWeibo
				.describeError(e) }));
	}
}
