/*
 * Click listener that plays the activity's fade-out animation on the clicked view, then reloads
 * the hot dream list through loadHotDreams.
 */
package com.IxreVia;

import android.view.View;

final class DreamBackClickListener implements View.OnClickListener {
	final ActivityDream activity;

	DreamBackClickListener(ActivityDream activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		v.startAnimation(this.activity.fadeOutAnim);
		this.activity.loadHotDreams();
	}
}
