/*
 * Supplies what every screen shares. On first use, onCreate opens the database manager and records
 * screen metrics. It then gets the weather and query helpers, loads the page animations and
 * creates the tracker and ad helpers, all kept in public fields that subclasses and this package's
 * listeners read. The find helpers never return null: a missing id gives a failure toast and a
 * detached view instead. initTitleBar wires the back, share and title views, and onStart and
 * onStop forward to the tracker.
 */
package com.IxreVia.View;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.IxreVia.almanac.AdBannerHelper;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.almanac.PageTracker;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.almanac.WeatherManager2;
import com.IxreVia.db.DatabaseManager;
import com.flurry.android.FlurryAgent;

/**
 * 所有Activity的基类，提供了一些常用的工具方法和字段，一些控件操作处理
 */
public class BaseActivity extends Activity {

	/**
	 * Can be called from a worker thread: runOnUiThread posts the toast to the UI thread, or runs
	 * it at once when already on it.
	 */
	public final void showToastOnUiThread(String text) {
		runOnUiThread(new ShowToastRunnable(this, text));
	}

	/**
	 * Resource-id variant of the method above, posted the same way.
	 */
	public final void showToastOnUiThread(int resId) {
		runOnUiThread(new ShowIntToastRunnable(this, resId));
	}

	/**
	 * A missing id shows a failure toast and returns a new TextView not attached to any window, so
	 * callers never get null but changes to it stay invisible; a view of another type with this id
	 * makes the cast throw.
	 */
	public final TextView findTextView(int id){
		TextView tv=(TextView)findViewById(id);
		if(tv==null){
			OtherHelp.showToast(this, R.string.get_widget_fail);
			tv=new TextView(this);
		}
		return tv;
	}
	public final TextView findTextViewByClick(int id,View.OnClickListener l){
		TextView tv=(TextView)findViewById(id);
		if(tv==null){
			OtherHelp.showToast(this, R.string.get_widget_fail);
			tv=new TextView(this);
		}
		if(l!=null){
			tv.setOnClickListener(l);
		}
		return tv;
	}
	/** 取得标题控件并显示推荐标题 */
	public final TextView initRecommendTitle(){
		TextView tv=(TextView)findViewById(R.id.tvTitle);
		if(tv==null){
			OtherHelp.showToast(this, R.string.get_widget_fail);
			tv=new TextView(this);
		}
		// setText(int) throws Resources.NotFoundException for an id with no string resource, and
		// the failure text is shown instead.
		try {
			tv.setText(R.string.recommend);
		} catch (Exception e) {
			tv.setText(R.string.get_text_fail);
		}
		return tv;
	}
	/**
	 * Same fallback as findTextView, so BaseAdActivity still gets a usable LinearLayout when a
	 * layout has no llAd.
	 */
	public final LinearLayout findLinearLayout(int id) {
		LinearLayout v=(LinearLayout)findViewById(id); 
		if(v==null){
			OtherHelp.showToast(this,R.string.get_widget_fail); 
			v=new LinearLayout(this);
		}
		return v;
	}

	
	
	/**
	 * Private, unlike the share and title listeners, so a subclass cannot swap the back behaviour.
	 */
	private View.OnClickListener backListener = new FinishClickListener(this);
 
	
	/**
	 * 初始化设置顶部栏：返回按钮、分享按钮和标题
	 * 
	 * @param nameId
	 *            标题名称id，为0时不设置标题
	 */
	public void initTitleBar(int nameId) {
		findTextViewByClick(R.id.tvBack, backListener);
		shareView=findTextViewByClick(R.id.tvShare, shareListener);
		// With nameId 0, titleView is not assigned and keeps its earlier value, null by default.
		if(nameId!=0)
		titleView =findTextViewById(R.id.tvTitle,nameId, titleClickListener);
	}

	protected TextView titleView, shareView;

