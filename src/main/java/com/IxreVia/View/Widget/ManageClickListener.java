/*
 * Opens the city wheel from the manage button. The wheel is built through showWheel on the first
 * click, then made visible while the manage button is removed from the layout.
 */
package com.IxreVia.View.Widget;

import android.view.View;

/**
 * 管理按钮点击监听器
 * 处理城市轮盘的显示
 *
 * 功能说明：
 * 1. 第一次点击：创建城市轮盘
 * 2. 显示城市轮盘
 * 3. 点击后隐藏管理按钮，避免重复点击
 */
final class ManageClickListener implements android.view.View.OnClickListener {
			final WeatherMainView owner;

			ManageClickListener(WeatherMainView view) {
				owner = view;
			}

	public final void onClick(View view)
	{
		if (owner.wheelView == null)
		{
			owner.showWheel();
		}
		owner.wheelView.setVisibility(View.VISIBLE);
		//设置管理按钮为不可见
		owner.cityManageView.setVisibility(View.GONE);
	}
		}
