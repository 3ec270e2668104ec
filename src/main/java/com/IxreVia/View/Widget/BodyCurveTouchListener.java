package com.IxreVia.View.Widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 体温图表触摸监听器
 * 处理触摸事件，计算选中的时间点
 *
 * 工作原理：
 * 1. ACTION_DOWN: 记录按下位置，准备检测点击
 * 2. ACTION_UP: 计算释放位置，判断是否为点击
 * 3. 如果移动距离小于20像素，认为是点击操作
 * 4. 通过遍历各时间点的X坐标，找到最接近的点
 *
 * 触摸逻辑：
 * - 如果松开位置在第一个点左侧，选中第0个点并回调
 * - 否则遍历pointX[]数组，找到松开位置落在哪两个相邻点之间
 * - 如果越过两点的中点，选择后一个点，否则选择前一个点
 *
 * @see BodyCurveView 体温曲线图表View
 */
final class BodyCurveTouchListener implements View.OnTouchListener {
	final BodyCurveView curveView;

	BodyCurveTouchListener(BodyCurveView view) {
		curveView = view;
	}

	/**
	 * 处理触摸事件
	 * 判断用户点击的时间点
	 *
	 * 点击判断算法：
	 * 1. ACTION_DOWN时记录按下的X坐标，并返回true
	 * 2. ACTION_UP时取得释放的X坐标
	 * 3. 如果释放与按下的X坐标之差的绝对值 < 20像素，认为是点击（不是拖动）
	 * 4. 在各时间点中找到最接近的点
	 *
	 * 时间点查找逻辑：
	 * - 遍历pointX[]数组
	 * - 找到释放位置落在哪两个相邻点之间
	 * - 计算两点间距的一半
	 * - 如果释放位置越过中点，选择后一个点；否则选择前一个点
	 * - 这样可以让用户更容易点中时间点
	 */
	//响应屏幕事件
	public final boolean onTouch(View view, MotionEvent event) {
			boolean handled = false;
			// Returning true on the down event is what keeps the up event coming to this listener;
			// every other action returns false.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				curveView.touchX = event.getX();
				handled = true;
				break;

			case MotionEvent.ACTION_UP:// 松开
				// The press X is held in curveView.touchX. A release within 20 px of it counts as
				// a tap, and vertical movement is not checked.
				float upX = event.getX();
				// 按下后屏幕没移动，认为是点击
				if (Math.abs(upX - curveView.touchX) < 20) {
					// 判断点击哪个点，pointX是预置的所有点的X坐标
					if (upX < curveView.pointX[0]) {
						curveView.selectedPoint = 0;
						curveView.sendDataToCallback(curveView.selectedPoint);
						break;
					}
					// 寻找点击位置所在的两个相邻点
					for (int i = 0; i < 29; i++) {
						// This reads pointX[0] to pointX[29], so pointX must hold at least 30
						// entries.
						if (upX - curveView.pointX[i] > 0
								&& upX - curveView.pointX[i + 1] < 0) {
							// Example: with points at 100 and 140 the half gap is 20, so a release
							// at 125 selects i+1 and one at 115 selects i.
							float halfGap = (curveView.pointX[i + 1] - curveView.pointX[i]) / 2;
							curveView.selectedPoint = i;
							if (upX - curveView.pointX[i] - halfGap > 0)
								curveView.selectedPoint++;

							curveView.invalidate();// 主动刷新
						}
					}

				}
				break;
			}
			return handled;
		}
}
