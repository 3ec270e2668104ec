/*
 * Fetches the forecast or current weather for a city, takes the expected block out of the JSON
 * reply and hands it to the model's parse. It then stores that block with a timestamp on the city
 * and writes the city through WeatherDao.updateCity. Both methods return false, leaving the city
 * and info untouched, when the fetch fails, parseJson yields null or the block is missing. The
 * lazily created instance reuses one WeatherFetcher for every call.
 */
package com.IxreVia.almanac;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.WeatherUtil;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.net.WeatherFetcher;

import org.json.JSONObject;

/**
 * 联网获取天气：经 WeatherFetcher 取预报（option weather）和实时天气（option now,tqyj），
 * 应答里每个 option 一部分，用各模型的 parse 解析。成功后把保存时间和天气数据写回城市记录。
 */
public final class WeatherManager {

	private static WeatherManager instance;

	private WeatherFetcher fetcher = new WeatherFetcher();

	public static WeatherManager getInstance() {
		if (instance == null)
			instance = new WeatherManager();
		return instance;
	}

	/**
	 * 获取五天预报
	 * 
	 * 成功时城市的 saveTime（strSaveTime，yyyy-MM-dd HH:mm:ss）记下保存时间，forecastJson（strweathJson）
	 * 记下预报，updateCity 据此保留上一天的记录（昨日一栏）。
	 * @return 获取是否成功
	 */
	public final boolean fetchWeather(NewsItem city, ForecastInfo info) {
		StringBuffer result = new StringBuffer();
		StringBuffer mode = new StringBuffer();
		if (!fetcher.fetchWeather(city.getCode(), result, mode))
			return false;
		JSONObject root = WeatherUtil.parseJson(result.toString());
		if (root == null || root.optJSONObject("weather") == null)
			return false;
		// The block is serialised again, so what gets stored is the object's JSON text, not the
		// whole reply.
		String data = root.optJSONObject("weather").toString();
		// Entries left in a reused info from an earlier fetch are removed before parse runs.
		info.temperatures.clear();
		info.weathers.clear();
		info.parse(data);
		// Time and JSON are both set before updateCity, so a single write persists them together.
		city.setSaveTime(DateHelper.formatDateTime(DateHelper.getCurrentDateTime()));
		city.setForecastJson(data);
		WeatherDao.getInstance().updateCity(city);
		return true;
	}

	/**
	 * 获取实时天气和预警
	 * 
	 * 预警部分（tqyj）放进城市的 warningJson，没有预警时为 null；实时部分记在 nowJson（strNowweathJson），
	 * 时间记在 refreshTime（strNowRefTime）。
	 * @return 获取是否成功
	 */
	public final boolean fetchWeatherNow(NewsItem city, CurrentWeather info) {
		StringBuffer result = new StringBuffer();
		StringBuffer mode = new StringBuffer();
		if (!fetcher.fetchCurrentWeather(city.getCode(), result, mode))
			return false;
		JSONObject root = WeatherUtil.parseJson(result.toString());
		if (root == null || root.optJSONObject("now") == null)
			return false;
		String data = root.optJSONObject("now").toString();
		info.parse(data);
		JSONObject warning = root.optJSONObject("tqyj");
		// A reply without tqyj stores null, which clears any earlier warning.
		city.setWarningJson(warning == null ? null : warning.toString());
		city.setNowJson(data);
		city.setRefreshTime(DateHelper.formatDateTime(DateHelper.getCurrentDateTime()));
		WeatherDao.getInstance().updateCity(city);
		return true;
	}
}
