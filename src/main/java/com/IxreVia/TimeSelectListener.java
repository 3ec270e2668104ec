/*
 * Handles a date picked as the curve's reference day: it stores the date, shows it on the picker's
 * view, and redraws the curve from the two day counts and the picked Bounds.
 */
package com.IxreVia;

import android.view.View;
import android.widget.TextView;

import com.IxreVia.View.picker.DateSelectListener;
import com.IxreVia.weather.model.Bounds;

final class TimeSelectListener implements DateSelectListener
{
	final ActivityBodyEmotion activity;

	TimeSelectListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDateSelected(View view, String date, Bounds bounds)
	{
		activity.specifiedDate = date;
		((TextView) view).setText(date);
		// When computeDays returns false the stored date and label are still updated, but the
		// curve keeps its old data.
		if (ActivityBodyEmotion.computeDays(activity, activity.specifiedDate))
		{
			int result[] = { activity.birthdayDays, activity.visitorDays };
			activity.curveView.setDatesWithBase(result, bounds);
			activity.curveView.invalidate();
			return;
		}
	}
}
