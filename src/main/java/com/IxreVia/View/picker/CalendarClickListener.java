package com.IxreVia.View.picker;

import android.view.View;

final class CalendarClickListener implements View.OnClickListener {
	final AlmanacPopup almanacPopup;

	CalendarClickListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is created (its fields built) on the first click; every click syncs it to
		// selectedDate.
		if (almanacPopup.calendarDialog == null) {
			almanacPopup.calendarDialog = new DatePickerDialog(almanacPopup.context);
			almanacPopup.calendarDialog.create();
		}
		almanacPopup.calendarDialog.setDate(almanacPopup.selectedDate);
		
		almanacPopup.calendarDialog.show();
		// 设置监听
		almanacPopup.calendarDialog.setListener(almanacPopup.dialogListener);
	}

}
