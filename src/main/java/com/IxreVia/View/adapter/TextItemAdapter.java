/*
 * Shows each entry of a list as a plain TextView row; setItems must be called before the list asks
 * for its count.
 */
package com.IxreVia.View.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public TextItemAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		// Styling is applied only when a new row is made: black text, 18sp, a 44dp height
		// converted to pixels, and vertical centring. Recycled rows keep this styling.
		if (view == null) {
			view = new TextView(this.context);
			view.setTextColor(0xFF000000);
			view.setTextSize(18F);
			view.setHeight(OtherHelp.dpToPx(this.context, 44F));
			view.setGravity(Gravity.CENTER_VERTICAL);
		}
		// The raw item is also kept as the row's tag; each item must be a CharSequence, or the
		// cast below throws ClassCastException.
		view.setTag(this.items.get(position));
		view.setText((CharSequence) this.items.get(position));

		return view;
	}
}
