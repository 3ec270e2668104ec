package com.IxreVia;

import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;

/**
 * Carries one weather update to the first page on the UI thread.
 */
final class UiThreadRunnable implements Runnable {
    final UiThreadCallback bridge;
    private final NewsItem city;
    private final ForecastInfo forecast;
    private final CurrentWeather current;
    private final WeatherInfo warning;

    UiThreadRunnable(UiThreadCallback uiThreadCallback, NewsItem newsItem, ForecastInfo forecastInfo, CurrentWeather currentWeather, WeatherInfo weatherInfo) {
        bridge = uiThreadCallback;
        city = newsItem;
        forecast = forecastInfo;
        current = currentWeather;
        warning = weatherInfo;
    }

    @Override
    public final void run() {
        // Passes only the city, forecast and current weather to showCity. The WeatherInfo value is
        // stored but not passed on.
        bridge.host.weatherPage.showCity(city, forecast, current);
    }
}
