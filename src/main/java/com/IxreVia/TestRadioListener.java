/*
 * Maps the checked radio button of a test question to the matching answer and result texts of
 * testItem, storing both on the test activity.
 */
package com.IxreVia;

import android.widget.RadioGroup;

final class TestRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivityTest test;

    TestRadioListener(ActivityTest activitytest) {
        test = activitytest;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbA:
                // TestSubmitListener later puts this pair in its bundle, and it refuses to submit
                // while currentResult is empty.
                test.selectedAnswer = test.testItem.answerA;
                test.currentResult = test.testItem.resultA;
                break;
            case R.id.rbB:
                test.selectedAnswer = test.testItem.answerB;
                test.currentResult = test.testItem.resultB;
                break;
            case R.id.rbC:
                test.selectedAnswer = test.testItem.answerC;
                test.currentResult = test.testItem.resultC;
                break;
            case R.id.rbD:
                test.selectedAnswer = test.testItem.answerD;
                test.currentResult = test.testItem.resultD;
                break;
            case R.id.rbE:
                test.selectedAnswer = test.testItem.answerE;
                test.currentResult = test.testItem.resultE;
                break;
            // Any other id, including the -1 that RadioGroup reports when cleared, leaves the
            // previous answer and result in place.
            default:
                break;
        }
    }
}
