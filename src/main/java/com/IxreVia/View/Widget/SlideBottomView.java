/*
 * Page indicator: it inflates the bottom layout and highlights one child of llBottom by swapping
 * its background between two drawables. It remembers the index so the next call can restore that
 * child.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;

/**
 * 底部页码指示控件
 */
public class SlideBottomView extends LinearLayout {
	private LinearLayout bottomLayout; 
	/**
	 * Stays -1 until the first setSelection, when there is nothing to restore.
	 */
	private int n = -1;
	private int selectImg = R.drawable.pagenow;
	private int normalImg = R.drawable.page;

	public SlideBottomView(Context c, AttributeSet attrs) {
		super(c, attrs);
		LayoutInflater.from(c).inflate(R.layout.main_bottom, this, true);

		bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
	}

	/** 设置选中页(传入0为第一页) */
	public final void setSelection(int num) {
		// num must index a TextView child of llBottom.
		OtherHelp.log("setSelection:" + num);
		if (n != -1)
			((TextView) bottomLayout.getChildAt(n))
					.setBackgroundResource(normalImg);
		((TextView) bottomLayout.getChildAt(num)).setBackgroundResource(selectImg);
		n = num;
	}

	public SlideBottomView(Context c) {
		super(c);
		LayoutInflater.from(c).inflate(R.layout.main_bottom, this, true);

		bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
	}
}
