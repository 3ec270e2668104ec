/*
 * Receives three scores and a date from a picker callback and writes them to the body emotion
 * screen. It chooses one of two rows of score views.
 */
package com.IxreVia;

import android.view.View;

import com.IxreVia.View.Widget.StringQuadCallback;

final class EmotionResultListener implements StringQuadCallback {
    final ActivityBodyEmotion emotion;

    EmotionResultListener(ActivityBodyEmotion activitybodyemotion) {
        emotion = activitybodyemotion;
    }

    @Override
    public final void onSelect(String bodyScore, String emotionScore, String intellectScore, String date) {
        // The second row is filled while the birthday visitor view is shown.
        if (emotion.birthdayVisitorView.getVisibility() == View.VISIBLE) {
            emotion.sinewScore2View.setText(bodyScore);
            emotion.emotionScore2View.setText(emotionScore);
            emotion.intelligenceScore2View.setText(intellectScore);
        } else {
            emotion.sinewScoreView.setText(bodyScore);
            emotion.emotionScoreView.setText(emotionScore);
            emotion.intelligenceScoreView.setText(intellectScore);
        }
        // The date is stored in specifiedDate as well as shown, whichever row got the scores.
        emotion.specifiedDate = date;
        emotion.specifiedDateView.setText(date);
    }
}
