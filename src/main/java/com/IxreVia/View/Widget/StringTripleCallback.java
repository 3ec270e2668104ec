/*
 * Callback taking three string arguments: body, emotion and intellect.
 */
package com.IxreVia.View.Widget;

/**
 * 三个字符串参数的回调函数
 * 
 * 
 */
public interface StringTripleCallback
{
	public void onSelect(
			String body,
			String emotion,
			String intellect);

}
