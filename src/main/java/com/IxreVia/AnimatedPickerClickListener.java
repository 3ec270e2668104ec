package com.IxreVia;

import android.view.View;

final class AnimatedPickerClickListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	AnimatedPickerClickListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The tapped view fades out and is then handed to showBirthdayPicker along with the activity.
		view.startAnimation(activity.fadeOutAnim);
		ActivityBodyEmotion.showBirthdayPicker(activity, view);
	}
}
