package com.IxreVia;

import android.view.View;

final class TestResultCloseListener implements android.view.View.OnClickListener {
    final ActivityTestResult result;

    TestResultCloseListener(ActivityTestResult activitytestresult) {
        result = activitytestresult;
    }

    @Override
    public final void onClick(View view) {
        // -1 is RESULT_OK; the received intent goes back unchanged with its extras.
        result.setResult(-1, result.getIntent());
        result.finish();
    }
}
