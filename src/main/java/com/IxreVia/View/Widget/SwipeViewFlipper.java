/*
 * ViewFlipper that pages with swipes through SwipeFlipperTouchListener, which reads and updates
 * the touch start, page index and wrap count fields here.
 */
package com.IxreVia.View.Widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.IxreVia.R;

/**
 * 多城市天气风格控制
 */

public final class SwipeViewFlipper extends ViewFlipper {
	/**
	 * 滑动开始x坐标
	 */
	int touchStartX;

	/**
	 * 填充城市总数，大于0表示曾经出现过，并在翻到尽头的时候需要清除
	 */
	int wrapCount = 0;

	/**
	 * 天气内容索引
	 */
	int pageIndex = 0;

	/**
	 * The left animations are used for swipes to the next child, and the right animations for
	 * swipes to the previous one.
	 */
	Animation slideInLeft;

	Animation slideOutLeft;

	Animation slideInRight;

	Animation slideOutRight;

	private View.OnTouchListener touchListener = new SwipeFlipperTouchListener(this);

	public SwipeViewFlipper(Context context) {
		super(context);

		slideInLeft = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
		slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
		slideInRight = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
		slideOutRight = AnimationUtils.loadAnimation(context, R.anim.push_right_out);
		setOnTouchListener(touchListener);
	}
}
