/*
 * Base list entry with a title, a description and a selection flag that starts unselected.
 */
package com.IxreVia.weather.model;

public class BaseItem {
	public String title;
	public String description;
	
	public boolean checked; // 是否选中标识

	public BaseItem()
	{
		checked = false;
	}
}
