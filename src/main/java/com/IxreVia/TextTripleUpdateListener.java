package com.IxreVia;

import android.view.View;

import com.IxreVia.View.Widget.StringTripleCallback;

final class TextTripleUpdateListener implements StringTripleCallback
{
	final ActivityBodyEmotion activity;

	TextTripleUpdateListener(ActivityBodyEmotion activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSelect(String sinew, String emotion, String intelligence)
	{
		// With the visitor view shown, scores go to the second set of views; otherwise to the first.
		if (activity.birthdayVisitorView.getVisibility() == View.VISIBLE)
		{
			activity.sinewScore2View.setText(sinew);
			activity.emotionScore2View.setText(emotion);
			activity.intelligenceScore2View.setText(intelligence);
			return;
		}else
		{
			activity.sinewScoreView.setText(sinew);
			activity.emotionScoreView.setText(emotion);
			activity.intelligenceScoreView.setText(intelligence);
			return;
		}
	}
}
