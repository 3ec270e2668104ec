package com.IxreVia.almanac;

import com.IxreVia.model.CurrentWeather;
import com.IxreVia.model.ForecastInfo;
import com.IxreVia.model.NewsItem;
import com.IxreVia.model.WeatherInfo;

/**
 * Called by WeatherManager2.refreshWeather after a successful cache read or fetch.
 */
public interface WeatherCallback {
	void onWeatherUpdated(NewsItem city, ForecastInfo fi, CurrentWeather ci,
			WeatherInfo weatherInfo);
}
