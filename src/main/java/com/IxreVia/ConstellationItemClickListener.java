/*
 * Handles taps on the constellation grid. It plays the fade-out animation on the tapped cell and
 * stores the cell's TextSpan tag as the selected info. It then searches zodiacNames for the tag's
 * text and asks the activity to show the popup for that index, or shows the constellation_fail
 * toast when the name is not listed.
 */
package com.IxreVia;

import android.view.View;
import android.widget.AdapterView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.weather.model.TextSpan;

final class ConstellationItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityConstellation activity;

	ConstellationItemClickListener(final ActivityConstellation activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (view != null) {
			int bottom = view.getBottom();
			// position becomes 0 when at least 200 px of grid lie below the cell. Example: grid
			// height 800, cell bottom 700 gives 200 - 100 = 100, so position is kept; cell bottom
			// 550 gives 200 - 250 = -50, so position is 0.
			if (200 - (this.activity.gridView.getHeight() - bottom) <= 0) {
				position = 0;
			}
			view.startAnimation(this.activity.fadeOutAnim);
			this.activity.selectedInfo = ((TextSpan) view.getTag());
			if (this.activity.selectedInfo != null) {
				String name = this.activity.selectedInfo.text;
				String[] names = this.activity.zodiacNames;
				int count = names.length;
				int index = 0;
				// Linear search that leaves index at -1 when no name matches; with duplicate names
				// the first match wins.
				while (true) {
					if (index >= count) {
						index = -1;
						break;
					}
					if (name.equals(names[index])) {
						break;
					}
					index++;
				}
				if (index != -1) {
					ActivityConstellation.showPopup(this.activity, index, view, position);
				} else {
					OtherHelp.showToast(this.activity.context, this.activity.getResources().getString(R.string.constellation_fail));
				}
			}
		}
	}
}
