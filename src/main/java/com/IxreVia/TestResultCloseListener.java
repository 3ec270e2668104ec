/*
 * Close button of the result screen that returns RESULT_OK with the intent it was started with and
 * then finishes.
 */
package com.IxreVia;

import android.app.Activity;
import android.view.View;

final class TestResultCloseListener implements android.view.View.OnClickListener {
    final ActivityTestResult result;

    TestResultCloseListener(ActivityTestResult activitytestresult) {
        result = activitytestresult;
    }

    @Override
    public final void onClick(View view) {
        // The received intent goes back unchanged with its extras.
        result.setResult(Activity.RESULT_OK, result.getIntent());
        result.finish();
    }
}
