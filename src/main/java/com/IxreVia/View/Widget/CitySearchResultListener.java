package com.IxreVia.View.Widget;

import com.IxreVia.weather.model.BaseItem;
import com.IxreVia.weather.model.NewsItem;

/**
 * 城市选择结果监听器实现
 * 用于处理用户在城市管理弹窗中选择城市的事件
 *
 * 此监听器会被调用，用于保存城市信息并刷新天气显示
 *
 * 执行流程：
 * 1. 创建新的NewsItem对象
 * 2. 设置城市名称和描述
 * 3. 保存城市到数据库
 * 4. 关闭弹出窗口
 * 5. 将选中的城市添加到城市列表
 * 6. 刷新城市列表视图
 * 7. 重新加载该城市的天气数据
 */
final class CitySearchResultListener implements OnCitySelectListener {
			final WeatherMainView owner;

			CitySearchResultListener(WeatherMainView view) {
				owner = view;
			}

			/**
			 * 当用户选择一个城市时调用此方法
			 *
			 * @param baseItem 选中的城市对象，如果为null则不处理
			 */
			public final void onCitySelected(BaseItem baseItem) {
				// A new NewsItem is built on each call, with the item's title as its code and its
				// description as its city name.
				if (baseItem != null)
				{
					owner.currentCity = new NewsItem();
					owner.currentCity.setCode(baseItem.title);
					owner.currentCity.setCityName(baseItem.description);
					owner.cityStore.saveCity(owner.currentCity);//保存来自城市列表的数据
					owner.popup.dismiss();
					// The city is added to the list the wheel was given, so the refresh that
					// follows includes it.
					owner.cityList.add(owner.currentCity);
					owner.wheelView.refresh();
					owner.refreshWeather();
				}
			}
		}
