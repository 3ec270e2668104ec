/*
 * Main weather screen made of text views and a TemperatureView card. It also hosts a city wheel, a
 * city-manage popup and an almanac popup, which this package's listener classes open and close
 * through its package-private fields. currentCity is the shared selection. The wheel, the city
 * picker, the delete confirmation and switchCity change it, then refreshWeather shows cached data
 * for it or falls back to loadWeather, which runs WeatherLoadTask. setWeatherStore and
 * setCityStore must be called before those paths run, since refreshWeather, showWheel and the task
 * use the stores directly.
 */
package com.IxreVia.View.Widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.R;
import com.IxreVia.ResultCallback;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.almanac.WeatherManager2;
import com.IxreVia.View.picker.AlmanacPopup;
import com.IxreVia.weather.model.Bounds;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;

import java.util.ArrayList;

public final class WeatherMainView
				extends
				RelativeLayout {

			public WeatherMainView(Context context) {
				super(context);
				// A blank city is set first so currentCity starts non-null before any listener or
				// task reads it.
				currentCity = new NewsItem();
				this.context = context;
				// WeatherLoadTask writes the DefaultCity key into this same file.
				prefs = context.getSharedPreferences("IxreViaSet", Context.MODE_PRIVATE);
				fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
				// A card is added before any data arrives, and showWeather later replaces it with
				// a fresh one.
				weatherCard = new TemperatureView(context);
				LayoutInflater.from(context).inflate(R.layout.mainview, this, true);
				cityManageView = (TextView) findViewById(R.id.cityManage);
				cityManageView.setOnClickListener(manageClickListener);
				rootLayout = (LinearLayout) findViewById(R.id.llRoot);
				rootLayout.addView(weatherCard);
				cityNameView = (TextView) findViewById(R.id.tvCity);//城市名称
				bigPicView = (TextView) findViewById(R.id.tvBigPic);//大图标
				timeView = (TextView) findViewById(R.id.tvTime);//发布时间，点击刷新
				timeView.setOnClickListener(refreshClickListener);
				weatherView = (TextView) findViewById(R.id.tvWeather);//天气
				wedView = (TextView) findViewById(R.id.tvWed);//风力及湿度
				temperatureView = (TextView) findViewById(R.id.tvTemperature);//温度
				dateView = (TextView) findViewById(R.id.tvDate);//日期
				dateView.setOnClickListener(dateClickListener);
				fitView = (TextView) findViewById(R.id.tvFit);//适宜事项
				// The date text and the surrounding suitability row share one listener, so a tap
				// on either toggles the almanac popup.
				findViewById(R.id.llFit).setOnClickListener(dateClickListener);
				// An empty name selects the locating caption, so the screen starts in its unknown
				// state.
				showCityUnknown("");
			}
			/**
			 * When saveTime is non-empty, characters 11 to 15 are shown as the publish time, so for a
			 * yyyy-MM-dd HH:mm:ss layout this is HH:mm. A string shorter than 16 characters throws
			 * StringIndexOutOfBoundsException.
			 */
			final void showWeather(ForecastInfo forecastInfo, CurrentWeather currentWeather, String saveTime) {
				String temperature = (new StringBuilder(String.valueOf(currentWeather.temperature))).toString();
				// Only the first forecast weather entry is shown, followed by two spaces.
				String weather = (new StringBuilder(String.valueOf(forecastInfo.weathers.get(0).toString()))).append("  ").toString();
				cityNameView.setText(forecastInfo.city);
				weatherView.setText(weather);
				// The card is rebuilt rather than updated: old views are removed and a new
				// TemperatureView gets the forecast. Its current icon also sets the large icon
				// below.
				rootLayout.removeAllViews();
				weatherCard = new TemperatureView(context);
				weatherCard.updateWeather(forecastInfo, currentCity);
				rootLayout.addView(weatherCard);
				temperatureView.setText(temperature);
				wedView.setText((new StringBuilder(String.valueOf(currentWeather.windInfo))).append(",\u6e7f\u5ea6").append(currentWeather.humidity).toString());
				bigPicView.setBackgroundResource(weatherCard.getCurrentIconRes());//图标
				String publishTime;
				if (TextUtils.isEmpty(saveTime))
				{
					// With no timestamp, the current time is shown instead, built from the hour
					// and minute fields.
					Bounds bound = DateHelper.getCurrentDateTime();
					publishTime = (new StringBuilder(String.valueOf(bound.hour))).append(":").append(bound.minute).toString();
				} else
				{
					// The raw timestamp is logged before it is cut.
					OtherHelp.log(saveTime);
					publishTime = saveTime.substring(11, 16);
				}
				timeView.setText((new StringBuilder("\u3000")).append(publishTime).append("\u53d1\u5e03,\u70b9\u51fb\u66f4\u65b0").toString());
				// When set, the widget callback gets the city name with the temperature and degree
				// sign appended, plus the same icon resource as the card.
				if (widgetUpdater != null)
					widgetUpdater.onResult((new StringBuilder(String.valueOf(forecastInfo.city))).append(temperature).append("\u2103").toString(), weatherCard.getCurrentIconRes());
			}

			/**
			 * Resets every field to placeholder text and the unknown icon. An empty or null name
			 * shows the locating caption instead of a city.
			 */
			final void showCityUnknown(String cityName) {
				if (TextUtils.isEmpty(cityName))
					cityNameView.setText("\u57ce\u5e02\uff1a\u5b9a\u4f4d\u4e2d");
				else
					cityNameView.setText(cityName);
				temperatureView.setText("?");
				weatherView.setText("\u5929\u6c14:\u672a\u77e5");
				wedView.setText("\u6e7f\u5ea6\uff1a\u672a\u77e5");
				bigPicView.setBackgroundResource(R.drawable.unknow);
				timeView.setText("\u3000\u672a\u66f4\u65b0,\u70b9\u51fb\u66f4\u65b0");
				// The widget is sent the same unknown state, so it matches the screen.
				if (widgetUpdater != null)
					widgetUpdater.onResult((new StringBuilder(String.valueOf(cityName))).append("\u5929\u6c14:\u672a\u77e5").toString(), R.drawable.unknow);
			}

			/**
			 * This adds the wheel at the bottom-left. It is sized from getIconSize, with [0] as width
			 * and [1] as height. Calling it again adds another wheel.
			 */
			final void showWheel() {
				// getIconSize is read from the new wheel before it is attached, then used below as
				// the layout width and height.
				wheelView = new CityWheelView(context);
				int iconSize[] = wheelView.getIconSize();
				addView(wheelView);
				// addView gave the wheel default RelativeLayout params, so the cast holds. The
				// rules and size are then edited on that object.
				android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) wheelView.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams.width = iconSize[0];
				layoutParams.height = iconSize[1];
				// cityList is loaded once from weatherStore, then shared with the wheel, the menu
				// listener, the city-add callback and switchCity.
				if (cityList == null)
					cityList = weatherStore.getCityList();
				// With no cities only a toast is shown. The wheel gets no cities or listener, and
				// currentCity is left unchanged.
				if (cityList.size() == 0)
				{
					OtherHelp.showToast(context, R.string.get_weather_infolist_fail);
				} else
				{
					wheelView.setLayoutParams(layoutParams);
					// Opening the wheel resets the selection to the first city in the list.
					currentCity = (NewsItem) cityList.get(0);
					wheelView.setCities(cityList);
					wheelView.setListener(wheelListener);
				}
			}

			final void refreshWeather() {
				WeatherInfo warningInfo = new WeatherInfo();
				ForecastInfo forecastInfo = new ForecastInfo();
				CurrentWeather currentWeather = new CurrentWeather();

				// The cache is looked up by the city's code. On a hit, the city's stored save time
				// becomes the publish time. On a miss, a network load starts.
				String cityName = currentCity.getCode();
				if (weatherStore.loadCachedWeather(cityName, forecastInfo, currentWeather, warningInfo))
					showWeather(forecastInfo, currentWeather, currentCity.getSaveTime());
				else
					loadWeather();
			}

			/**
			 * Each call starts a new WeatherLoadTask that shares the loading dialog. Without
			 * network only a toast appears and the screen is not changed.
			 */
			final void loadWeather() {
				if (OtherHelp.isNetworkAvailable(context))
				{
					new WeatherLoadTask(this, context, dialog).execute();
				} else
				{
					OtherHelp.showToast(context, R.string.no_network);
				}
			}

			public final void setLoadingDialog(LoadingDialog loadingDialog) {
				dialog = loadingDialog;
			}

			/**
			 * Lets a caller display data already loaded for a city. That city becomes current, so
			 * later refreshes and switches start from it.
			 */
			public final void showCity(NewsItem city, ForecastInfo forecastInfo, CurrentWeather currentWeather) {
				currentCity = city;
				showWeather(forecastInfo, currentWeather, currentCity.getSaveTime());
			}

			public final void setWidgetUpdater(ResultCallback callback) {
				widgetUpdater = callback;
			}

			public final void setCityStore(WeatherDao dao) {
				cityStore = dao;
			}

			public final void setWeatherStore(WeatherManager2 manager) {
				weatherStore = manager;
			}

			public final void setDate(String date) {
				dateView.setText(date);
			}

			/**
			 * This is true while either popup is showing, or while the wheel is open, which is
			 * when the manage button is GONE.
			 */
			public final boolean isPanelShowing() {
				boolean showing = false;
				if (popup != null)
					showing = popup.isShowing();
				// When almanacPopup exists, this branch recomputes showing from both popups, which
				// gives the same result as an or of the two.
				if (almanacPopup != null)
					if (showing || almanacPopup.isShowing())
					{
						showing = true;
					} else
					{
						showing = false;
					}
				// A GONE manage button stands for an open wheel: ManageClickListener hides the
				// button when it shows the wheel, and hidePanels restores it.
				return showing || cityManageView.getVisibility() == View.GONE;
			}

		/**
		 * Each panel is guarded because the popups and the wheel are only created on first use.
		 * The manage button is restored only when a wheel exists.
		 */
		public final void hidePanels() {
				if (popup != null)
					popup.dismiss();
				if (almanacPopup != null)
					almanacPopup.dismiss();
				if (wheelView != null)
				{
					cityManageView.setVisibility(View.VISIBLE);
					wheelView.setVisibility(View.GONE);
				}
			}

			public final void setFitText(String text) {
				fitView.setText(text);
			}

			/**
			 * 切换城市显示
			 *
			 * 功能：在已添加的城市之间循环切换
			 *
			 * 执行流程：
			 * 1. 如果城市列表为空，从数据存储加载
			 * 2. 如果还未显示过城市轮盘，先显示城市轮盘（下面要隐藏它，添加城市的回调也要刷新它）
			 * 3. 隐藏城市轮盘，显示管理按钮
			 * 4. 如果只有一个城市或城市列表为空，弹出城市管理对话框
			 * 5. 否则获取当前城市在列表中的索引，切换到下一个城市（循环切换）
			 * 6. 显示新城市的天气数据
			 *
			 * 循环切换逻辑：
			 * - 当前索引 + 1
			 * - 如果超过列表末尾，则回到第一个城市
			 * - 这样可以循环切换所有已添加的城市
			 *
			 * 异常处理：
			 * - 如果切换过程中发生异常（如空指针），不进行任何操作
			 */
			public final void switchCity() {
				// An exception at any step ends the method silently, and steps that already ran,
				// such as hiding the wheel, stay done.
				try {
					if (cityList == null)
						cityList = weatherStore.getCityList();
					if (wheelView == null)
						showWheel();
					wheelView.setVisibility(View.GONE);
					cityManageView.setVisibility(View.VISIBLE);
					int count = cityList.size();
					// With zero or one city there is nothing to cycle to, so the manage popup
					// opens to add one.
					if (count <= 1)
					{
						if (popup == null)
						{
							// The popup is built once and then reused.
							CityManagePopup managePopup = new CityManagePopup(context);
							managePopup.setCallback(cityPickListener);
							popup = managePopup.buildPopup();
						}
						// The popup is centred over rootLayout with no offset.
						popup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
					} else
					if (currentCity != null)
					{
						// The lookup relies on NewsItem equality. A currentCity that is not in the
						// list (index < 0) leaves the display unchanged.
						int index = cityList.indexOf(currentCity);
						if (index >= 0)
						{
							// Example: with 3 cities and currentCity at index 2, index becomes 3,
							// which equals count and wraps to 0.
							index++;
							if (index == count)
								index = 0;
							currentCity = (NewsItem) cityList.get(index);
							OtherHelp.log(currentCity.getCityName());
							refreshWeather();
						}
					}
				}
				catch (Exception exception) {}
			}

			/**
			 * One listener is shared by the date text and the suitability row.
			 */
			private View.OnClickListener dateClickListener = new CityPickerClickListener(this);// 日期按钮监听器
			private TextView dateView;// 日期显示控件
			/**
			 * Every CityManagePopup built here or in WeatherMenuListener gets this callback, so
			 * all city picks go through CitySearchResultListener.
			 */
			OnCitySelectListener cityPickListener = new CitySearchResultListener(this);// 城市选择监听器，用于CityManagePopup
			/**
			 * 城市轮盘监听器
			 */
			private OnWheelItemSelectedListener wheelListener = new WeatherMenuListener(this);
			TextView fitView;// 适宜事项文本
			Animation fadeOut;// 渐变动画变量声明
			private TextView bigPicView;// 大图显示控件
			Context context;// system-level global information about an application environment
			SharedPreferences prefs;// 用于对配置文件内容的读取和写入
			/**
			 * Raw list loaded on demand from weatherStore by showWheel or switchCity. Readers cast
			 * its entries to NewsItem, and CitySearchResultListener appends to it.
			 */
			ArrayList cityList;// 所有城市的列表
			private ResultCallback widgetUpdater;// 天气结果回调
			private TextView timeView;// 发布时间文本
			/**
			 * 刷新按钮监听器
			 */
			private android.view.View.OnClickListener refreshClickListener = new RefreshClickListener(this);
			/**
			 * Shared selection read by WeatherLoadTask, DeleteCityConfirmListener and
			 * WeatherMenuListener. The constructor and showCity can set it to a city that is not
			 * in cityList.
			 */
			NewsItem currentCity;// 当前城市
			AlmanacPopup almanacPopup;// 点击日期时弹出的窗口
			LinearLayout rootLayout;// 天气卡片容器
			TextView cityManageView;// 按钮，管理地区
			WeatherManager2 weatherStore;
			WeatherDao cityStore;
			/**
			 * Passed to each WeatherLoadTask, and it stays null until setLoadingDialog is called.
			 */
			private LoadingDialog dialog;
			CityWheelView wheelView;// 城市轮盘视图
			/**
			 * City-manage popup, built once by whichever of switchCity or WeatherMenuListener
			 * needs it first, then reused.
			 */
			PopupWindow popup;
			/**
			 * Built once by WeatherMenuListener and reused. Its message is reset to the current
			 * city's name on each later delete request.
			 */
			AlertDialog.Builder deleteDialog;
			private TextView temperatureView;// 温度文本
			private TextView wedView;// 风力及湿度
			private TextView weatherView;// 天气
			private TextView cityNameView;// 城市名称
			private TemperatureView weatherCard;// 天气卡片

			private android.view.View.OnClickListener manageClickListener = new ManageClickListener(this);
}
