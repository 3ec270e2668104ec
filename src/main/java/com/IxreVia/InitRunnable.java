package com.IxreVia;

import android.util.Log;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.LunarCalendar;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.almanac.WeatherManager2;

/**
 * Loads data sources and the day's advice, then posts the text updates to the UI thread.
 */
final class InitRunnable implements Runnable {
    final IxreVia host;

    InitRunnable(IxreVia ixreVia) {
        host = ixreVia;
    }

    @Override
    public final void run() {
        com.IxreVia.Common.OtherHelp.log("initContext");
        host.dataSource = DataQuery.getInstance();
        host.weatherData = WeatherManager2.getInstance();
        // The listener is set before refreshWeather so the first result is delivered to it.
        host.weatherData.setListener(host.weatherListener);
        host.weatherData.refreshWeather();
        host.cityStore = com.IxreVia.almanac.WeatherDao.getInstance();
        LunarCalendar lunarCalendar = new LunarCalendar();
        String dateKey = lunarCalendar.getDateKey();
        Log.d("debug", lunarCalendar.describe());
        // The advice lookup uses the lunar date key and the day index. The UI step reads element 0
        // of the result.
        String advices[] = host.dataSource.getAdvices(dateKey, lunarCalendar.getDayIndex());
        // Date line is the lunar text, one space, then today's weekday name.
        String dateLine = (new StringBuilder(String.valueOf(lunarCalendar.getLunarText()))).append(" ").append(DateHelper.getWeekdayName(DateHelper.getCurrentDateTime(), "")).toString();
        // These first-page setters run on this thread; only the date and advice text go through
        // runOnUiThread.
        host.weatherPage.setCityStore(host.cityStore);
        host.weatherPage.setWeatherStore(host.weatherData);
        host.weatherPage.setLoadingDialog(host.loadingPage);
        host.runOnUiThread(new UiUpdateRunnable(this, dateLine, advices));
    }
}
