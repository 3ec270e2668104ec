/*
 * Anchor point of one city label on the wheel, set by CityWheelView.layoutSlots.
 */
package com.IxreVia.View.Widget;

/**
 * 多城市天气显示栏中轮子所在位置元素
 */
final class WheelSlot {

	float posX;
	float posY;

	WheelSlot(CityWheelView wheelView) {
	}
}
