/*
 * Handles a date picked in the calendar dialog: passes selectedDate to the dialog's readDate, then
 * redraws from it, ignoring the callback's own arguments.
 */
package com.IxreVia.View.picker;

import android.view.View;

import com.IxreVia.weather.model.Bounds;

final class CalendarDialogListener implements DateSelectListener {
	final AlmanacPopup almanacPopup;

	CalendarDialogListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onDateSelected(View view, String text, Bounds date) {
		almanacPopup.calendarDialog.readDate(almanacPopup.selectedDate);
		almanacPopup.showDate(almanacPopup.selectedDate);
		
	}

}
