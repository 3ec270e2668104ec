/*
 * Shows an app recommendation wall from the Umeng exchange library, under a back button and title.
 * The ExchangeConstants fields are set before the data service and view manager are created. The
 * manager then adds its view into llParent together with the lvUmeng list.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.IxreVia.View.BaseActivity;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

/**
 * 应用推荐页面。使用友盟免费广告。 
 */
public class ActivityRecommend extends BaseActivity {
	private View.OnClickListener backClickListener=new RecommendCloseListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName="RECOMMEND";
		setContentView(R.layout.activity_recommend);
		findTextViewByClick(R.id.tvBack, backClickListener).setVisibility(View.VISIBLE);
		initRecommendTitle();
		// These are class-level settings, so they also hold for any later use of ExchangeConstants
		// in the process.
		ExchangeConstants.full_screen = false;
		ExchangeConstants.ONLY_CHINESE = false;
		ExchangeConstants.handler_auto_expand = true;//选项展开
		ExchangeConstants.handler_left = true;//icon在左边
		ExchangeConstants.text_color = "#000000";
		ExchangeDataService exchangeDataService = new ExchangeDataService();
		ExchangeViewManager exchangeViewManager = new ExchangeViewManager(this, exchangeDataService);

		LinearLayout appWallParent = findLinearLayout(R.id.llParent);
		ListView listView = (ListView) findViewById(R.id.lvUmeng);
		exchangeViewManager.addView(appWallParent, listView);
	}
	
}
