/*
 * Handles a date chosen in a picker: it stores it as the birthday or the visitor's birthday, shows
 * it on the picker's view and rebuilds the share text.
 */
package com.IxreVia;

import android.view.View;
import android.widget.TextView;

import com.IxreVia.weather.model.Bounds;

final class BirthdaySelectListener implements com.IxreVia.View.picker.DateSelectListener
{
	final ActivityBodyEmotion activity;

	BirthdaySelectListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDateSelected(View view, String date, Bounds bounds)
	{
		// Any view other than birthdayView counts as the visitor's.
		if (view == activity.birthdayView)
			activity.birthday = date;
		else
			activity.birthdayVisitor = date;
		((TextView) view).setText(date);
		activity.weiboText = activity.getString(R.string.share_content, activity.getString(R.string.function_body), date);
	}
}
