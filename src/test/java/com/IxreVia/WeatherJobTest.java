/*
 * Tests the launcher's weather page end to end under Robolectric. Before each test the AppState
 * rule resets the app's singletons and starts the weather server from stubs. start(true) then
 * launches IxreVia past its guide and waits until the page shows a publish time, and the
 * assertions read TextViews and the city list saved through WeatherDao. The first test checks
 * first-run defaults, a manual refresh and the offline toast. The second drives the city wheel
 * with synthetic taps, adds a city through the popup list, switches cities with a simulated shake
 * on a second launch and deletes a city.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.start;
import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.IxreVia.View.Widget.CityWheelView;
import com.IxreVia.View.Widget.WeatherMainView;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.testutil.AppState;
import com.IxreVia.weather.model.ForecastInfo;
import com.IxreVia.weather.model.NewsItem;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

/** The weather page and its cities, against the weather server replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobTest {

	/**
	 * Passing true starts the weather server, which start() puts behind the http proxy system
	 * properties, so the refreshes below get answers instead of failing.
	 */
	@Rule
	public final AppState app = new AppState(true);

	/** The saved cities (WeatherManager2.getCityList would refill the list the page holds). */
	private static ArrayList cities() {
		// The raw list is filled through its argument, and each call reads the database afresh, so
		// the counts after adding or deleting reflect what was saved.
		ArrayList list = new ArrayList();
		WeatherDao.getInstance().queryCityList(list);
		return list;
	}

	@Test
	public void firstStartShowsBeijingAndRefreshes() throws Exception {
		IxreVia a = start(true);
		WeatherMainView page = a.weatherPage;
		assertEquals(1, cities().size());
		NewsItem beijing = (NewsItem) cities().get(0);
		assertEquals("101010100", beijing.getCode());
		assertEquals("北京", text(page, R.id.tvCity));
		assertTrue(text(page, R.id.tvTemperature).matches("-?\\d+"));
		assertTrue(text(page, R.id.tvWed), text(page, R.id.tvWed).matches(".+风\\d级,湿度\\d+%"));
		// Characters 11 to 16 of a "yyyy-MM-dd HH:mm" save time are "HH:mm", so the label is an
		// ideographic space, the publish clock time and the tap hint.
		assertEquals("\u3000" + beijing.getSaveTime().substring(11, 16) + "发布,点击更新", text(page, R.id.tvTime));
		// the five-day strip shows the forecast saved with the city
		ForecastInfo saved = new ForecastInfo();
		saved.parse(beijing.getForecastJson());
		int[] days = { R.id.tvWealther, R.id.tvWealther_1, R.id.tvWealther_2, R.id.tvWealther_3, R.id.tvWealther_4 };
		for (int i = 0; i < 5; i++)
			assertEquals(saved.weathers.get(i), text(page, days[i]));
		// The main weather text carries two trailing spaces after today's weather, and the
		// function page shows city, current temperature and the ℃ sign.
		assertEquals(saved.weathers.get(0) + "  ", text(page, R.id.tvWeather));
		assertEquals("北京" + text(page, R.id.tvTemperature) + "℃", text(a.functionPage, R.id.tvWeather));
		assertNull(ShadowToast.getLatestToast());

		page.findViewById(R.id.tvTime).performClick();
		// Right after the click, before the background fetch answers, the label shows its
		// not-updated text; await then idles the looper until a publish time is back.
		assertEquals("\u3000未更新,点击更新", text(page, R.id.tvTime));
		AppState.await(() -> text(page, R.id.tvTime).contains("发布"));
		assertEquals("北京", text(page, R.id.tvCity));
		assertNull(ShadowToast.getLatestToast());

		// Clearing the active network makes the next click end in the no_network toast.
		shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		page.findViewById(R.id.tvTime).performClick();
		assertEquals(a.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Taps are given as fractions of the wheel's icon height h, the second element of getIconSize,
	 * so (0.1, 0.9) lands at x = 0.1h, y = 0.9h. A down and an up at the same point form one
	 * click, and idling lets the handlers posted by the wheel run.
	 */
	private static void tap(CityWheelView wheel, float fx, float fy) {
		int h = wheel.getIconSize()[1];
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fx * h, fy * h, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search for a visible TextView with exactly this text; it returns the first match
	 * in child order, or null, which makes the caller's performClick throw.
	 */
	private static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
				&& root.getVisibility() == View.VISIBLE)
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		return null;
	}

	/** 600 on each axis registers within ~3.4 s of the first sample (ShakeDetector uses the real clock) */
	private static void shake(IxreVia a) throws InterruptedException {
		SensorManager sm = a.getSystemService(SensorManager.class);
		Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Both events carry timestamp 0, so any time between the two samples comes from the real
		// sleep; idleFor then runs what each sample posted on the main looper.
		for (float v : new float[] { 0f, 600f }) {
			shadowOf(sm).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(acc).setTimestamp(0).setValues(new float[] { v, v, v }).build());
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Clicking cityManage shows the wheel as a direct child of the page; the first visible
	 * CityWheelView among the children is returned, or null when none is showing.
	 */
	private static CityWheelView openWheel(WeatherMainView page) {
		page.findViewById(R.id.cityManage).performClick();
		for (int i = 0; i < page.getChildCount(); i++)
			if (page.getChildAt(i) instanceof CityWheelView && page.getChildAt(i).getVisibility() == View.VISIBLE)
				return (CityWheelView) page.getChildAt(i);
		return null;
	}

	@Test
	public void wheelAddsShakesAndDeletesCities() throws Exception {
		IxreVia a = start(true);
		WeatherMainView page = a.weatherPage;
		View manage = page.findViewById(R.id.cityManage);
		CityWheelView wheel = openWheel(page);
		// The manage button is hidden while the wheel is open and comes back once the centre tap
		// closes the wheel.
		assertEquals(View.GONE, manage.getVisibility());
		tap(wheel, 0.1f, 0.9f); // centre closes the wheel
		assertEquals(View.VISIBLE, manage.getVisibility());
		assertEquals(View.GONE, wheel.getVisibility());

		// "+": province, area, city from the list; the city is saved and its weather shown
		tap(openWheel(page), 0.1f, 0.5f);
		// The city list opens in a popup window, not inside the page, so it is reached through the
		// application's latest popup.
		View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ExpandableListView elv = (ExpandableListView) list.findViewById(R.id.elvCity);
		for (int g = 0; g < elv.getExpandableListAdapter().getGroupCount(); g++)
			if ("浙江".equals(((com.IxreVia.weather.model.BaseItem) elv.getExpandableListAdapter().getGroup(g)).description))
				elv.expandGroup(g);
		// Each idle lets the list lay out the rows that were just expanded or opened before find
		// searches for them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		find(list, "杭州").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		find(list, "萧山").performClick();
		AppState.await(() -> text(page, R.id.tvTime).contains("发布"));
		assertEquals("萧山", text(page, R.id.tvCity));
		assertEquals(2, cities().size());
		assertEquals("101210102", ((NewsItem) cities().get(1)).getCode());

		// next start shows the first saved city; a shake switches to the next one
		IxreVia b = start(true);
		WeatherMainView again = b.weatherPage;
		assertEquals("北京", text(again, R.id.tvCity));
		// The shadow SensorManager has no accelerometer until one is added, so without this line
		// getDefaultSensor in shake would give null.
		shadowOf(b.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		b.functionPage.findViewById(R.id.tvWeather).performClick(); // to the weather page: shake detection on
		shake(b);
		assertEquals("萧山", text(again, R.id.tvCity));

		// a slot shows its city's weather; "−" deletes the current city after the confirm
		wheel = openWheel(again);
		// (0.1, 0.2) hits the slot holding the first saved city, and (0.45, 0.9) hits the minus
		// button.
		tap(wheel, 0.1f, 0.2f);
		assertEquals("北京", text(again, R.id.tvCity));
		tap(wheel, 0.45f, 0.9f);
		// Deleting happens only after the confirm dialog's positive button is pressed; the page
		// then moves to the remaining city.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("萧山", text(again, R.id.tvCity));
		assertEquals(1, cities().size());
		tap(wheel, 0.45f, 0.9f); // the last city stays
		assertEquals("请保留至少一个天气预报城市", ShadowToast.getTextOfLatestToast());
		assertEquals(1, cities().size());
	}
}
