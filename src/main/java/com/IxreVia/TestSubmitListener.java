/*
 * Submits the chosen answer. Without a result it shows a toast; otherwise it starts
 * ActivityTestResult for a result, with subject, answer and result as extras.
 */
package com.IxreVia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

final class TestSubmitListener implements android.view.View.OnClickListener {
    final ActivityTest test;

    TestSubmitListener(ActivityTest activitytest) {
        test = activitytest;
    }

    @Override
    public final void onClick(View view) {
        // isEmpty catches both a null result and an empty one.
        if (TextUtils.isEmpty(test.currentResult)) {
            test.showToastOnUiThread(R.string.no_selection);
            return;
        } else {
            Bundle bundle = new Bundle();
            // These three keys are the bundle contract with ActivityTestResult.
            bundle.putString("KEY_FUNCTION", test.testItem.subject);
            bundle.putString("KEY_SELECT", test.selectedAnswer);
            bundle.putString("KEY_RESULT", test.currentResult);
            Intent intent = new Intent(test, ActivityTestResult.class);
            intent.putExtras(bundle);
            // Request code 0; TestResultCloseListener sends back RESULT_OK with the same intent.
            test.startActivityForResult(intent, 0);
            return;
        }
    }
}
