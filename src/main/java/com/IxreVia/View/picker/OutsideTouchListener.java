package com.IxreVia.View.picker;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
	final AlmanacPopup almanacPopup;

	OutsideTouchListener(AlmanacPopup almanacPopup) {
		this.almanacPopup = almanacPopup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the vertical position is compared with contentLayout; a release above or below it
		// closes the popup and consumes the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int top = this.almanacPopup.contentLayout.getTop();
			int bottom = this.almanacPopup.contentLayout.getBottom();
			int y = (int) event.getY();
			// 触碰内容区域以外时关闭
			if (y < top || y > bottom) {
				almanacPopup.dismiss();
				return true;
			}
			
		}
		return false;
	}

}
