/*
 * Send button listener. It builds the text from the input, using weibo_default when the input is
 * empty, and appends a fixed suffix. It calls weiboApi.a with the image path only when the
 * shortcut image is visible.
 */
package com.IxreVia;

import android.text.TextUtils;
import android.view.View;

final class EditWeiboSendListener implements View.OnClickListener {
	final ActivityEditWeibo activity;

	EditWeiboSendListener(final ActivityEditWeibo activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		String content = this.activity.contentInput.getText().toString();
		if (TextUtils.isEmpty(content)) {
			content = this.activity.getString(R.string.weibo_default);
		}
		content = content + "【来自＠聚实用】推荐下载:http://www.appchina.com/app/com.IxreVia/";
		// The visibility set by the pic toggle chooses between the call with the image path and
		// the call without it.
		if (this.activity.shortcutImage.getVisibility() == View.VISIBLE) {
			this.activity.weiboApi.a(content, this.activity.shareHelper.getImagePath(), "0", "0", this.activity.requestListener);
		} else {
			this.activity.weiboApi.a(content, "0", "0", this.activity.requestListener);
		}
		// The screen closes right after the call is issued; requestListener receives the result.
		this.activity.finish();
	}
}
