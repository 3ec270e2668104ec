/*
 * Pages through an array of drawable resources, showing each one as the stretched background of an
 * ImageView. Views are created lazily on first use and kept in an array indexed by position.
 * destroyItem leaves them in place, so the same view comes back whenever a page is shown again.
 * setResIds must run before the pager reads the count or asks for a page.
 */
package com.IxreVia.View.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	private ImageView[] imageViews;
	private LinearLayout.LayoutParams layoutParams;
	private int[] resIds;

	public ImagePagerAdapter(Context context) {
		this.context = context;
	}

	public final void setResIds(int[] resIds) {
		this.resIds = resIds;
		this.imageViews = new ImageView[this.resIds.length];
		// One LayoutParams instance, filling the parent in both directions, is shared by every
		// image view.
		this.layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	@Override
	public final int getCount() {
		return this.resIds.length;
	}

	@Override
	public final void destroyItem(android.view.View container, int position,
			Object object) {
	}

	@Override
	public final void finishUpdate(android.view.View container) {
	}

	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(android.view.View container,
			int position) {
		System.gc();
		if (this.imageViews[position] == null) {
			this.imageViews[position] = new ImageView(this.context);
			this.imageViews[position].setLayoutParams(this.layoutParams);
			this.imageViews[position].setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// A view kept from an earlier call may still be a child of the pager, and addView then
		// throws; the exception is ignored and the attached view is reused.
		try {
			((ViewPager) container).addView(this.imageViews[position]);
		} catch (Exception ex) {
		}
		// If loading the drawable runs out of memory, the error is swallowed and the page stays
		// without a background.
		try {
			this.imageViews[position]
					.setBackgroundResource(this.resIds[position]);
		} catch (java.lang.OutOfMemoryError ex2) {
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return this.imageViews[position];
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(android.view.View container) {
	}
}
