/*
 * Click listener that finishes the ActivityConstellationResult it holds, closing that screen
 * whichever view was clicked.
 */
package com.IxreVia;

import android.view.View;

final class ConstellationResultCloseListener implements View.OnClickListener {
	final ActivityConstellationResult activity;

	ConstellationResultCloseListener(ActivityConstellationResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
