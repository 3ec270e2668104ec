package com.IxreVia;

import android.view.View;

final class JobWorkClickListener implements View.OnClickListener {
	final ActivityJob activity;

	JobWorkClickListener(final ActivityJob activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// titleRes also serves as the selected-tab state, so repeat clicks on the job tab do
		// nothing.
		if (this.activity.titleRes != R.string.blood_job_result) {
			this.activity.loveView.setBackgroundResource(R.drawable.txthover_write);
			this.activity.jobView.setBackgroundResource(R.drawable.btn2_on);
			this.activity.noteView.setText(R.string.blood_job_note);
			this.activity.titleRes = R.string.blood_job_result;
		}
	}
}
