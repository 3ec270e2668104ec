package com.IxreVia;

import android.text.TextUtils;
import android.view.View;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.DateHelper;
import com.IxreVia.weather.model.Bounds;

final class SubmitDateClickListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	SubmitDateClickListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Without a birthday there is nothing to compare against, so show a toast and leave the
		// curve alone.
		if (TextUtils.isEmpty(activity.birthday))
		{
			OtherHelp.showToast(activity.context, R.string.body_no_date_input);
			return;
		} else
		{
			Bounds bounds = DateHelper.getCurrentDateTime();
			// Parts are not zero-padded: year 2013, month 5, day 7 gives "2013-5-7".
			String date = (new StringBuilder(String.valueOf(bounds.year))).append("-").append(bounds.month).append("-").append(bounds.day).toString();
			activity.weiboText = activity.getString(R.string.share_content, activity.getString(R.string.function_body), date);
			activity.specifiedDate = date;
			activity.specifiedDateView.setText(date);
			// The share text and date label are updated even if the date is rejected. The curve is
			// only redrawn when computeDays accepts it.
			if (ActivityBodyEmotion.computeDays(activity, date))
			{
				int result[] = {activity.birthdayDays, activity.visitorDays};
				// show curve
				activity.showCurve();
				// show the score views for the current mode
				ActivityBodyEmotion.updateScoreVisibility(activity);
				activity.curveView.setDates(result);
				// re-draw view
				activity.curveView.invalidate();
				return;
			}
			return;
		}
	}
}
