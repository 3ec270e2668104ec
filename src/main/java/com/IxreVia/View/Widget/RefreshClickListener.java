/*
 * Handles a click on the publish-time text by starting a weather load; with no network this only
 * shows a toast.
 */
package com.IxreVia.View.Widget;

import android.view.View;

/**
 * 刷新按钮点击监听器
 * 处理用户手动触发天气数据刷新的操作
 *
 * 点击"点击更新"文字后，此监听器会被调用，触发重新加载天气数据的流程
 */
final class RefreshClickListener implements android.view.View.OnClickListener {
			final WeatherMainView owner;

			RefreshClickListener(WeatherMainView view) {
				owner = view;
			}

			/**
			 * 当用户点击刷新按钮时调用此方法
			 *
			 * @param view 被点击的View对象，通常是TextView
			 */
			public final void onClick(View view) {
			    owner.loadWeather();
			}
		}
