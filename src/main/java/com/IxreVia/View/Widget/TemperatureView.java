/*
 * Shows five columns of weather, each with a label, a weather text and an icon, plus a temperature
 * curve built from ten values. updateWeather fills arrays of lows, highs and weather strings from
 * a ForecastInfo, then writes labels, text and icons and replaces the curve. Depending on a day
 * count taken from the item's save times, the columns hold today and the next four forecast days,
 * or yesterday from the previously saved forecast followed by four forecast days. loadIcon maps
 * weather names to icons and falls back with a toast, which requires context to be an Activity.
 */
package com.IxreVia.View.Widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.WeatherUtil;
import com.IxreVia.R;
import com.IxreVia.weather.model.Bounds;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;

public final class TemperatureView extends LinearLayout {

	/**
	 * The column 0 views (today or yesterday) come first in each group, followed by the views for
	 * four later days.
	 */
	private TextView iconToday, iconDay1, iconDay2, iconDay3, iconDay4;
	private TextView weatherToday, weatherDay1, weatherDay2, weatherDay3, weatherDay4;
	private TextView todayLabel, dayLabel1, dayLabel2, dayLabel3, dayLabel4;
	/**
	 * Package-visible so MissingResourceToast can show its toast; loadIcon casts it to Activity.
	 */
	Context context;
	private LinearLayout temperatureLayout = null;
	/**
	 * Icon resource of the column that shows today, as chosen in updateWeather.
	 */
	private int currentIconRes;

