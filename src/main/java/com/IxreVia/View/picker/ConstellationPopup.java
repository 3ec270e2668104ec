/*
 * Builds a full-width drop-down popup with a row of four top labels, a content area and a row of
 * four bottom labels. One click listener receives every label click, and each label carries its
 * own tag string from the matching tags array. setup must be called before show, dismiss,
 * setContentBackground or setPrefix, because the layout and the window are created there.
 */
package com.IxreVia.View.picker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.IxreVia.R;

import java.util.ArrayList;

public final class ConstellationPopup {
	/**
	 * Bottom texts and tags pair up by index; each array must keep four entries to match the loops
	 * in setup.
	 */
	private static final String[] bottomLabels = new String[] { "星座关系",
			"2011运", "2012运", "2013运" };
	private static final String[] bottomTags = new String[] { "relation",
			"desire", "result2012", "result2013" };
	private ArrayList bottomItems;
	private LinearLayout bottomLayout;
	private View.OnClickListener clickListener;
	private Context context;
	private LinearLayout contentLayout;
	private PopupWindow popup;
	private LinearLayout rootView;
	private ArrayList topItems;
	private LinearLayout topLayout;
	private static final String[] topLabels = new String[] { "故事", "特点", "男人",
			"女人" };
	private static final String[] topTags = new String[] { "story", "feature",
			"male", "female" };

	public ConstellationPopup(Context context) {
		this.topItems = new ArrayList();
		this.bottomItems = new ArrayList();
		this.context = context;
	}

	public final void dismiss() {
		this.popup.dismiss();
	}

	public final void setContentBackground(int resId) {
		this.contentLayout.setBackgroundResource(resId);
	}

	public final void setup(View.OnClickListener listener) {
		this.clickListener = listener;
		this.rootView = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.pop_constellation_view, null);
		this.topLayout = (LinearLayout) this.rootView.findViewById(R.id.llTop);
		this.contentLayout = (LinearLayout) this.rootView
				.findViewById(R.id.llContent);
		this.bottomLayout = (LinearLayout) this.rootView
				.findViewById(R.id.llBottom);
		// The llTop and llBottom layouts must each hold at least four TextView children. Top
		// labels get their tags here but receive their text only from setPrefix.
		for (int i = 0; i < 4; i++) {
			TextView tv = (TextView) this.topLayout.getChildAt(i);
			this.topItems.add(tv);
			tv.setTag(topTags[i]);
			tv.setOnClickListener(this.clickListener);
		}
		for (int i = 0; i < 4; i++) {
			TextView tv = (TextView) this.bottomLayout.getChildAt(i);
			this.bottomItems.add(tv);
			tv.setText(bottomLabels[i]);
			tv.setTag(bottomTags[i]);
			tv.setOnClickListener(this.clickListener);
		}

		// The popup spans the full width and wraps its height. Calling setup again inflates a
		// fresh layout and appends four more labels to each item list.
		this.popup = new PopupWindow(this.rootView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.popup.setFocusable(true);
		this.popup.setOutsideTouchable(true);
		this.popup.setBackgroundDrawable(new BitmapDrawable());
	}

	public final void show(View v) {
		this.popup.showAsDropDown(v);
	}

	public final void setPrefix(String prefix) {
		// Prepends the prefix to each top label, e.g. prefix P and label L give PL; the tags are
		// left unchanged.
		for (int i = 0; i < 4; i++) {
			TextView tv = (TextView) this.topLayout.getChildAt(i);
			tv.setText(prefix + topLabels[i]);
		}
	}
}
