package com.IxreVia;

import android.view.View;

final class ConstellationResultClickListener implements View.OnClickListener {
	final ActivityConstellationResult activity;

	ConstellationResultClickListener(ActivityConstellationResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Delegates every click to onViewClick with the clicked view.
		ActivityConstellationResult.onViewClick(this.activity, v);
	}
}
