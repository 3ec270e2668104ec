/*
 * Keeps the typed day within the current month and refreshes the dialog's detail line. It does
 * nothing while the dialog fills the fields itself or while the field is empty.
 */
package com.IxreVia.View.picker;

import android.text.Editable;
import android.text.TextWatcher;

import com.IxreVia.Common.DateHelper;

final class DayWatcher implements TextWatcher {
	final DatePickerDialog dialog;

	DayWatcher(DatePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (this.dialog.updating)
			return;
		String sday = editable.toString();
		if (sday.length() <= 0)
			return;
		String syear = this.dialog.yearInput.getText().toString().trim();
		String smonth = this.dialog.monthInput.getText().toString().trim();
		// Year and month must already hold numbers; the focus handler fills them with defaults
		// when the day field gains focus.
		int lastday = DateHelper.lastDayOfMonth(Integer.parseInt(syear),
				Integer.parseInt(smonth));
		int day = Integer.parseInt(sday);
		if (day > lastday) {
			String slastday = String.valueOf(lastday);
			// This setText re-enters the watcher with the clamped value, which then passes without
			// change.
			this.dialog.dayInput.setText(slastday);
			this.dialog.updateDetailText(syear, smonth, slastday);
		} else if (day <= 0) {
			// A day of 0 or less resets both month and day to 1; the month write also runs
			// MonthWatcher.
			this.dialog.monthInput.setText("1");
			this.dialog.dayInput.setText("1");
			this.dialog.updateDetailText(syear, "1", "1");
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
