/*
 * Clamps a typed year to the range 1800 to 2100, and resets month and day to the matching end date
 * so the whole date lands on a bound.
 */
package com.IxreVia.View.picker;

import android.text.Editable;
import android.text.TextWatcher;

final class YearWatcher implements TextWatcher {
	final DatePickerDialog dialog;

	YearWatcher(DatePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (this.dialog.updating)
			return;
		String syear = editable.toString();
		if (syear.length() <= 0)
			return;
		int year = Integer.parseInt(syear);
		if (year > 2100) {
			this.dialog.yearInput.setText("2100");
			this.dialog.monthInput.setText("12");
			this.dialog.dayInput.setText("31");
			this.dialog.updateDetailText("2100", "12", "31");
		} else if (syear.length() >= 4 && year < 1800) {
			this.dialog.yearInput.setText("1800");
			this.dialog.monthInput.setText("1");
			this.dialog.dayInput.setText("1");
			this.dialog.updateDetailText("1800", "1", "1");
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
