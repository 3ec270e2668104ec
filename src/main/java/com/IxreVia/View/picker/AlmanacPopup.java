/*
 * Shows a full-screen popup with the almanac for one day: the Gregorian and lunar date, fit and
 * avoid advice from DataQuery, and the clash text. Every redraw goes through showDate, which
 * stores the day in selectedDate. Separate listener classes hold a reference back to this object,
 * read or replace its package-private fields, and then call showDate or dismiss.
 */
package com.IxreVia.View.picker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.LunarCalendar;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.weather.model.Bounds;

/**
 * 黄历运势
 * 
 */
public final class AlmanacPopup {
	
	/**
	 * Package-private so CalendarClickListener can build the date dialog from it; showDate also
	 * uses it for toasts.
	 */
	Context context;
	
	/**
	 * PopupWindow里面的所有内容
	 */
	private LinearLayout popupView;
	
	/**
	 * 宜的内容
	 */
	private TextView fitText;
	
	/**
	 * 忌的内容
	 */
	private TextView avoidText;
	
	/**
	 * 日期
	 */
	private TextView dateText;
	
	/**
	 * 农历
	 */
	private TextView lunarText;
	
	/**
	 * 冲
	 */
	private TextView clashText;
	
	/**
	 * 包括整个top
	 */
	private LinearLayout rootLayout;
	
	/**
	 * 日历按钮
	 */
	private LinearLayout calendarLayout;
	
	/**
	 * 今天按钮
	 */
	private LinearLayout todayLayout;
	
	/**
	 * 上一天按钮
	 */
	private LinearLayout preLayout;
	
	/**
	 * 下一天按钮
	 */
	private LinearLayout nextLayout;
	
	/**
	 * 日历对话框
	 */
	DatePickerDialog calendarDialog;
	
	/**
	 * Singleton from DataQuery.getInstance(); showDate asks it for each day's fit and avoid
	 * strings.
	 */
	private DataQuery repository;
	
	/**
	 * 底部内容
	 */
	LinearLayout contentLayout;
	
	/**
	 * 对话框
	 */
	private PopupWindow popupWindow;
	
	/**
	 * 当前显示的日期
	 */
	Bounds selectedDate;
	
	/**
	 * 今天日期
	 */
	Bounds todayDate;
	
	// 下面是一系列监听事件
	private View.OnClickListener preListener;
	private View.OnClickListener nextListener;
	private View.OnClickListener todayListener;
	private View.OnClickListener calendarListener;
	/**
	 * Handed to calendarDialog on each calendar click, so a picked date comes back to showDate.
	 */
	DateSelectListener dialogListener;
	private View.OnClickListener rootListener;
	private View.OnClickListener contentListener;
	private View.OnTouchListener touchListener;
	
	/**
	 * The listeners are built first because the view lookups below attach them straight away.
	 */
	public AlmanacPopup(Context mContext) {
		// 先初始化一系列监听器
		this.preListener = new PreDayListener(this);
		this.nextListener = new NextDayListener(this);
		this.todayListener = new TodayListener(this);
		this.calendarListener = new CalendarClickListener(this);
		this.dialogListener = new CalendarDialogListener(this);
		this.rootListener = new RootClickListener(this);
		this.contentListener = new ContentClickListener(this);
		this.touchListener = new OutsideTouchListener(this);
		
		this.context = mContext;
		this.repository = DataQuery.getInstance();
		// 设置弹出界面的内容和背景
		popupView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fit_avoid_view, null);

		fitText = (TextView) popupView.findViewById(R.id.tvFit);
		dateText= (TextView) popupView.findViewById(R.id.tvDate);
		lunarText = (TextView) popupView.findViewById(R.id.tvLuna);
		avoidText = (TextView) popupView.findViewById(R.id.tvAvoid);
		clashText = (TextView) popupView.findViewById(R.id.tvClash);
		rootLayout = (LinearLayout) popupView.findViewById(R.id.llRoot);
		calendarLayout = (LinearLayout) popupView.findViewById(R.id.llCalandar);
		calendarLayout.setOnClickListener(this.calendarListener);// 设置对话框点击事件
		todayLayout = (LinearLayout) popupView.findViewById(R.id.llToday);
		todayLayout.setOnClickListener(this.todayListener);// 设置今天的点击事件
		preLayout = (LinearLayout) popupView.findViewById(R.id.llPre);
		preLayout.setOnClickListener(this.preListener);// 设置上一天点击事件
		nextLayout = (LinearLayout) popupView.findViewById(R.id.llNext);
		contentLayout = (LinearLayout) popupView.findViewById(R.id.llContent);
		// Giving the content area a listener makes it clickable, so taps inside it stop there and
		// never reach rootLayout's dismiss handler.
		contentLayout.setOnClickListener(this.contentListener);
		nextLayout.setOnClickListener(this.nextListener);// 设置下一天点击事件
		rootLayout.setOnClickListener(this.rootListener);
		
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
        // 注意这里如果要捕获点击事件外面的事件就必须得有BackgroundDrawable对象，否则重写方法 onTouch是不会被回调的
		popupWindow.setOutsideTouchable(true);
		// Focusable lets the window take key input, so the back key can dismiss it.
		popupWindow.setFocusable(true);
		
	}
	
	/**
	 * Redraws every field for date, so 2012-5-20 prints 公历2012年5月20日.
	 */
	void showDate(Bounds date) {
		this.selectedDate = new Bounds(date);
		
		// Clearing first keeps the previous day's advice and clash off screen when a lookup below
		// returns null.
		fitText.setText("");
		dateText.setText("");
		avoidText.setText("");
		clashText.setText("");
		
		int month = date.month;
		LunarCalendar calendar = new LunarCalendar(date.year, month, date.day);
		
		String lunarText = calendar.getLunarText();
		
		dateText.setText("公历" + date.year + "年" + date.month + "月" + date.day + "日");
		// The local lunarText hides the field, so this. is needed to reach the TextView.
		this.lunarText.setText(lunarText);
		
		// 获取数据
		String lunarDateKey = calendar.getDateKey();
		int solarDateId = calendar.getDayIndex();
		String [] strings = this.repository.getAdvices(lunarDateKey, solarDateId);
		// When there is no advice row for the key and index, a toast is shown and both advice
		// views stay empty.
		if (strings == null) {
			OtherHelp.showToast(context, "数据库中无该日宜忌数据");
		} else {
			// Index 0 is the fit text and index 1 the avoid text, so the array needs at least two
			// entries.
			fitText.setText(strings[0]);
			avoidText.setText(strings[1]);
		}
		
		// The clash text comes from the same lunar key through the static mapSignName, not through
		// the repository instance.
		String clash = DataQuery.mapSignName(lunarDateKey);
		
		if (clash == null) {
			OtherHelp.showToast(context, "未找到相冲数据");
		} else {
			clashText.setText(clash);
		}
	}
	
	/**
	 * 显示宜忌
	 * @param view
	 */
	public final void show(View view) {
		this.todayDate = DateHelper.getCurrentDateTime();
		showDate(this.todayDate);
		// Centred and shifted 20 pixels down; todayDate is refreshed on every show, so the Today
		// button follows the current day.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 20);
	}
	
	/**
	 * 判断窗体是否被显示了
	 */
	public final boolean isShowing() {
		return this.popupWindow.isShowing();
	}
	
	/**
	 * 取消显示
	 */
	public final void dismiss() {
		this.popupWindow.dismiss();
	}
}
