package com.IxreVia;

import android.view.View;

final class DreamResultClickListener implements View.OnClickListener {
	final ActivityDreamResult activity;

	DreamResultClickListener(ActivityDreamResult activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Looks up the current input with mode 1 and shows it. Empty input is not checked here.
		this.activity.dreamText = ActivityDreamResult.getInputText(this.activity);
		this.activity.resultText = this.activity.userManager.getDreamResult(this.activity.dreamText, 1);
		ActivityDreamResult.showResult(this.activity);
	}
}
