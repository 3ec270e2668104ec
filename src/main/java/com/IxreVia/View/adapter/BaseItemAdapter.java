/*
 * Base for list adapters whose rows come from an items list: the subclass fills the list in
 * loadItems and turns each element into a row in getItemView, and each row's position doubles as
 * its id.
 */
package com.IxreVia.View.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器基类：构造时由 loadItems 填充 items，每行由 getItemView 生成
 */
public abstract class BaseItemAdapter extends BaseAdapter {
	protected Context context;
	protected ArrayList items;

	public BaseItemAdapter(Context context) {
		this.context = context;
		// Runs before any subclass field initializer or constructor body, so loadItems can rely
		// only on context; it must assign items, or getCount will throw.
		loadItems();
	}

	protected abstract void loadItems();

	protected abstract View getItemView(View convertView, Object item);

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(convertView, this.items.get(position));
	}
}
