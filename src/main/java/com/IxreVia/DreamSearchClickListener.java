/*
 * Search button listener. It reads the typed text into dreamText and shows the dream_not_input
 * toast when that text is empty. Otherwise it fetches the result and opens it, both in mode 0.
 */
package com.IxreVia;

import android.text.TextUtils;
import android.view.View;

import com.IxreVia.Common.OtherHelp;

final class DreamSearchClickListener implements View.OnClickListener {
	final ActivityDream activity;

	DreamSearchClickListener(ActivityDream activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.dreamText = this.activity.searchInput.getText().toString();
		// isEmpty treats null and zero-length input alike; whitespace-only input counts as text
		// and is searched.
		if (TextUtils.isEmpty(this.activity.dreamText)) {
			OtherHelp.showToast(this.activity.context, R.string.dream_not_input);
		} else {
			this.activity.resultText = this.activity.dataQuery.getDreamResult(this.activity.dreamText, 0);
			ActivityDream.openResult(this.activity, 0);
		}
	}
}
