/*
 * Reset click that scrolls the test to the top, fades the button and loads a question through
 * loadQuestion.
 */
package com.IxreVia;

import android.view.View;

final class TestResetListener implements android.view.View.OnClickListener {
    final ActivityTest test;

    TestResetListener(ActivityTest activitytest) {
        test = activitytest;
    }

    @Override
    public final void onClick(View view) {
        test.scrollView.scrollTo(0, 0);
        view.startAnimation(test.fadeOutAnim);
        test.loadQuestion();
    }
}
