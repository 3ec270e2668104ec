// Stand-in for the Umeng app wall (an ad service that can't be had): adds no view of its own.
package com.umeng.xp.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.xp.controller.ExchangeDataService;

public class ExchangeViewManager {
	public ExchangeViewManager(Context context, ExchangeDataService service) {
	}

	public void addView(LinearLayout parent, ListView listView) {
	}
}
