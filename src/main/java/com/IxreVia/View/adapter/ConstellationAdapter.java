/*
 * Supplies a list of constellation entries and binds each one to a ConstellationItemView. Each
 * entry is a TextSpan holding a name from the constellation string array, a small icon and a large
 * icon. loadItems fills the inherited items list, and getItemView reuses a recycled row when one
 * is passed in.
 */
package com.IxreVia.View.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.IxreVia.R;
import com.IxreVia.View.Widget.ConstellationItemView;
import com.IxreVia.weather.model.TextSpan;

import java.util.ArrayList;

public final class ConstellationAdapter extends BaseItemAdapter {
	public ConstellationAdapter(Context context) {
		super(context);
	}

	/**
	 * A non-null convertView must be a ConstellationItemView, since it is cast without a check; a
	 * new row is made only when nothing is recycled.
	 */
	@Override
	protected final View getItemView(View convertView, Object item) {
		ConstellationItemView listItem = (ConstellationItemView) convertView;
		if (listItem == null) {
			listItem = new ConstellationItemView(this.context);
		}

		listItem.bind(item);

		return listItem;
	}

	@Override
	protected final void loadItems() {
		Resources r = this.context.getResources();
		String[] names = r.getStringArray(R.array.constellation);
		int[] icons = new int[] { R.drawable.pic_star1, R.drawable.pic_star2,
				R.drawable.pic_star3, R.drawable.pic_star4,
				R.drawable.pic_star5, R.drawable.pic_star6,
				R.drawable.pic_star7, R.drawable.pic_star8,
				R.drawable.pic_star9, R.drawable.pic_star10,
				R.drawable.pic_star11, R.drawable.pic_star12 };
		int[] bigIcons = new int[] { R.drawable.pic_starbig1,
				R.drawable.pic_starbig2, R.drawable.pic_starbig3,
				R.drawable.pic_starbig4, R.drawable.pic_starbig5,
				R.drawable.pic_starbig6, R.drawable.pic_starbig7,
				R.drawable.pic_starbig8, R.drawable.pic_starbig9,
				R.drawable.pic_starbig10, R.drawable.pic_starbig11,
				R.drawable.pic_starbig12 };
		this.items = new ArrayList();
		// Index i pairs the i-th name with the i-th small and large icon, so the string array
		// needs at least 12 entries or this loop throws.
		for (int i = 0; i < 12; i++) {
			TextSpan item = new TextSpan();
			item.text = names[i];
			item.logo = bigIcons[i];
			item.icon = icons[i];
			this.items.add(item);
		}
		// three extra entries without a large icon
		for (int i = 0; i < 3; i++) {
			TextSpan item = new TextSpan();
			// Each extra entry copies the first name and small icon and sets logo to 0, giving 15
			// items in all.
			item.text = names[0];
			item.logo = 0;
			item.icon = icons[0];
			this.items.add(item);
		}
	}
}
