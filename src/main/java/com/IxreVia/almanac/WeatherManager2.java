/*
 * Runs a weather refresh for the app. It picks the current city from the stored city list or, when
 * the list is empty, from the device location with a fixed default name. It then fills three
 * reused model objects from the LocalData cache or, failing that, from the network through
 * WeatherManager. Network results also fetch the warning icon to external storage and are saved
 * back through WeatherDao, so the next refresh can use the cache. A single instance, created by
 * getInstance(Context), holds the city list, current city, model objects and listener, and the
 * listener is told only after a successful refresh.
 */
package com.IxreVia.almanac;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.IxreVia.Common.CityLocator;
import com.IxreVia.Common.OtherHelp;
import com.IxreVia.Common.StorageHelper;
import com.IxreVia.R;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.LocationRecord;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;
import com.IxreVia.weather.net.HttpHelper;

import java.util.ArrayList;

/**
 * 天气 WeatherManager2
 * 
 */
public final class WeatherManager2 {
	/**
	 * 当前城市列表
	 */
	private ArrayList cityList = new ArrayList();

	/**
	 * Set by refreshWeather to the first listed city or to a newly built one, and passed to the
	 * listener.
	 */
	private NewsItem currentCity;

	/**
	 * Reused across refreshes and filled in place, so the listener receives the same objects each
	 * time.
	 */
	private ForecastInfo cachedInfo;

	private CurrentWeather cachedNowInfo;

	private WeatherInfo cachedIndexInfo;

	private WeatherDao weatherDao;

	private DataQuery cityCodes;

	private WeatherManager weatherFetcher;

	private Context context;

	private static WeatherManager2 instance;

	/**
	 * 当前城市位置
	 */
	private CityLocator locationProvider;

	/**
	 * Written only by refreshWeather: STATUS_UNKNOWN while it runs, then STATUS_SUCCESS or
	 * STATUS_FAIL.
	 */
	private int status = STATUS_UNKNOWN;

	/**
	 * 单例
	 * @param context
	 */
	private WeatherManager2(Context context) {
		cachedInfo = new ForecastInfo();
		cachedNowInfo = new CurrentWeather();
		cachedIndexInfo = new WeatherInfo();
		this.context = context;
		this.locationProvider = new CityLocator(context);
		weatherDao = WeatherDao.getInstance();
		cityCodes = DataQuery.getInstance();
		weatherFetcher = WeatherManager.getInstance();
		prefs = context.getSharedPreferences("IxreViaSet",
				Context.MODE_PRIVATE);
	}

	/**
	 * GetInstance
	 * 
	 * @return WeatherManager2
	 */
	public static WeatherManager2 getInstance() {
		// Returns null until getInstance(Context) has run once.
		return instance;
	}

	public static WeatherManager2 getInstance(Context context) {
		// The first context passed is kept, and later calls ignore their argument.
		if (instance == null)
			instance = new WeatherManager2(context);
		return instance;
	}

	public final void setListener(WeatherCallback listener) {
		this.listener = listener;
	}

	private WeatherCallback listener;

	private final static int STATUS_UNKNOWN = 2;

	private final static int STATUS_SUCCESS = 0;

	private final static int STATUS_FAIL = 1;

	private SharedPreferences prefs;

	/**
	 * 刷新天气
	 */
	public final void refreshWeather() {
		status = STATUS_UNKNOWN;
		int resid = R.string.err_get_weather;
		NewsItem city = null;
		// 从数据库获取城市天气
		int count = getCityList().size();
		// The first row, the lowest nSort, becomes the current city.
		if (count > 0) {
			city = (NewsItem) cityList.get(0);
			currentCity = city;
		} else {
			String selectedCity = "北京";
			currentCity = new NewsItem();
			city = currentCity;
			String providers = Settings.Secure.getString(
					context.getContentResolver(), "location_providers_allowed");
			// Location is asked for only when the secure setting of allowed providers contains
			// gps; otherwise, or when no city comes back, the fixed default name is used.
			if (providers != null && providers.contains("gps")) {
				selectedCity = locationProvider.getCurrentCity();
				if(null != selectedCity){
					// Cuts the name at the first 市, or failing that at the first 县: a name like
					// 'X市Y区' becomes 'X'.
					int si = selectedCity.indexOf("市", 0);
					if (si != -1) {
						selectedCity = selectedCity.substring(0, si);
					}else{
						int ci = selectedCity.indexOf("县", 0);
						if (ci != -1) {
							selectedCity = selectedCity.substring(0, ci);
						}
					}
				}else
				    selectedCity = "北京";
			} else {
				selectedCity = "北京";
			}
			StringBuffer cityCode = new StringBuffer();
			// 获取城市Code
			if (cityCodes.findCityCodes(selectedCity, cityCode)) {
				city.setCode(cityCode.toString());
				city.setCityName(selectedCity);
				if (!weatherDao.insertCity(city)) {
					resid = R.string.insert_weather_info_fail;
				} else
					resid = 0;
			} else {
				resid = R.string.get_weather_code_fail;
			}
			if (resid != 0) {
				status = STATUS_FAIL;
				return;
			}
		}

		// 先读取缓存，没有时再联网获取
		String cityCode = city.getCode();
		// The cache is tried first, and the network is used only when loadWeatherData finds no
		// usable row.
		if (loadCachedWeather(cityCode, cachedInfo, cachedNowInfo, cachedIndexInfo)) {
			resid = 0;
		} else {
			cachedInfo.city = city.getCityName();
			cachedInfo.cityId = cityCode;
			cachedNowInfo.city = city.getCityName();
			cachedNowInfo.cityId = cityCode;
			if (OtherHelp.isNetworkAvailable(context)) {
				resid = fetchWeather(city, cachedInfo, cachedNowInfo, cachedIndexInfo);
			} else {
				resid = R.string.no_network;
			}
		}

		// resid is 0 on success, and otherwise a string resource id for the error.
		if (resid == 0) {
			status = STATUS_SUCCESS;
			if (listener != null) {
				listener.onWeatherUpdated(currentCity, cachedInfo,
						cachedNowInfo, cachedIndexInfo);
			}
		} else
			status = STATUS_FAIL;
	}