	public final TextView findTextViewById(int id,int textId, View.OnClickListener l) {
		TextView tv=(TextView)findViewById(id);
		if(tv==null){
			OtherHelp.showToast(this, R.string.get_widget_fail);
			tv=new TextView(this);
		}
		
		try {
			tv.setText(textId);
		} catch (Exception e) {
			tv.setText(R.string.get_text_fail);
		}
		if (l != null)
			tv.setOnClickListener(l);
		return tv;
	}
	public final TextView findTextViewByText(int id,String text) {
		TextView tv=(TextView)findViewById(id);
		if(tv==null){
			OtherHelp.showToast(this, R.string.get_widget_fail);
			tv=new TextView(this);
			
		}
		
		tv.setText(text); 
		return tv;
	}
	/**
	 * Public and non-final, so a subclass can assign its own listener before calling initTitleBar;
	 * the default opens the about screen.
	 */
	public View.OnClickListener titleClickListener = new AboutClickListener(this);

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

 
	public boolean locked = false;

	/** 页面名称标识符，用于标识一个页面，方便统计并追踪 */
	public String pageName = "";

	/** 微博默认的文本信息 */
	public String weiboText;

	/**
	 * 微博分享操作
	 */
	public View.OnClickListener shareListener = new ShareClickListener(this);

	/** 当前页面的上下文 */
	public Context context;
	public WeatherManager2 weatherManager;
	public DataQuery dataQuery;
	public WeatherDao weatherDao;
	public DatabaseManager dataManager;
	/** 页面动画效果 */
	public Animation pushLeftInAnim, pushLeftOutAnim, pushRightInAnim,
			pushRightOutAnim, fadeOutAnim;
	/** 页面统计帮助类 */
	public PageTracker trackerHelper;
	/** 广告帮助类 */
	public AdBannerHelper adHelper;

	/**
	 * 返回键功能实现
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come first: the animation loads below use it, and the listener and toast classes
		// read context from this field.
		context = this;

		// GlobalState.databaseManager marks the first setup. Only the first activity opens the four
		// databases and stores screen width, height and density; later ones reuse the same
		// manager.
		if (GlobalState.databaseManager == null) {
			dataManager = DatabaseManager.getInstance(getApplicationContext());
			dataManager.getConstellationDb();
			dataManager.getShenxiaoDb();
			dataManager.getIxreViaDb();
			dataManager.getUserDb();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			GlobalState.screenWidth = dm.widthPixels;
			GlobalState.screenHeight = dm.heightPixels;
			GlobalState.density = dm.density;

			GlobalState.databaseManager = dataManager;
		} else {
			dataManager = GlobalState.databaseManager;
		}

		this.weatherManager = WeatherManager2.getInstance(getApplicationContext());
		this.weatherDao = WeatherDao.getInstance();
		this.dataQuery = DataQuery.getInstance();

		pushLeftInAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_left_in);
		pushLeftOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_left_out);
		pushRightInAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		pushRightOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_out);

		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		
		// onStart and onStop call trackerHelper without a null check; the lifecycle runs them only
		// after onCreate has returned, so it is set by then.
		trackerHelper = PageTracker.create(this);
		adHelper=AdBannerHelper.create(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// All figures are in bytes. Max, total and free describe the Java heap, while the value
		// logged as used is the native heap's allocated size.
		long nativeheapsize = Debug.getNativeHeapAllocatedSize();
		
		long maxMemory = Runtime.getRuntime().maxMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();
		long totalMemory=Runtime.getRuntime().totalMemory();
		String memoryProfileLog = "BaseActivity onResume:"
				+ "max=" + maxMemory + ","
				+ "total=" + totalMemory  + "," 
				+ "free=" + freeMemory + "," 
				+ "used=" + nativeheapsize;
		Log.d("debug", memoryProfileLog);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		trackerHelper.onStart();
		
		// pageName is sent as the event name on every start, so a value a subclass assigns in
		// onCreate is already in place.
		FlurryAgent.onEvent(pageName);
		OtherHelp.log(pageName);
	}

	@Override
	protected void onStop() {
		super.onStop();
		trackerHelper.onStop();
	}

	/** 显示视图 */
	public static void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	/** 隐藏视图 */
	public static void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	/**
	 * Only hands msg to OtherHelp.log; nothing is shown on screen.
	 */
	public static void showToast(String msg) {
		OtherHelp.log(msg);
	}

}
