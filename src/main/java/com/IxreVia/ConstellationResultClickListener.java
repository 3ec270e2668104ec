package com.IxreVia;

import android.view.View;

final class ConstellationResultClickListener implements View.OnClickListener {
	final ActivityConstellationResult activity;

	ConstellationResultClickListener(ActivityConstellationResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Delegates every click to showTopicPopup with the clicked view.
		ActivityConstellationResult.showTopicPopup(this.activity, v);
	}
}
