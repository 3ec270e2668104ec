package com.IxreVia.View.Widget;

import android.content.DialogInterface;

import com.IxreVia.weather.model.NewsItem;

/**
 * 删除城市确认对话框监听器
 * 处理用户在确认对话框中点击"确定"按钮的事件
 *
 * 当用户选择删除某个城市时，会先显示确认对话框
 * 如果用户点击"确定"，此监听器会执行实际的删除操作
 */
final class DeleteCityConfirmListener implements android.content.DialogInterface.OnClickListener {
			final WeatherMainView owner;

			DeleteCityConfirmListener(WeatherMainView view) {
				owner = view;
			}

			/**
			 * 当用户点击确认对话框的"确定"按钮时调用此方法
			 *
			 * 执行流程：
			 * 1. 从数据库中删除当前城市
			 * 2. 从内存中的城市列表中移除该城市
			 * 3. 切换到第一个城市（列表中的第一个）
			 * 4. 刷新城市列表视图
			 * 5. 刷新天气显示
			 * 6. 关闭确认对话框
			 *
			 * @param dialog 对话框接口，用于关闭对话框
			 * @param which 点击按钮的索引（PositiveButton），不使用
			 */
			public final void onClick(DialogInterface dialog, int which) {
				// The city is removed from the store first, then from memory. get(0) is valid
				// because the menu offers deletion only when there is more than one city.
				owner.cityStore.deleteCity(owner.currentCity);//删除选中的城市
				owner.cityList.remove(owner.currentCity);
				owner.currentCity = (NewsItem) owner.cityList.get(0);
				owner.wheelView.refresh();
				owner.refreshWeather();
				// Cancel closes this dialog. The reused builder in WeatherMainView creates a new
				// dialog on each show.
				dialog.cancel();
			}
		}
