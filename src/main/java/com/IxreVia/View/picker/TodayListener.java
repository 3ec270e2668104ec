/*
 * Redraws the almanac popup for todayDate, which show sets, so show must run first.
 */
package com.IxreVia.View.picker;

import android.view.View;

final class TodayListener implements View.OnClickListener {
	final AlmanacPopup almanacPopup;

	TodayListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onClick(View v) {
		almanacPopup.showDate(almanacPopup.todayDate);
	}

}
