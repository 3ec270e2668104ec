/*
 * Toggles the almanac popup when the date or suitability area is clicked. It sets the fade-out
 * animation on the clicked view and builds the popup on first use. It then dismisses the popup if
 * it is showing, or shows it anchored at fitView.
 */
package com.IxreVia.View.Widget;

import android.view.View;

import com.IxreVia.View.picker.AlmanacPopup;

/**
 * 日期按钮点击监听器
 * 处理日期及适宜事项区域的点击事件，显示或隐藏弹窗
 *
 * 功能：
 * 1. 播放渐出动画
 * 2. 首次点击：创建弹窗（AlmanacPopup）
 * 3. 已显示时：隐藏弹窗
 * 4. 未显示时：在适宜事项文本处显示弹窗
 *
 * @see AlmanacPopup 弹窗
 */
final class CityPickerClickListener implements android.view.View.OnClickListener {
			final WeatherMainView owner;

			CityPickerClickListener(WeatherMainView view) {
				owner = view;
			}

			public final void onClick(View view) {
				view.setAnimation(owner.fadeOut);
				if (owner.almanacPopup == null)
					owner.almanacPopup = new AlmanacPopup(owner.context);
				if (owner.almanacPopup.isShowing()) // 弹窗正在显示
					owner.almanacPopup.dismiss();
				else
					// 弹窗没有显示
					owner.almanacPopup.show(owner.fitView);// 在适宜事项文本处显示弹窗
			}
		}
