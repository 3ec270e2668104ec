/*
 * Checks three rules under the weather page without launching the app. WeatherDao reuses a saved
 * forecast only when its save time is close enough to now. WeatherUtil maps weather texts to
 * drawables through fallbacks. TemperatureView shifts its five columns by a day when the city's
 * previous save is from yesterday. Save times are built relative to the current clock through
 * DateHelper, so the tests hold at any run time. The default zone is pinned around each test and
 * then restored, and AppState.reset clears the singletons the cache test creates.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.IxreVia.Common.DateHelper;
import com.IxreVia.Common.GlobalState;
import com.IxreVia.Common.WeatherUtil;
import com.IxreVia.View.Widget.TemperatureView;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.db.DatabaseManager;
import com.IxreVia.weather.model.Bounds;
import com.IxreVia.weather.model.CurrentWeather;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.LocationRecord;
import com.IxreVia.weather.model.NewsItem;
import com.IxreVia.weather.model.WeatherInfo;
import com.IxreVia.testutil.AppState;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules under the weather page: cache freshness, icon fallbacks, TemperatureView's yesterday column. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
	/**
	 * Default zone from before the test, put back in tearDown so later tests in the same JVM see
	 * it again.
	 */
	private TimeZone zone;

	@Before
	public void setUp() {
		// a zone without summer time: the freshness rule would fail in a repeated hour
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void tearDown() throws Exception {
		TimeZone.setDefault(zone);
		AppState.reset();
	}

	/** "yyyy-MM-dd HH:mm:00", minutes before now */
	private static String ago(int minutes) {
		// Goes through Bounds and DateHelper.formatDateTime so the string has the format the app
		// writes; Bounds takes a 1-based month, hence the +1 on Calendar's 0-based month.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, -minutes);
		Bounds b = new Bounds(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		b.day = c.get(Calendar.DATE);
		b.hour = c.get(Calendar.HOUR_OF_DAY);
		b.minute = c.get(Calendar.MINUTE);
		return DateHelper.formatDateTime(b);
	}

	/**
	 * Five days with highs 20..24 and lows 10..14 and one weather each, so at least five weathers
	 * must be passed or the loop throws.
	 */
	private static ForecastInfo forecast(String... weathers) {
		ForecastInfo f = new ForecastInfo();
		f.city = "北京";
		f.cityId = "101010100";
		for (int i = 0; i < 5; i++) {
			f.temperatures.add((20 + i) + "℃~" + (10 + i) + "℃");
			f.weathers.add(weathers[i]);
		}
		return f;
	}

	/** the saved forecast if the cache, saved at saveTime, is reused; else null */
	private static ForecastInfo cached(String saveTime) {
		// Overwrites the save time in every LocalData row, so the stored forecast is read back
		// with this time whatever time saveWeatherData stamped.
		GlobalState.databaseManager.getUserDb().getDatabase().execute("update LocalData set sReserve = ?", new Object[] { saveTime });
		LocationRecord lr = new LocationRecord();
		lr.dataType = 101;
		lr.cityId = "101010100";
		ForecastInfo f = new ForecastInfo();
		// loadWeatherData fills f and returns whether the cache was reused; the other two models
		// are only passed for it to fill.
		return WeatherDao.getInstance().loadWeatherData(f, new CurrentWeather(), new WeatherInfo(), lr) ? f : null;
	}

	@Test
	public void cachedWeatherIsReusedOnlyWithinTheHourOfItsDay() throws Exception {
		// Singletons are reset first so WeatherDao binds to a DatabaseManager for this test's
		// application, and getUserDb opens the user database before the save.
		AppState.reset();
		GlobalState.databaseManager = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		GlobalState.databaseManager.getUserDb();
		assertTrue(WeatherDao.getInstance().saveWeatherData(forecast("晴", "阴", "阴", "阴", "阴"), new CurrentWeather(), new WeatherInfo()));
		// 50 minutes ago is within the hour and returns the saved forecast, while 120 minutes is
		// not; a day and 30 minutes counts as 30 minutes; empty and unparsable times give null
		// rather than an exception.
		assertEquals("晴", cached(ago(50)).weathers.get(0));
		assertNull(cached(ago(120)));
		assertNotNull(cached(ago(24 * 60 + 30))); // only the hours past whole days count
		assertNull(cached(""));
		assertNull(cached("gestern"));
	}

	@Test
	public void weatherIconFallsBackByGroupLastPartAndKeyword() {
		// The inputs are compound or uncommon texts, so each result comes from a fallback rather
		// than an exact entry; the cast to int makes both arguments primitive, so assertEquals
		// compares values.
		assertEquals(R.drawable.thunderstorm, (int) WeatherUtil.getWeatherIcon("晴转雷阵雨"));
		assertEquals(R.drawable.cn_heavyrain, (int) WeatherUtil.getWeatherIcon("小雪转大雨"));
		assertEquals(R.drawable.cn_heavyrain, (int) WeatherUtil.getWeatherIcon("冻雨夹雪"));
		assertEquals(R.drawable.snow, (int) WeatherUtil.getWeatherIcon("暴风雪"));
		assertEquals(R.drawable.wind, (int) WeatherUtil.getWeatherIcon("大风"));
		assertEquals(R.drawable.fog, (int) WeatherUtil.getWeatherIcon("浓雾"));
	}

	@Test
	public void yesterdayColumnShowsTheLastDaysRecord() {
		// TemperatureView needs only an activity context; there is no app start and no database.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TemperatureView card = new TemperatureView(activity);
		NewsItem city = new NewsItem();
		city.setSaveTime(ago(0));
		city.lastSaveTime = ago(24 * 60); // saved yesterday: column 0 is yesterday, column 1 today
		city.lastWeatherJson = forecast("小雨", "阴", "阴", "阴", "阴").toJson().toString();
		// Column 0 takes the first day of lastWeatherJson (小雨), and columns 1 to 4 take the first
		// four days of the new forecast, so its fifth day 大雨 drops off and tvWealther_4 shows 小雪.
		card.updateWeather(forecast("晴", "多云", "阴", "小雪", "大雨"), city);
		// Yesterday's day number and weekday are derived through DateHelper rather than
		// hard-coded, so the expected label holds across month and year ends.
		Bounds yesterday = DateHelper.addUnits(-1, DateHelper.getCurrentDateTime(), 0);
		assertEquals(yesterday.day + "日\n" + DateHelper.getWeekdayName(yesterday, ""), text(card, R.id.tvDay));
		assertTrue(text(card, R.id.tvDay_1).startsWith("今日"));
		assertEquals("小雨", text(card, R.id.tvWealther));
		assertEquals("晴", text(card, R.id.tvWealther_1));
		assertEquals("小雪", text(card, R.id.tvWealther_4));
		// The current icon follows today's weather 晴, not the yesterday column.
		assertEquals(R.drawable.sunny, card.getCurrentIconRes());

		// saved today: five days from today; a weather without an icon shows sunny and toasts
		city.lastSaveTime = "";
		// With no previous save, 扬沙 on the fifth day still shows as text, and today's 多云 sets the
		// cloudy icon.
		card.updateWeather(forecast("多云", "阴", "阴", "阴", "扬沙"), city);
		assertTrue(text(card, R.id.tvDay).startsWith("今日"));
		assertEquals("扬沙", text(card, R.id.tvWealther_4));
		assertEquals(R.drawable.cloudy, card.getCurrentIconRes());
		// The toast about the missing icon is posted, so it appears only after the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("can't find the resource of 扬沙", ShadowToast.getTextOfLatestToast());
	}
}
