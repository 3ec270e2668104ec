/*
 * Close button for the body emotion screen: when the curve is shown it returns to the main view,
 * otherwise it finishes the activity.
 */
package com.IxreVia;

import android.view.View;

final class BodyEmotionCloseListener implements android.view.View.OnClickListener {
    final ActivityBodyEmotion emotion;

    BodyEmotionCloseListener(ActivityBodyEmotion activitybodyemotion) {
        emotion = activitybodyemotion;
    }

    @Override
    public final void onClick(View view) {
        if (emotion.curveShown)
            emotion.showMain();
        else
            emotion.finish();
    }
}
