/*
 * Click listener for entries in the result screen's popup. It closes the popup, then passes the
 * clicked view's String tag and the view to selectResult.
 */
package com.IxreVia;

import android.view.View;

final class ConstellationResultTagClickListener implements View.OnClickListener {
	final ActivityConstellationResult activity;

	ConstellationResultTagClickListener(ActivityConstellationResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.popup.dismiss();
		// The popup is dismissed even for a null view; the selection runs only when there is a
		// view.
		if (v != null) {
			String tag = (String) v.getTag();
			ActivityConstellationResult.selectResult(this.activity, tag, v);
		}
	}
}
