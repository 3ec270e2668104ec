/*
 * List item listener that takes the tapped row's tag as the dream text and closes any open result
 * popup. It then looks up the result and opens it, both in mode 1.
 */
package com.IxreVia;

import android.view.View;
import android.widget.AdapterView;

final class DreamItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityDream activity;

	DreamItemClickListener(ActivityDream activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.activity.dreamText = ((String) view.getTag());
		if ((this.activity.resultPopup != null) && (this.activity.resultPopup.isShowing())) {
			this.activity.resultPopup.dismiss();
		}
		// Mode 1 matches the hot tag and random dream paths; only typed searches use mode 0.
		this.activity.resultText = this.activity.dataQuery.getDreamResult(this.activity.dreamText, 1);
		ActivityDream.openResult(this.activity, 1);
	}
}
