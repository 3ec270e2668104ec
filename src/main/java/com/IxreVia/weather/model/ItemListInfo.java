/*
 * A BaseItem that also carries an untyped list of entries, initially empty.
 */
package com.IxreVia.weather.model;

import java.util.ArrayList;

final public class ItemListInfo extends BaseItem
{
	public ArrayList items;

	public ItemListInfo()
	{
		items = new ArrayList();
	}
}
