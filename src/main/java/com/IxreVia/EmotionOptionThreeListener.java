/*
 * On click it fades the button, calls resetButtonBackgrounds and toggles the wisdom curve; when
 * toggleWisdom returns true, the sinew and emotion buttons get the common background.
 */
package com.IxreVia;

import android.view.View;

final class EmotionOptionThreeListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	EmotionOptionThreeListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		view.startAnimation(activity.fadeOutAnim);
		ActivityBodyEmotion.resetButtonBackgrounds(activity);
		if(activity.curveView.toggleWisdom())
		{
			activity.sinewButton.setBackgroundResource(R.drawable.bg_common);
			activity.emotionButton.setBackgroundResource(R.drawable.bg_common);
		}
	}
}
