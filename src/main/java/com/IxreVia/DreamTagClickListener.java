/*
 * Handles taps on hot dream tags. It records the tapped tag as the dream text and restyles every
 * tag in hotItems so that those equal to it are highlighted. It then closes any open result popup
 * and looks up and opens the result, both in mode 1.
 */
package com.IxreVia;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.Iterator;

final class DreamTagClickListener implements View.OnClickListener {
	final ActivityDream activity;

	DreamTagClickListener(ActivityDream activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (v != null) {
			this.activity.dreamText = ((String) v.getTag());
			// Restyling runs only when the view has a parent and hotItems exists; the lookup below
			// runs either way.
			if (v.getParent() != null)
				if (this.activity.hotItems != null) {
					TextView textView;
					for (Iterator iterator = this.activity.hotItems.iterator(); iterator
							.hasNext();) {
						textView = (TextView) iterator.next();
						String tag = (String) textView.getTag();
						// Matching is by tag string, so several views sharing the same tag are all
						// highlighted together.
						if (!this.activity.dreamText.equals(tag)) {
							textView.setBackgroundResource(0);
							// Unselected tags lose their background and use red text. The selected
							// tag gets the highlight background and white text.
							textView.setTextColor(Color.RED);
						} else {
							textView.setBackgroundResource(R.drawable.bg_selected_text);
							textView.setTextColor(Color.WHITE);
						}
					}
				}
			if ((this.activity.resultPopup != null) && (this.activity.resultPopup.isShowing())) {
				this.activity.resultPopup.dismiss();
			}
			this.activity.resultText = this.activity.dataQuery.getDreamResult(this.activity.dreamText, 1);
			ActivityDream.openResult(this.activity, 1);
		}
	}
}
