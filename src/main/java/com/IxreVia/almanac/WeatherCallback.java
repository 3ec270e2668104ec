/*
 * Callback that receives a city together with its forecast, current weather and index data once a
 * weather refresh succeeds.
 */
package com.IxreVia.almanac;

import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;

public interface WeatherCallback {
	void onWeatherUpdated(NewsItem city, ForecastInfo fi, CurrentWeather ci,
			WeatherInfo weatherInfo);
}
