/*
 * Serves exactly two pages to a ViewPager: a FunctionView at position 0 and a WeatherMainView at
 * position 1, each set through its own setter. Pages are never removed. Returning POSITION_NONE
 * makes the pager create both pages again on every data change.
 */
package com.IxreVia.View.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.IxreVia.View.Widget.FunctionView;
import com.IxreVia.View.Widget.WeatherMainView;

public final class PagePairAdapter extends PagerAdapter {
	private View[] pages;

	public PagePairAdapter() {
		this.pages = new View[2];
	}

	public final void setSecondPage(WeatherMainView page) {
		this.pages[1] = page;
	}

	public final void setFirstPage(FunctionView page) {
		this.pages[0] = page;
	}

	@Override
	public final int getCount() {
		return this.pages.length;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		System.gc();
		// A page that is already attached, or one not yet set, makes addView throw; the exception
		// is ignored and the stored page, possibly null, is returned.
		try {
			((ViewPager) container).addView(this.pages[position]);
		} catch (Exception ex) {
		}

		return this.pages[position];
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
	public final void startUpdate(View container) {
	}
}
