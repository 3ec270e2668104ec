package com.IxreVia.almanac;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

/**
 * 页面统计：页面开始和结束时向统计服务（FlurryAgent）发送事件
 */
public final class PageTracker {
	private final String pageName;

	private PageTracker(Activity activity) {
		this.pageName = activity.getClass().getSimpleName();
	}

	public static PageTracker create(Activity activity) {
		return new PageTracker(activity);
	}

	public void onStart() {
		FlurryAgent.onEvent("start:" + pageName);
	}

	public void onStop() {
		FlurryAgent.onEvent("stop:" + pageName);
	}
}
