/*
 * On click it fades the button, calls resetButtonBackgrounds and toggles the body curve; when
 * toggleBody returns true, the emotion and intelligence buttons get the common background.
 */
package com.IxreVia;

import android.view.View;

final class EmotionOptionOneListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	EmotionOptionOneListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		view.startAnimation(activity.fadeOutAnim);
		ActivityBodyEmotion.resetButtonBackgrounds(activity);
		if (activity.curveView.toggleBody())
		{
			activity.emotionButton.setBackgroundResource(R.drawable.bg_common);
			activity.intelligenceButton.setBackgroundResource(R.drawable.bg_common);
		}
	}
}
