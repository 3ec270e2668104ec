/*
 * Inflates the guide layout into this RelativeLayout and fills its ViewPager with three drawable
 * pages through ImagePagerAdapter. It also attaches page-change and touch listeners built around
 * this view. currentPage, pageCount, pageOffset and pageListener are package-private, so classes
 * in this package, such as those listeners, can reach them.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.IxreVia.R;
import com.IxreVia.View.adapter.ImagePagerAdapter;

/**
 * 引导页控件，以ViewPager轮播引导图片
 */
public class GuidePageView extends RelativeLayout {
	public GuidePageView(Context c, AttributeSet attrs) {
		super(c, attrs);
		setupViews(c);
	}
 
	public GuidePageView(Context c) {
		super(c);
		setupViews(c);
	}

	private final int[] pageImages = new int[] { R.drawable.go01,
			R.drawable.go02, R.drawable.go03 };

	int currentPage = 0;
	int pageCount;
	float pageOffset;

	private ViewPager viewPager;
	private ImagePagerAdapter adapter;
	private boolean scrollEnabled = true;

	/**
	 * 设置组件的布局格式
	 */
	private void setupViews(Context c) {
		LayoutInflater.from(c).inflate(R.layout.guidepage_view, this, true);

		// 获取图片轮播控件
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// Follows the image array, so adding a drawable there changes the page count too.
		pageCount = pageImages.length;
		adapter = new ImagePagerAdapter(c);
		adapter.setResIds(pageImages);
		viewPager.setAdapter(adapter);
		 
		// Both listeners are field initializers, so they exist before the constructor calls
		// setupViews.
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setOnTouchListener(touchListener);
	}

	/** 页面切换时的监听器 */
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);
	
	private OnTouchListener touchListener = new GuidePageTouchListener(this);
 
	GuideFinishListener pageListener;

	public final void setPageListener(GuideFinishListener l) {
		pageListener = l;
	}

}
