/*
 * Toggles the edit screen's shortcut image. A visible image is hidden and the toggle text becomes
 * weibo_show_pic; otherwise the image is shown and the text becomes weibo_hide_pic. The send
 * listener reads this visibility to decide whether to pass the image path.
 */
package com.IxreVia;

import android.view.View;

final class EditWeiboPicToggleListener implements View.OnClickListener {
	final ActivityEditWeibo activity;

	EditWeiboPicToggleListener(final ActivityEditWeibo activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (this.activity.shortcutImage.getVisibility() == View.VISIBLE) {
			this.activity.hideView.setText(R.string.weibo_show_pic);
			ActivityEditWeibo.hideView(this.activity.shortcutImage);
		} else {
			this.activity.hideView.setText(R.string.weibo_hide_pic);
			ActivityEditWeibo.showView(this.activity.shortcutImage);
		}
	}
}