	/**
	 * 获取预报
	 * 
	 * @param city
	 *            城市
	 * @param afInfo
	 *            预报信息
	 * @param acInfo
	 *            实时天气信息
	 * @param aiInfo
	 *            指数信息
	 * @return 0 表示成功，否则为错误信息的资源id
	 */
	public final int fetchWeather(NewsItem city, ForecastInfo afInfo,
			CurrentWeather acInfo, WeatherInfo aiInfo) {
		// 取得加载预报信息需要的参数
		String cityCode = city.getCode();
		afInfo.city = city.getCityName(); // 名称
		afInfo.cityId = cityCode; // code
		// 取得加载实时天气信息需要的参数
		acInfo.city = city.getCityName(); // 名称
		acInfo.cityId = cityCode; // code
		int resid = R.string.err_get_weather;
		boolean forecastFetched = false;
		boolean nowFetched = false;

		// 联网获取天气数据
		forecastFetched = weatherFetcher.fetchWeather(city, afInfo);
		nowFetched = weatherFetcher.fetchWeatherNow(city, acInfo);
		if (forecastFetched && nowFetched) {
			// Index data is parsed from the warning JSON carried by the city item.
			aiInfo.parse(city.getWarningJson());

			// 下载警告图标
			downloadIcon(aiInfo);
			// 保存数据
			weatherDao.saveWeatherData(afInfo, acInfo, aiInfo);
			resid = 0;
		}
		return resid;
	}

	/***
	 * 读取（缓存）天气数据
	 * 
	 * @param sCode
	 * @param afInfo
	 * @param acInfo
	 * @param aiInfo
	 * @return 读取是否成功
	 */

	public final boolean loadCachedWeather(String sCode,
			ForecastInfo afInfo, CurrentWeather acInfo, WeatherInfo aiInfo) {
		// get local Cache weather data
		LocationRecord lrRead = new LocationRecord();

		// Must equal the type written by saveWeatherData. uid stays at its default and must match
		// the lUid stored there.
		lrRead.dataType = 101;
		lrRead.cityId = sCode;
		return weatherDao.loadWeatherData(afInfo, acInfo, aiInfo, lrRead);
	}

	/***
	 * 下载图标
	 * 
	 * @param info
	 */
	private void downloadIcon(WeatherInfo info) {
		try {
			if (info == null)
				return;
			String weather = info.getWeather();
			if (weather == null || weather.length() <= 0)
				return;
			String url = info.getImageUrl();
			String iconName = null;
			if (url != null && url.length() > 0) {
				// The icon name is the text after the last '/': a URL ending in '/w1.png' gives
				// 'w1.png', stored as the file 'w1.png.cache' in the WarningIco folder.
				int index = url.lastIndexOf('/');
				if (index != -1) {
					iconName = url.substring(index + 1);
				}
			}

			if (iconName == null)
				return;

			// create the dir of icon
			String dir = StorageHelper.getExternalStorageDir();
			if (dir.length() < 0)
				return;
			dir = dir + "/IxreVia/WarningIco/";
			if (!StorageHelper.createDir(dir)) { // 创建目录
				OtherHelp.logError("创建目录失败");
				return;
			}

			String iconFilename = dir + iconName + ".cache";
			// info.local is set before any download, and a file that already exists is not fetched
			// again; exceptions anywhere in this method are printed and ignored.
			info.local = iconFilename;
			if (!StorageHelper.fileExists(iconFilename)) {
				HttpHelper httpHelper = new HttpHelper();
				httpHelper.downloadFile(context, url, iconFilename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取城市名单
	 * @return 城市名单
	 */
	public final ArrayList getCityList() {
		// Refills the one shared list in place from the database, so any reference returned
		// earlier sees the new contents.
		cityList.clear();
		weatherDao.queryCityList(cityList);
		return cityList;
	}
	
}
