package com.IxreVia;

import android.view.View;

final class ConstellationResultTagClickListener implements View.OnClickListener {
	final ActivityConstellationResult activity;

	ConstellationResultTagClickListener(ActivityConstellationResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The popup is hidden even when v is null. The tag holds the topic to load.
		this.activity.popup.hidePopup();
		if (v != null) {
			String tag = (String) v.getTag();
			ActivityConstellationResult.loadTopic(this.activity, tag, v);
		}
	}
}
