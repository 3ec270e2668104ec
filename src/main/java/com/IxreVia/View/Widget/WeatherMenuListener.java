/*
 * Maps wheel selections to actions on WeatherMainView. Index 4 closes the wheel, 5 opens the
 * city-manage popup, 6 asks to delete the current city, and -1 is ignored. Any other index picks
 * that city from cityList, or opens the manage popup when it lies past the list's end. The popup
 * is built on first use and stored on the owner, so it is shared with switchCity.
 */
package com.IxreVia.View.Widget;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.IxreVia.weather.model.NewsItem;

/**
 * 天气预报菜单项选择监听器
 * 处理用户点击城市列表项的事件
 *
 * 位置 -1：不处理
 * 位置 4：关闭城市轮盘，显示管理按钮
 * 位置 5：打开城市管理弹窗（添加新城市）
 * 位置 6：删除当前城市
 * 位置 >= cityList.size()：打开城市管理弹窗
 * 位置 < cityList.size()：刷新指定城市的天气信息
 */
final class WeatherMenuListener implements OnWheelItemSelectedListener {
			final WeatherMainView owner;

			WeatherMenuListener(WeatherMainView view) {
				owner = view;
			}

			public final void onItemSelected(int index) {
				switch (index)
				{
				default:
					//城市菜单项按钮处理
					if (index >= owner.cityList.size())
					{
						if (owner.popup == null)
						{
							CityManagePopup managePopup = new CityManagePopup(owner.context);
							managePopup.setCallback(owner.cityPickListener);
							owner.popup = managePopup.buildPopup();
						}
						owner.popup.showAtLocation(owner.rootLayout, Gravity.CENTER, 0, 0);
					} else
					{
						// Picking a city makes it current, and refreshWeather then shows cached
						// data or starts a network load for it.
						owner.currentCity = (NewsItem) owner.cityList.get(index);
						owner.refreshWeather();
					}
					break;

				case 4: // 关闭城市轮盘
					owner.cityManageView.setVisibility(View.VISIBLE);
					owner.wheelView.setVisibility(View.GONE);
					break;

				case 5: // 添加新城市按钮
					if (owner.popup == null)
					{
						CityManagePopup managePopup = new CityManagePopup(owner.context);
						managePopup.setCallback(owner.cityPickListener);
						owner.popup = managePopup.buildPopup();
					}
					owner.popup.showAtLocation(owner.rootLayout, Gravity.CENTER, 0, 0);
					break;

				case 6: // 删除系统中的城市
					// At least two cities must be present before a delete is offered, so
					// DeleteCityConfirmListener can fall back to the first remaining city.
					if (owner.cityList.size() > 1)
					{
						if (owner.deleteDialog == null)
						{
							// The builder is stored on the owner and reused. Each later delete
							// only rewrites the message, filling del_city_confirm with the current
							// city's name.
							owner.deleteDialog = new AlertDialog.Builder(owner.context);
							owner.deleteDialog.setTitle(R.string.del_city)
											.setMessage(String.format(owner.context.getString(R.string.del_city_confirm), owner.currentCity.getCityName()))
											.setPositiveButton(R.string.confirm, new DeleteCityConfirmListener(owner))
											.setNegativeButton(R.string.cancel, null);
						} else
						{
							owner.deleteDialog.setMessage(String.format(owner.context.getString(R.string.del_city_confirm), owner.currentCity.getCityName()));
						}
						owner.deleteDialog.show();
					} else
					{
						OtherHelp.showToast(owner.context, "\u8bf7\u4fdd\u7559\u81f3\u5c11\u4e00\u4e2a\u5929\u6c14\u9884\u62a5\u57ce\u5e02"); //"请保留至少一个天气预报城市"
					}
					break;

				case -1:
					break;
				}
			}
		}