	public TemperatureView(Context context)	{
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.temperature_view, this, true);
		todayLabel = (TextView) findViewById(R.id.tvDay);
		dayLabel1 = (TextView) findViewById(R.id.tvDay_1);
		dayLabel2 = (TextView) findViewById(R.id.tvDay_2);
		dayLabel3 = (TextView) findViewById(R.id.tvDay_3);
		dayLabel4 = (TextView) findViewById(R.id.tvDay_4);
		weatherToday = (TextView) findViewById(R.id.tvWealther);
		weatherDay1 = (TextView) findViewById(R.id.tvWealther_1);
		weatherDay2 = (TextView) findViewById(R.id.tvWealther_2);
		weatherDay3 = (TextView) findViewById(R.id.tvWealther_3);
		weatherDay4 = (TextView) findViewById(R.id.tvWealther_4);
		iconToday = (TextView) findViewById(R.id.tvWeatherPic_0);
		iconDay1 = (TextView) findViewById(R.id.tvWeatherPic_1);
		iconDay2 = (TextView) findViewById(R.id.tvWeatherPic_2);
		iconDay3 = (TextView) findViewById(R.id.tvWeatherPic_3);
		iconDay4 = (TextView) findViewById(R.id.tvWeatherPic_4);
		temperatureLayout = (LinearLayout) findViewById(R.id.llTemperature);
	}
	 /**
	  * Returns the resource actually applied. An unknown name (-1) posts a toast through the
	  * Activity and uses the sunny icon instead.
	  */
	 private int loadIcon(TextView tv, String name)
	    {
		 	int icoResId = WeatherUtil.getWeatherIcon(name);
			if (icoResId == -1) {
				((Activity) context).runOnUiThread(new MissingResourceToast(this, name));
				icoResId = R.drawable.sunny;// Treat the missing icon as sunny
			}
			tv.setBackgroundResource(icoResId);
			return icoResId;
	    }
	 /**
	  * Fills all five columns from forecast entries 0 to 4. A temperature like "12~5℃" loses the ℃
	  * and splits into 12 and 5; since 12 >= 5, the low 5 goes to temp[i] and the high 12 to
	  * temp[i + 5]. A parse failure is logged and leaves that day at its defaults, 0 and null. The
	  * list lookup and split run outside the try.
	  */
	 private void parseForecast(ForecastInfo forecastInfo, int[] temp, String[] weathers1, String[] weathers2) {
			for (int i = 0, size = 5; i < size; i++) {
				String[] ts = forecastInfo.temperatures.get(i).toString().replace("℃", "").split("~");
				try {
					if (Integer.parseInt(ts[0]) >= Integer.parseInt(ts[1])) {
						temp[i] = Integer.parseInt(ts[1]);
						temp[i + 5] = Integer.parseInt(ts[0]);
					} else {
						temp[i] = Integer.parseInt(ts[0]);
						temp[i + 5] = Integer.parseInt(ts[1]);
					}
					weathers1[i] = forecastInfo.weathers.get(i).toString();
					weathers2[i] = forecastInfo.weathers.get(i).toString();
				} catch (Exception e) {
					OtherHelp.log("getWeatherTodayOnly error,Exception:" + e.getMessage());
				}
			}

			String[] dates = new String[5], days = new String[5];
			DateHelper.fillNextDays(DateHelper.getCurrentDateTime(), dates, days);

			// Column 0 is labelled today; the other columns show a date and weekday from
			// fillNextDays.
			todayLabel.setText("今日\n" + days[0]);
			todayLabel.setTextColor(android.graphics.Color.BLACK);
			dayLabel1.setText(dates[1] + "日" + "\n" + days[1]);
			dayLabel2.setText(dates[2] + "日" + "\n" + days[2]);
			dayLabel3.setText(dates[3] + "日" + "\n" + days[3]);
			dayLabel4.setText(dates[4] + "日" + "\n" + days[4]);
	 }
	public final int getCurrentIconRes()
	{
		return currentIconRes;
	}
	/**
	 * When daysUntilEndOfDay is 1..6, column 0 shows yesterday, filled from the forecast parsed
	 * out of newsItem.lastWeatherJson, and column 1 is labelled today. Any other value, including 0 or
	 * negative, fills all five columns through parseForecast.
	 */
	public final void updateWeather(ForecastInfo forecastInfo, NewsItem newsItem)
	{
		temperatureLayout.removeAllViews();
		/*
		 * first 5 values are lows for each day, last 5 values are heights
		 */
		int[] temp = new int[10];
		String[] weathers1 = new String[5];
		String[] weathers2 = new String[5];
		long daysUntilEndOfDay = DateHelper.daysUntilEndOfDay(newsItem.lastSaveTime, newsItem.getSaveTime());
		// Cleared only by the yesterday branch, which makes column 1 the source of currentIconRes.
		boolean isTodayRecorded = true;
		if (daysUntilEndOfDay > 0) {
			if (daysUntilEndOfDay <= 6) {

				// Column i shows forecast day i - 1, so column 1 ("今日") holds today's forecast.
				for (int i = 1, size = 5; i < size; i++) {
					// This branch uses only forecast entries 0 to 3, with the same low/high
					// ordering as parseForecast.
					String[] ts = forecastInfo.temperatures.get(i - 1).toString().replace("℃", "").split("~");
					try {
						if (Integer.parseInt(ts[0]) >= Integer.parseInt(ts[1])) {
							temp[i] = Integer.parseInt(ts[1]);
							temp[i + 5] = Integer.parseInt(ts[0]);
						} else {
							temp[i] = Integer.parseInt(ts[0]);
							temp[i + 5] = Integer.parseInt(ts[1]);
						}
						weathers1[i] = forecastInfo.weathers.get(i - 1).toString();
						weathers2[i] = forecastInfo.weathers.get(i - 1).toString();
					} catch (Exception e) {
						OtherHelp.log("getWeatherYersterday error,Exception:" + e.getMessage());
					}
				}

				ForecastInfo yesterdayForecastInfo = new ForecastInfo();
				// Yesterday's values come from the forecast JSON saved on the item earlier.
				yesterdayForecastInfo.parse(newsItem.lastWeatherJson);

				// The day is picked from the last saved forecast and clamped to its last entry. For
				// example, a value of 4 gives index 3, and with only two entries it gives 1.
				int todayIdx = (int) (daysUntilEndOfDay - 1);
				if (todayIdx >= yesterdayForecastInfo.temperatures.size()) {
					todayIdx = yesterdayForecastInfo.temperatures.size() - 1;
				}
				// Failures below are logged and leave column 0 at 0 with null weather.
				String[] yts = yesterdayForecastInfo.temperatures.get(todayIdx).toString().replace("℃", "").split("~");
				try {
					if (Integer.parseInt(yts[0]) >= Integer.parseInt(yts[1])) {
						temp[0] = Integer.parseInt(yts[1]);
						temp[5] = Integer.parseInt(yts[0]);
					} else {
						temp[0] = Integer.parseInt(yts[0]);
						temp[5] = Integer.parseInt(yts[1]);
					}
					weathers1[0] = yesterdayForecastInfo.weathers.get(todayIdx).toString();
					weathers2[0] = yesterdayForecastInfo.weathers.get(todayIdx).toString();
				} catch (Exception e) {
					OtherHelp.log("getWeatherYersterday error,Exception:" + e.getMessage());
				}

				String[] dates = new String[5], days = new String[5];
				Bounds yesterday = DateHelper.addUnits(-1, DateHelper.getCurrentDateTime(), 0);
				String weekday = DateHelper.getWeekdayName(yesterday, "");
				// Labels shift one column: column 1 takes fillNextDays entry 0 as today, column N
				// takes entry N - 1, and column 0 shows yesterday's day and weekday.
				DateHelper.fillNextDays(DateHelper.getCurrentDateTime(), dates, days);

				dayLabel1.setText("今日\n" + days[0]);
				dayLabel1.setTextColor(android.graphics.Color.BLACK);
				dayLabel2.setText(dates[1] + "日" + "\n" + days[1]);
				dayLabel3.setText(dates[2] + "日" + "\n" + days[2]);
				dayLabel4.setText(dates[3] + "日" + "\n" + days[3]);

				todayLabel.setText(yesterday.day + "日" + "\n" + weekday);

				isTodayRecorded = false;
			} else {
				parseForecast(forecastInfo, temp, weathers1, weathers2);
			}
		}else{
			parseForecast(forecastInfo, temp, weathers1, weathers2);
		}
		// The curve gets all ten values, lows first and highs after.
		TemperatureCurveView curve = new TemperatureCurveView(context, temp);
		temperatureLayout.removeAllViews();
		temperatureLayout.addView(curve);

		// if there are more than one child,keep one
		if (temperatureLayout.getChildCount() > 1) {
			temperatureLayout.removeViewAt(0);
		}

		// Text comes from weathers2 and icons from weathers1; both arrays hold the same strings.
		weatherToday.setText(weathers2[0]);
		weatherDay1.setText(weathers2[1]);
		weatherDay2.setText(weathers2[2]);
		weatherDay3.setText(weathers2[3]);
		weatherDay4.setText(weathers2[4]);

		currentIconRes = loadIcon(iconToday, weathers1[0]);
		// When the yesterday branch ran, column 1 is today, so its icon replaces the column 0 icon
		// as currentIconRes.
		if (isTodayRecorded == false) {

			currentIconRes = loadIcon(iconDay1, weathers1[1]);
		} else {
			loadIcon(iconDay1, weathers1[1]);
		}
		loadIcon(iconDay2, weathers1[2]);
		loadIcon(iconDay3, weathers1[3]);
		loadIcon(iconDay4, weathers1[4]);
	}
	

}
