/*
 * Receives the chosen date as the anchor view, the date text and a Bounds.
 */
package com.IxreVia.View.picker;

import android.view.View;

import com.IxreVia.weather.model.Bounds;

public interface DateSelectListener {
	void onDateSelected(View anchor, String sDate, Bounds date);
}
