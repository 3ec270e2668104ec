/*
 * Moves selectedDate through DateHelper.addUnits(-1, date, 0) and redraws the almanac popup for
 * the result.
 */
package com.IxreVia.View.picker;

import android.view.View;

import com.IxreVia.Common.DateHelper;

final class PreDayListener implements View.OnClickListener {
	final AlmanacPopup almanacPopup;

	PreDayListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onClick(View v) {
		almanacPopup.selectedDate = DateHelper.addUnits(-1, almanacPopup.selectedDate
				, 0);
		almanacPopup.showDate(almanacPopup.selectedDate);
	}

}
