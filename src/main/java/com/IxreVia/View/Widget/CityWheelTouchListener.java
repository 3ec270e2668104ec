package com.IxreVia.View.Widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 多城市轮盘的触摸监听器
 */
final class CityWheelTouchListener implements View.OnTouchListener {

	final CityWheelView wheel;

	CityWheelTouchListener(CityWheelView view) {
		super();
		wheel = view;
	}

	/**
	 * The zone is picked by distance from the pivot (0, iconHeight). The inner third is 4. The
	 * middle third is 5 or 6, split at 45 degrees. The outer ring maps to slots 0..3 by x / dist
	 * against the sector bounds, and anything farther is -1. For example, with iconHeight 90, dist
	 * 25 gives 4, and dist 50 with x / dist 0.5 gives 5.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE: {
			int oldSelectedIndex = wheel.selectedIndex;
			float x = event.getX();
			float y = event.getY();
			double dist = Math.sqrt(x * x + (y - wheel.iconHeight)
					* (y - wheel.iconHeight));
			float angle = x / (float) dist;
			if (dist <= wheel.iconHeight / 3f) {
				wheel.selectedIndex = 4;
			} else if (dist <= 2 * wheel.iconHeight / 3f) {
				wheel.selectedIndex = angle <= Math.sin(Math.PI / 4) ? 5 : 6;
			} else if (dist <= wheel.iconHeight) {
				if (angle <= Math.sin(Math.PI / 8))
					wheel.selectedIndex = 0;
				else if (angle <= Math.sin(Math.PI / 4))
					wheel.selectedIndex = 1;
				else if (angle <= Math.sin(3 * Math.PI / 8))
					wheel.selectedIndex = 2;
				else
					wheel.selectedIndex = 3;
			} else {
				wheel.selectedIndex = -1;
			}
			// save the current select point
			if (wheel.lastPressed == -2)
				wheel.lastPressed = wheel.selectedIndex;

			// Slots with no city never select while moving. For example, with cityCount 2, slots 2
			// and 3 become -1.
			if (wheel.selectedIndex < 4 && wheel.selectedIndex > wheel.cityCount - 1)
				wheel.selectedIndex = -1;
			// Redraws only when the finger enters a different valid zone.
			if (wheel.selectedIndex >= 0 && oldSelectedIndex != wheel.selectedIndex) {
				wheel.showHint = true;

				// highlight index used for moving finger over the selection
				// text, only highlight the selected item,note that the maximum
				// selected index is 3, maximum value of count is 4
				if (wheel.selectedIndex < 4)
					wheel.highlightIndex = wheel.selectedIndex;
				wheel.invalidate();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			float x = event.getX();
			float y = event.getY();
			double dist = Math.sqrt(x * x + (y - wheel.iconHeight)
					* (y - wheel.iconHeight));
			float angle = x / (float) dist;
			if (dist <= wheel.iconHeight / 3f) {
				wheel.selectedIndex = 4;
			} else if (dist <= 2 * wheel.iconHeight / 3f) {
				wheel.selectedIndex = angle <= Math.sin(Math.PI / 4) ? 5 : 6;
			} else if (dist <= wheel.iconHeight) {
				if (angle <= Math.sin(Math.PI / 8))
					wheel.selectedIndex = 0;
				else if (angle <= Math.sin(Math.PI / 4))
					wheel.selectedIndex = 1;
				else if (angle <= Math.sin(3 * Math.PI / 8))
					wheel.selectedIndex = 2;
				else
					wheel.selectedIndex = 3;
			} else {
				wheel.selectedIndex = -1;
			}

			// raise click callback
			if (wheel.lastPressed == wheel.selectedIndex && wheel.listener != null) {
				wheel.listener.onItemSelected(wheel.selectedIndex);
			}

			// highlight index used for moving finger over the selection text,
			// only highlight the selected item,note that the maximum selected
			// index is 3, maximum value of count is 4
			if (wheel.selectedIndex < 4 && wheel.selectedIndex >= 0)
				wheel.highlightIndex = wheel.selectedIndex;

			// -2 marks that no gesture is in progress, so the next ACTION_DOWN records a new
			// start.
			wheel.lastPressed = -2;
			wheel.showHint = false;
			wheel.invalidate();
		}
		}
		// Always consumes the event so that MOVE and UP keep arriving.
		return true;
	}
}
