/*
 * Clamps the typed month to the range 1 to 12 and, for a valid month, pulls the day down to that
 * month's last day, refreshing the dialog's detail line. It does nothing while the dialog fills
 * the fields or while the field is empty.
 */
package com.IxreVia.View.picker;

import android.text.Editable;
import android.text.TextWatcher;

import com.IxreVia.Common.DateHelper;

final class MonthWatcher implements TextWatcher {
	final DatePickerDialog dialog;

	MonthWatcher(DatePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (this.dialog.updating)
			return;
		String smonth = editable.toString();
		if (smonth.length() <= 0)
			return;
		String syear = this.dialog.yearInput.getText().toString().trim();
		String sday = this.dialog.dayInput.getText().toString().trim();
		int month = Integer.parseInt(smonth);
		// E.g. 13 becomes 12 and 0 becomes 1; the new text re-enters this watcher and then reaches
		// the last-day check in the else branch.
		if (month > 12) {
			this.dialog.monthInput.setText("12");
			this.dialog.updateDetailText(syear, "12", sday);
		} else if (month <= 0) {
			this.dialog.monthInput.setText("1");
			this.dialog.updateDetailText(syear, "1", sday);
		} else {
			int lastDay = DateHelper.lastDayOfMonth(Integer.parseInt(syear),
					Integer.parseInt(smonth));
			if (Integer.parseInt(sday) > lastDay) {
				String slastDay = String.valueOf(lastDay);
				this.dialog.dayInput.setText(slastDay);
				this.dialog.updateDetailText(syear, smonth, slastDay);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
