/*
 * Builds a drop-down popup with two rows of four tab labels above a content area. initViews
 * inflates the layout, tags each tab TextView with a string, and gives all eight tabs the caller's
 * listener, so one handler can tell them apart by tag. It also creates the PopupWindow, so it has
 * to run before setYearPrefix, show, dismiss or setBackgroundRes.
 */
package com.IxreVia.View.picker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.IxreVia.R;

import java.util.ArrayList;

/**
 * 运势弹出窗口
 * 
 */
public final class FortunePopup {

	/**
	 * 整个根布局
	 */
	private LinearLayout rootView;
	
	/**
	 * 真正的内容
	 */
	private LinearLayout contentLayout;
	
	/**
	 * 上面一排视图
	 */
	private LinearLayout topLayout;
	
	/**
	 * 下面一排视图
	 */
	private LinearLayout bottomLayout;
	
	/**
	 * 回调函数
	 */
	private View.OnClickListener clickListener;
	
	/**
	 * 弹出窗口
	 */
	private PopupWindow popupWindow;
	
	/**
	 * Top-row TextViews, in the order initViews wires them.
	 */
	private ArrayList topViews = new ArrayList();
	
	private ArrayList bottomViews = new ArrayList();
	
	private Context context;
	
	// 上面的标签和tag
	private final static String[] topLabels = {"故事", "特点", "优点缺点", "生肖婚配"};
	
	/**
	 * Index i matches bottomTags[i] and child i of the bottom row.
	 */
	private final static String[] bottomLabels = {"生肖关系", "2011运", "2012运", "2013运"};
	
	
	/**
	 * Tag i goes on child i of the top row; the shared listener can read it back with getTag.
	 */
	private final static String[] topTags = {"story", "feature", "okno", "marry"};
	
	private final static String[] bottomTags = {"relation", "result2011", "result2012", "result2013"};
	
	public FortunePopup(Context mContext) {
		
		this.context = mContext;
	}
	
	/**
	 * 取消显示
	 */
	public final void dismiss() {
		this.popupWindow.dismiss();
	}
	
	/**
	 * 初始化视图
	 */
	public final void initViews(View.OnClickListener listener) {
		this.clickListener = listener;
		
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_constellation_view, null);
		topLayout = (LinearLayout) rootView.findViewById(R.id.llTop);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.llBottom);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.llContent);
		
		// Expects the top row to have at least four children, each of them a TextView.
		for (int i = 0; i < topTags.length; i++) {
			TextView textView = (TextView) topLayout.getChildAt(i);
			topViews.add(textView);
			textView.setTag(topTags[i]);
			textView.setOnClickListener(this.clickListener);
		}
		
		for (int i = 0; i < bottomTags.length; i++) {
			TextView textView = (TextView) bottomLayout.getChildAt(i);
			bottomViews.add(textView);
			// Bottom labels are fixed here; top labels are set only later, by setYearPrefix.
			textView.setText(bottomLabels[i]);
			textView.setTag(bottomTags[i]);
			textView.setOnClickListener(this.clickListener);
		}
		
		// 注意一定要设置为LinearLayout.LayoutParams.WRAP_CONTENT，不然高度会变成屏幕高度
		this.popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		
	}
	
	/**
	 * 设置前两个标签的年份前缀
	 * @param year
	 */
	public final void setYearPrefix(String year) {
		for (int i = 0; i < topTags.length; i++) {
			TextView textView = (TextView) topLayout.getChildAt(i);
			// Only the first two labels get the prefix: year 2012 gives 2012故事 and 2012特点, while
			// the others stay 优点缺点 and 生肖婚配.
			if (i <= 1) {
				textView.setText(year + topLabels[i]);
			} else {
				textView.setText(topLabels[i]);
			}
			
		}
	}
	
	/**
	 * 显示界面
	 * @param view
	 */
	public final void show(View view) {
		// Anchored below view; initViews must have run first, or popupWindow is still null.
		this.popupWindow.showAsDropDown(view);
	}
	
	/**
	 * 设置背景
	 * @param id
	 */
	public final void setBackgroundRes(int id) {
		// The background goes on the inner content layout, not on the root.
		this.contentLayout.setBackgroundResource(id);
	}
}
