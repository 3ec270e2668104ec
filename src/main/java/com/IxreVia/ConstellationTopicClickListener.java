/*
 * Opens ActivityConstellationResult for a tapped topic label. The bundle carries the label's tag
 * as KEY and its text as TITLE, plus the selected constellation's logo and the start of its name.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.Common.ActivityStarter;

final class ConstellationTopicClickListener implements View.OnClickListener {
	final ActivityConstellation activity;

	ConstellationTopicClickListener(final ActivityConstellation activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (v != null) {
			final String key = (String) v.getTag();
			final String title = ((TextView) v).getText().toString();
			final Bundle pack = new Bundle();
			// selectedInfo must already have been set by a grid tap, and substring(0, 3) throws if
			// its text is shorter than three characters.
			pack.putString("KEY_TOPIC", this.activity.selectedInfo.text.substring(0, 3));
			pack.putString("TITLE", title);
			pack.putString("KEY", key);
			pack.putInt("KEY_CONSTELLATION_LOGO", this.activity.selectedInfo.logo);

			ActivityStarter.startActivityWithBundle(this.activity, ActivityConstellationResult.class, pack);
		}
	}
}
