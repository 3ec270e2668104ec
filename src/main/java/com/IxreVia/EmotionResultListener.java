package com.IxreVia;

import android.view.View;

import com.IxreVia.View.Widget.StringQuadCallback;

/**
 * Writes the picked scores and date into one of two score rows.
 */
final class EmotionResultListener implements StringQuadCallback {
    final ActivityBodyEmotion emotion;

    EmotionResultListener(ActivityBodyEmotion activitybodyemotion) {
        emotion = activitybodyemotion;
    }

    @Override
    public final void onSelect(String s, String s1, String s2, String s3) {
        // The second row is filled while the birthday visitor view is shown.
        if (emotion.birthdayVisitorView.getVisibility() == View.VISIBLE) {
            emotion.sinewScore2View.setText(s);
            emotion.emotionScore2View.setText(s1);
            emotion.intelligenceScore2View.setText(s2);
        } else {
            emotion.sinewScoreView.setText(s);
            emotion.emotionScoreView.setText(s1);
            emotion.intelligenceScoreView.setText(s2);
        }
        // The date is stored and shown whichever row got the scores.
        emotion.specifiedDate = s3;
        emotion.specifiedDateView.setText(s3);
    }
}
