/*
 * Callback taking four string arguments: body, emotion, intellect and date.
 */
package com.IxreVia.View.Widget;

/**
 * 四个字符串参数的回调函数
 * 
 * 
 */
public interface StringQuadCallback
{
	public void onSelect(
			String body,
			String emotion,
			String intellect,
			String date);

}
