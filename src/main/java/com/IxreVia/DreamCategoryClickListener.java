/*
 * Click listener that animates the tapped category and stores its String tag as the activity's
 * query. It opens the search popup only when no result popup exists or is showing.
 */
package com.IxreVia;

import android.view.View;

final class DreamCategoryClickListener implements View.OnClickListener {
	final ActivityDream activity;

	DreamCategoryClickListener(ActivityDream activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		v.startAnimation(this.activity.fadeOutAnim);
		this.activity.query = ((String) v.getTag());
		if ((this.activity.resultPopup == null) || (!this.activity.resultPopup.isShowing()))
			ActivityDream.showSearchPopup(this.activity);
	}
}
