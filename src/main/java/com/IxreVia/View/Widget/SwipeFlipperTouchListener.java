/*
 * Turns horizontal swipes on a SwipeViewFlipper into page changes and keeps the flipper's
 * pageIndex in step with its children. On touch down it records the start x; on touch up it
 * compares the distance travelled with a 120 px threshold.
 */
package com.IxreVia.View.Widget;

import android.view.MotionEvent;
import android.view.View;

final class SwipeFlipperTouchListener implements View.OnTouchListener {

	final SwipeViewFlipper flipper;

	SwipeFlipperTouchListener(SwipeViewFlipper view) {
		super();
		flipper = view;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			flipper.touchStartX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP: {
			int distance = (int) event.getX() - flipper.touchStartX;
			if (distance > 120) {// from left to right
				// While wrapped pages exist, a right swipe on page 0 is ignored.
				if ((flipper.wrapCount <= 0 || flipper.pageIndex != 0)) {
					flipper.setInAnimation(flipper.slideInRight);
					flipper.setOutAnimation(flipper.slideOutRight);
					flipper.showPrevious();
					flipper.pageIndex--;
					int length = flipper.getChildCount();
					// Wraps backwards, for example from page 0 with three children to page 2.
					flipper.pageIndex = (flipper.pageIndex + length) % length;
				}
			} else if (distance < -120) {// from right to left
				flipper.setInAnimation(flipper.slideInLeft);
				flipper.setOutAnimation(flipper.slideOutLeft);
				flipper.showNext();
				flipper.pageIndex++;

				int length = flipper.getChildCount();
				flipper.pageIndex = flipper.pageIndex % length;

				// Reaching page wrapCount removes the first wrapCount children and clears
				// wrapCount, which lifts the page 0 limit.
				if (flipper.wrapCount > 0 && flipper.pageIndex == flipper.wrapCount) {
					for (int i = 0; i < flipper.wrapCount; i++) {
						flipper.removeViewAt(0);
					}
					flipper.wrapCount = 0;
				}
			}
			break;
		}
		}
		return true;
	}
}
