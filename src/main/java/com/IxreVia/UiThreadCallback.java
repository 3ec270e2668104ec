package com.IxreVia;

import com.IxreVia.almanac.WeatherCallback;
import com.IxreVia.model.CurrentWeather;
import com.IxreVia.model.ForecastInfo;
import com.IxreVia.model.NewsItem;
import com.IxreVia.model.WeatherInfo;

/**
 * Weather callback that moves the update onto the UI thread.
 */
final class UiThreadCallback implements WeatherCallback {
    final IxreVia host;

    UiThreadCallback(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void onWeatherUpdated(NewsItem newsItem, ForecastInfo forecastInfo, CurrentWeather currentWeather, WeatherInfo weatherInfo) {
        // The data is handed over through a Runnable, so showCity always runs on the UI thread,
        // whatever thread made the call.
        UiThreadRunnable threadRunnable = new UiThreadRunnable(this, newsItem, forecastInfo, currentWeather, weatherInfo);
        host.runOnUiThread(threadRunnable);
    }
}
