/*
 * Banner placeholder: the factory ignores the context, and showBanner always reports that no
 * banner was shown and leaves the layout untouched.
 */
package com.IxreVia.almanac;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 广告条帮助类。这里没有广告网络：不显示广告
 */
public final class AdBannerHelper {
	public static AdBannerHelper create(Context context) {
		return new AdBannerHelper();
	}

	/**
	 * 在 layout 中显示广告条，返回是否显示了广告；没有广告网络，总是 false
	 */
	public boolean showBanner(LinearLayout layout, boolean clickable) {
		return false;
	}
}
