package com.IxreVia;

import android.view.View;

final class AnimatedShowClickListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	AnimatedShowClickListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The tapped view fades out and is then handed to showSpecifiedDatePicker along with the activity.
		view.startAnimation(activity.fadeOutAnim);
		ActivityBodyEmotion.showSpecifiedDatePicker(activity, view);
	}
}
