/*
 * Main screen that pages between a function page and a weather page in a ViewPager. onCreate shows
 * a loading layout, builds both pages and the adapter, starts InitRunnable on a new thread and
 * posts DelayedInitRunnable one second later. initView shows the guide page on first run,
 * recording that in shared preferences, or else calls showMainPage. showMainPage moves the pager
 * into a new layout with a bottom slide view. Shake detection starts on resume only while item 1
 * is current and stops in onStop and onDestroy. The first back press sets exitPressed; a press
 * while it is still set finishes.
 */
package com.IxreVia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.ShakeDetector;
import com.IxreVia.View.BaseActivity;
import com.IxreVia.View.Widget.FunctionView;
import com.IxreVia.View.Widget.GuideFinishListener;
import com.IxreVia.View.Widget.GuidePageView;
import com.IxreVia.View.Widget.LoadingDialog;
import com.IxreVia.View.Widget.SlideBottomView;
import com.IxreVia.View.Widget.WeatherMainView;
import com.IxreVia.View.adapter.PagePairAdapter;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.almanac.WeatherCallback;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.almanac.WeatherManager2;

import java.util.Timer;

/**
 * 功能实现描述： 内容页面初始化，实现点击返回键两次退出，开启shake检测
 */
public class IxreVia extends BaseActivity {

	WeatherMainView weatherPage;
	FunctionView functionPage;
	/** 等待层 */
	LoadingDialog loadingPage;

	/**
	 * Built once in onCreate and reparented by showMainPage, so it must exist before initView
	 * runs.
	 */
	ViewPager pager;
	WeatherManager2 weatherData;

	/** 再按一次返回键即退出 */
	boolean exitPressed = false;
	/** 首次运行引导页 */
	GuidePageView guidePage;
	/**
	 * The callbacks are created when the object is constructed, so they exist before onCreate uses
	 * them.
	 */
	WeatherCallback weatherListener = new UiThreadCallback(this);
	private ResultCallback pageCallback = new ForwardingCallback(this);
	/** 首次运行引导页监听 */
	GuideFinishListener guidePageListener = new ContentReadyListener(this);
	/** 第二页控件点击监听 */
	private View.OnClickListener pageClickListener = new ViewPagerSwitchListener(this);
	/** 页面切换监听 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	/** 底部滑页 */
	SlideBottomView slideBottom;

	/**
	 * Assigned in initView; it holds the RunFirstTime flag.
	 */
	SharedPreferences prefs;
	/** 摇一摇管理器 */
	private ShakeDetector shakeSensor;
	boolean shakeCoolingDown = false;
	DataQuery dataSource;
	WeatherDao cityStore;

	/** 显示主界面 */
	final void showMainPage() {
		final RelativeLayout layout = new RelativeLayout(context);
		slideBottom = new SlideBottomView(context);
		// A view can have only one parent, so the pager is detached first; removeAllViews also
		// empties the old parent of its other children.
		if (pager.getParent() != null) {
			((ViewGroup) pager.getParent()).removeAllViews();

		}
		layout.addView(pager);
		layout.addView(slideBottom);
		// After addView the child carries RelativeLayout params, so the cast holds; the slide view
		// is pinned bottom-center, 10 px up.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slideBottom.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.bottomMargin = 10;
		slideBottom.setLayoutParams(layoutParams);
		setContentView(layout);
		// ResetIndicatorRunnable runs 100 ms later on the creating thread's looper, after the new
		// layout is set.
		new Handler().postDelayed(new ResetIndicatorRunnable(this), 100);
	}

	/** 供其他类启动摇一摇检测 */
	static void requestShake(final IxreVia activity, final boolean firstLaunch) {
		activity.startShake(firstLaunch);
	}

	/** 开始摇一摇检测 */
	private void startShake(final boolean firstLaunch) {
		OtherHelp.log("startShakeListener");
		// The detector arms only while pager item 1, the page given to setSecondPage, is current,
		// or when the caller forces it. It is created once and reused.
		if (pager.getCurrentItem() == 1 || firstLaunch) {
			OtherHelp.log("showing weather");
			if (shakeSensor == null) {
				shakeSensor = new ShakeDetector(this);
				shakeSensor.setListener(shakeCallback);
			}
			shakeSensor.start();
		}
	}

	/** 停止摇一摇检测 */
	private void stopShake() {
		// The detector is null if startShake never got past its page check.
		if (shakeSensor != null) {
			shakeSensor.stop();
		}
	}

	/** 摇动传感器回调 */
	private com.IxreVia.Common.ShakeListener shakeCallback = new ShakeListener(this);

	/** 初始化界面，首次运行时显示引导页 */
	static void initView(final IxreVia activity) {
		OtherHelp.log("initView");
		activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.context);
		// Defaulting to true makes a missing key count as a first run; the flag is written false
		// right after the guide is shown, so later launches go straight to showMainPage.
		if (activity.prefs.getBoolean("RunFirstTime", true)) {
			activity.guidePage = new GuidePageView(activity.context);
			activity.guidePage.setPageListener(activity.guidePageListener);
			activity.setContentView(activity.guidePage);
			activity.prefs.edit().putBoolean("RunFirstTime", false).commit();
		} else {
			activity.showMainPage();
		}
	}

	/** 两秒后重置退出标记 */
	static void resetExitPressed(final IxreVia activity) {
		activity.exitPressed = false;
	}

	@Override
	public void onBackPressed() {
		// The first press sets exitPressed, shows a toast and schedules AutoRefreshTask on a Timer
		// thread 2000 ms later; a press while the flag is still set finishes.
		if (exitPressed) {
			this.finish();
		} else {
			exitPressed = true;
			OtherHelp.showToast(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
			new Timer().schedule(new AutoRefreshTask(this), 2000);
		}
	}

	/**
	 * 线程状态： 所有view必须在UI线程中初始化
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading layout stays on screen until initView sets new content.
		this.setContentView(R.layout.loading);
		OtherHelp.log("initMainView");
		loadingPage = new LoadingDialog(this);
		pager = new ViewPager(context);
		weatherPage = new WeatherMainView(context);
		weatherPage.setWidgetUpdater(pageCallback);
		functionPage = new FunctionView(context);
		functionPage.setWeatherClickListener(pageClickListener);
		final PagePairAdapter pagers = new PagePairAdapter();
		// weatherPage is the second page, index 1, which is the item startShake checks.
		pagers.setSecondPage(weatherPage);
		pagers.setFirstPage(functionPage);
		pager.setOnPageChangeListener(pageChangeListener);
		pager.setAdapter(pagers);
		final Runnable initRunnable = new InitRunnable(this);
		// InitRunnable runs on this new thread, while DelayedInitRunnable is posted to the UI
		// thread's looper one second later.
		new Thread(initRunnable).start();
		new Handler().postDelayed(new DelayedInitRunnable(this), 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopShake();
	}

	@Override
	protected void onResume() {
		super.onResume();
		OtherHelp.log("main onResume");
		// Passing false means the detector arms only if the weather page is current.
		startShake(false);
		// The ad is refreshed on each resume when shouldShowAd allows it.
		if (OtherHelp.shouldShowAd(this)) {
			functionPage.refreshAd();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The detector stops whenever the screen leaves view and starts again in onResume.
		stopShake();
	}

}
