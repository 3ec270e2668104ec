/*
 * Main screen built from a SwipeViewFlipper that holds the weather page and the function page,
 * with a two-dot page indicator pinned at the bottom. When a touch moves more than 120 px sideways
 * between down and up, the up event goes to SwipeTouchListener and normal dispatch is skipped.
 * switchIndicator swaps which dot is highlighted. Back first hides an open weather panel, then
 * needs a second press to finish. onResume creates and wires the shake detector once and refreshes
 * the ad when allowed, and onDestroy stops the detector.
 */
package com.IxreVia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.IxreVia.Common.ShakeListener;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.ShakeDetector;
import com.IxreVia.View.BaseActivity;
import com.IxreVia.View.Widget.FunctionView;
import com.IxreVia.View.Widget.SwipeViewFlipper;
import com.IxreVia.View.Widget.WeatherMainView;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;

public class MainActivity extends BaseActivity {
	ViewFlipper viewFlipper;
	WeatherMainView weatherPage;
	private FunctionView functionPage;
	LinearLayout pageIndicator;
	/** 当前页面指示标记 */
	boolean indicatorFlag = false;
	private RelativeLayout rootLayout;
	/** 再按一次返回键即退出 */
	boolean exitPressed = false;
	private ListenerMarker flipListener = new MainListenerStub(this);

	private View.OnClickListener clickListener = new MainPreviousClickListener(this);

	/** 切换底部页面指示点 */
	static void switchIndicator(final MainActivity activity) {
		// The flag is flipped after repainting. A call with it true highlights dot 0 and leaves it
		// false; a call with it false highlights dot 1 and leaves it true.
		if (activity.indicatorFlag) {
			activity.pageIndicator.getChildAt(0).setBackgroundResource(R.drawable.pagenow);
			activity.pageIndicator.getChildAt(1).setBackgroundResource(R.drawable.page);
		} else {
			activity.pageIndicator.getChildAt(1).setBackgroundResource(R.drawable.pagenow);
			activity.pageIndicator.getChildAt(0).setBackgroundResource(R.drawable.page);
		}
		activity.indicatorFlag = !activity.indicatorFlag;
	}

	/** 两秒后重置退出标记 */
	static void resetExitPressed(final MainActivity activity) {
		activity.exitPressed = false;
	}

	/** 按下时的X坐标 */
	int downX;

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only the down X is kept; the up event's X is measured against it.
				downX = (int) ev.getX();
				break;
			case MotionEvent.ACTION_UP:
				// Example: down at 300, up at 150 gives 150 > 120, so the swipe listener gets the
				// event and it is consumed. Up at 250 gives 50, so dispatch goes on normally.
				// Vertical movement is ignored.
				if (Math.abs(downX - ev.getX()) > 120.0F) {
					touchListener.onTouch(viewFlipper, ev);
					return true;
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The field is set when the object is constructed, so it exists before any touch reaches
	 * dispatchTouchEvent.
	 */
	private View.OnTouchListener touchListener = new SwipeTouchListener(this);

	@Override
	public void onBackPressed() {
		// 信息面板显示时先关闭面板
		if (weatherPage.isPanelShowing()) {
			weatherPage.hidePanels();
		}// 否则提示是否退出
		else if (exitPressed) {
			finish();
		} else {
			exitPressed = true;
			OtherHelp.showToast(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
			// MainRefreshTask runs on a Timer thread 2000 ms after the first press.
			new Timer().schedule(new MainRefreshTask(this), 2000);
		}
	}

	boolean shakeCoolingDown = false;
	private ShakeDetector shakeSensor;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OtherHelp.log("main onCreate");
		pageName = "main";
		functionPage = new FunctionView(this);
		functionPage.setWeatherClickListener(clickListener);

		weatherPage = new WeatherMainView(this);
		weatherPage.setCityStore(weatherDao);
		weatherPage.setWeatherStore(weatherManager);

		rootLayout = new RelativeLayout(this);
		// 友盟更新检测
		UmengUpdateAgent.setOnDownloadListener(null);
		UmengUpdateAgent.update(this);
		OtherHelp.log("main initView");
		viewFlipper = new SwipeViewFlipper(context);
		// The weather page is added first, so it is the flipper's first child and the one shown at
		// start.
		viewFlipper.addView(weatherPage);
		viewFlipper.addView(functionPage);
		// The function page also gets the swipe listener directly, besides the wide-swipe path in
		// dispatchTouchEvent.
		functionPage.setOnTouchListener(touchListener);
		rootLayout.addView(viewFlipper);
		pageIndicator = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.main_bottom, null);
		rootLayout.addView(pageIndicator);
		// After addView the indicator carries RelativeLayout params, so the cast holds; it sits at
		// the bottom, 40 px up, at full width.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageIndicator.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.bottomMargin = 40;
		layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		pageIndicator.setLayoutParams(layoutParams);
		setContentView(rootLayout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shakeSensor != null) {
			shakeSensor.stop();
		}
	}

	private ShakeListener shakeCallback = new MainShakeListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		OtherHelp.log("main onResume");
		// The detector is created and wired on the first resume only and is reused after that.
		if (shakeSensor == null) {
			shakeSensor = new ShakeDetector(this);
			shakeSensor.setListener(shakeCallback);
		}
		if (OtherHelp.shouldShowAd(this)) {
			functionPage.refreshAd();
		}
	}
}
