package com.IxreVia.View.picker;

import android.view.View;

final class CalendarClickListener implements View.OnClickListener {
	final AlmanacPopup almanacPopup;

	CalendarClickListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onClick(View v) {
		// The dialog created on the first click keeps its own initial date; later clicks sync it
		// to selectedDate.
		if (almanacPopup.calendarDialog == null) {
			almanacPopup.calendarDialog = new DatePickerDialog(almanacPopup.context);
		} else {
			almanacPopup.calendarDialog.setDate(almanacPopup.selectedDate);
		}
		
		almanacPopup.calendarDialog.show();
		// 设置监听
		almanacPopup.calendarDialog.setListener(almanacPopup.dialogListener);
	}

}
