/*
 * Click handler that flips MainActivity's view flipper to the previous page with push-right
 * animations and updates its indicator.
 */
package com.IxreVia;

import android.view.View;

final class MainPreviousClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainPreviousClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view) {
        // The animations must be set before showPrevious for them to apply to this flip.
        activity.viewFlipper.setInAnimation(activity.pushRightInAnim);
        activity.viewFlipper.setOutAnimation(activity.pushRightOutAnim);
        activity.viewFlipper.showPrevious();
        MainActivity.switchIndicator(activity);
    }
}
