package com.IxreVia;

import android.view.View;

final class DreamResultClickListener implements View.OnClickListener {
	final ActivityDreamResult activity;

	DreamResultClickListener(ActivityDreamResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Looks up a random dream from the pool with mode 1 and shows it.
		this.activity.dreamText = ActivityDreamResult.randomDream(this.activity);
		this.activity.resultText = this.activity.dataQuery.getDreamResult(this.activity.dreamText, 1);
		ActivityDreamResult.showSentenceResult(this.activity);
	}
}
