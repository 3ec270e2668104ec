/*
 * Background request that fetches weather for the owner's currentCity and shows it on the main
 * view. The constructor creates three result objects. doInBackground fills them through
 * weatherStore.fetchWeather, and onSuccess reads them, looks up the city's save time, displays the
 * result and records the city id.
 */
package com.IxreVia.View.Widget;

import android.content.Context;

import com.IxreVia.Common.BaseRequestTask;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;

final class WeatherLoadTask
				extends
				BaseRequestTask {
			final WeatherMainView owner;

			public WeatherLoadTask(WeatherMainView view, Context context, LoadingDialog dialog) {
				super(context, dialog);
				forecastResult = new ForecastInfo();
				currentResult = new CurrentWeather();
				warningResult = new WeatherInfo();
				owner = view;
			}

			protected final void showProgress() {
				super.showProgress();
				// While the request runs, the screen shows the unknown state with the city's name.
				owner.showCityUnknown(owner.currentCity.getCityName());
			}

			protected final Integer doInBackground()
			{
				return owner.weatherStore.fetchWeather(owner.currentCity, forecastResult, currentResult, warningResult);
			}

			protected final void onSuccess() {
				NewsItem city = new NewsItem();
				// The save time comes from the city record found by the returned cityId.
				owner.cityStore.queryCity(forecastResult.cityId, city);
				owner.showWeather(forecastResult, currentResult, city.getSaveTime());
				// commit writes the preferences synchronously, and its boolean result is ignored.
				owner.prefs.edit().putString("DefaultCity", forecastResult.cityId).commit();
			}

			ForecastInfo forecastResult;
			CurrentWeather currentResult;
			WeatherInfo warningResult;
}
