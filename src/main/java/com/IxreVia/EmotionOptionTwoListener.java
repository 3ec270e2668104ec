/*
 * On click it fades the button, calls resetButtonBackgrounds and toggles the emotion curve; when
 * toggleEmotion returns true, the sinew and intelligence buttons get the common background.
 */
package com.IxreVia;

import android.view.View;

final class EmotionOptionTwoListener implements View.OnClickListener
{
	final ActivityBodyEmotion activity;

	EmotionOptionTwoListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		view.startAnimation(activity.fadeOutAnim);
		ActivityBodyEmotion.resetButtonBackgrounds(activity);
		if(activity.curveView.toggleEmotion())
		{
			activity.sinewButton.setBackgroundResource(R.drawable.bg_common);
			activity.intelligenceButton.setBackgroundResource(R.drawable.bg_common);
		}
	}
}
