/*
 * Builds the standard title bar first, then has adHelper show a banner in llAd, found with the
 * missing-view fallback.
 */
package com.IxreVia.View;

import android.widget.LinearLayout;

import com.IxreVia.R;

/**
 * 需要显示广告的Activity基类，初始化顶部栏后在llAd中显示广告
 */
public class BaseAdActivity extends BaseActivity {

	@Override
	public final void initTitleBar(int nameId) {
		super.initTitleBar(nameId);

		LinearLayout llAd = findLinearLayout(R.id.llAd);
		adHelper.showBanner(llAd, false);
	}

}
