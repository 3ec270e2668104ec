/*
 * Click listener that starts ActivityFullImg from the edit screen's context with no extras,
 * whichever view was clicked.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.Common.ActivityStarter;

final class OpenFullImgListener implements View.OnClickListener {
	final ActivityEditWeibo activity;

	OpenFullImgListener(final ActivityEditWeibo activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		ActivityStarter.startActivity(this.activity.context, ActivityFullImg.class);
	}
}
