package com.IxreVia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Flips pages by horizontal swipe, measured from finger down to finger up.
 */
final class SwipeTouchListener implements android.view.View.OnTouchListener {
    final MainActivity activity;

    SwipeTouchListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            // Close the weather page's panels and record the x position.
            case MotionEvent.ACTION_DOWN:
                activity.weatherPage.hidePanels();
                activity.downX = (int) motionevent.getX();
                break;
            // Example: down at 300 and up at 450 gives 150, so the previous page shows; up at 200
            // gives -100, so nothing flips.
            case MotionEvent.ACTION_UP:
                com.IxreVia.Common.OtherHelp.log("OnTouchListener up");
                // Horizontal swipe of more than 120px flips the page
                int i = (int) motionevent.getX() - activity.downX;
                // A move of exactly 120px either way does not flip.
                if (i > 120) {
                    activity.viewFlipper.setInAnimation(activity.pushRightInAnim);
                    activity.viewFlipper.setOutAnimation(activity.pushRightOutAnim);
                    activity.viewFlipper.showPrevious();
                    MainActivity.switchIndicator(activity);
                } else if(i < -120) {
                    activity.viewFlipper.setInAnimation(activity.pushLeftInAnim);
                    activity.viewFlipper.setOutAnimation(activity.pushLeftOutAnim);
                    activity.viewFlipper.showNext();
                    MainActivity.switchIndicator(activity);
                }
                break;
        }
        // Always consumes the event, so move, cancel and other actions reach no one else.
        return true;
    }
}
