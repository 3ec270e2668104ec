/*
 * Sends analytics events named "start:" or "stop:" plus the activity's simple class name, such as
 * "start:ActivityAbout", when the owning page calls onStart and onStop.
 */
package com.IxreVia.almanac;

import android.app.Activity;

import com.IxreVia.Common.OtherHelp;

/**
 * 页面统计：页面开始和结束时发送统计事件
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
		OtherHelp.trackEvent("start:" + pageName);
	}

	public void onStop() {
		OtherHelp.trackEvent("stop:" + pageName);
	}
}
