/*
 * Receives weather updates and re-posts them in a UiThreadRunnable through runOnUiThread, so the
 * weather page is changed only on the UI thread.
 */
package com.IxreVia;

import com.IxreVia.almanac.WeatherCallback;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;

final class UiThreadCallback implements WeatherCallback {
    final IxreVia host;

    UiThreadCallback(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onWeatherUpdated(NewsItem newsItem, ForecastInfo forecastInfo, CurrentWeather currentWeather, WeatherInfo weatherInfo) {
        UiThreadRunnable threadRunnable = new UiThreadRunnable(this, newsItem, forecastInfo, currentWeather, weatherInfo);
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // queues it.
        host.runOnUiThread(threadRunnable);
    }
}
