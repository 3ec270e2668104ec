package com.IxreVia;

import android.view.View;

final class JobLoveClickListener implements View.OnClickListener {
	final ActivityJob activity;

	JobLoveClickListener(final ActivityJob activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// titleRes also serves as the selected-tab state, so repeat clicks on the love tab do
		// nothing.
		if (this.activity.titleRes != R.string.blood_love_result) {
			this.activity.jobView.setBackgroundResource(R.drawable.txthover_write);
			this.activity.loveView.setBackgroundResource(R.drawable.btn2_on);
			this.activity.noteView.setText(R.string.blood_love_note);
			this.activity.titleRes = R.string.blood_love_result;
		}
	}
}
