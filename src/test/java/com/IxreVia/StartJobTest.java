/*
 * Covers the start screens: IxreVia's first-run guide, the pager with the function and weather
 * pages and the dots under it, and the double back press to exit. It then covers MainActivity's
 * ViewFlipper, with a shake to switch city, swipes, and the city wheel closing on back. Helpers
 * read the current dot, advance the main looper by simulated time and send a down-up touch pair as
 * a swipe or tap. The RunFirstTime preference decides whether the guide shows.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.start;
import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.testutil.AppState;
import com.IxreVia.weather.model.NewsItem;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The start (guide, pager, dots, back) and MainActivity's flipper. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Rule
	public final AppState app = new AppState(true);

	/** The current dot: the only one drawn with pagenow. */
	private static int dot(ViewGroup dots) {
		// Returns the index of the only dot drawn from pagenow, -1 if there is none and -2 if
		// there is more than one, so a stale dot fails the equality checks.
		int now = -1;
		for (int i = 0; i < dots.getChildCount(); i++)
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.pagenow)
				now = now == -1 ? i : -2;
		return now;
	}

	private static void idle(int ms) {
		// Advances the main looper's clock by ms and runs everything due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void touch(View v, float x0, float x1, float y) {
		// Sends a down at x0 and an up at x1 ten ms later: x0 greater than x1 is a left swipe, and
		// equal values make a tap. The 300 ms of idle lets the result settle.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x1, y, 0));
		idle(300);
	}

	@Test
	public void firstRunGuideThenPagerDotsAndBack() throws Exception {
		IxreVia a = start(false);
		assertTrue(a.guidePage.isAttachedToWindow());
		// The first run clears RunFirstTime at start, so a later start skips the guide.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("RunFirstTime", true));
		// swiping left on the last guide page shows the pager
		ViewPager guide = (ViewPager) a.guidePage.findViewById(R.id.viewpager);
		// Jumps to the last of the three guide pages, without animation, before the swipe.
		guide.setCurrentItem(2, false);
		idle(100);
		touch(guide, 300, 100, 200);
		assertFalse(a.guidePage.isAttachedToWindow());
		assertTrue(a.pager.isAttachedToWindow());
		assertEquals(0, a.pager.getCurrentItem());
		assertSame(a.pager, a.functionPage.getParent());
		// The function page's left edge equals the pager's scroll, so page 0 is the one on screen.
		assertEquals(a.pager.getScrollX(), a.functionPage.getLeft());
		ViewGroup dots = (ViewGroup) a.slideBottom.findViewById(R.id.llBottom);
		assertEquals(0, dot(dots));
		// the function page's weather leads to page 1; the dots follow, and back again
		a.functionPage.findViewById(R.id.tvWeather).performClick();
		idle(1000);
		assertEquals(1, a.pager.getCurrentItem());
		assertEquals(1, dot(dots));
		a.pager.setCurrentItem(0, false);
		idle(100);
		assertEquals(0, dot(dots));

		a.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());

		// a later run goes straight to the pager; tapping the guide's bottom-right corner also ends it
		IxreVia b = start(false);
		assertNull(b.guidePage);
		assertTrue(b.pager.isAttachedToWindow());
		// Removing the preference makes the next start a first run again.
		PreferenceManager.getDefaultSharedPreferences(b).edit().remove("RunFirstTime").commit();
		IxreVia c = start(false);
		View corner = c.guidePage.findViewById(R.id.viewpager);
		// A tap two pixels inside the right edge and two pixels above the bottom of the display.
		touch(corner, corner.getWidth() - 2, corner.getWidth() - 2, c.getResources().getDisplayMetrics().heightPixels - 2);
		assertTrue(c.pager.isAttachedToWindow());
	}

	private static void addCity(String code, int sort) {
		NewsItem city = new NewsItem();
		city.setCode(code);
		city.setSort(sort);
		// Sort values 0 and 1 give the two saved cities their order.
		WeatherDao.getInstance().insertCity(city);
	}

	@Test
	public void mainActivityFlipsShakesAndBacks() throws Exception {
		ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity m = ctl.get();
		SensorManager sm = m.getSystemService(SensorManager.class);
		// The accelerometer is added between create and start, so it exists when the later
		// lifecycle steps run.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ctl.start().postCreate(null).resume().visible();
		addCity("101010100", 0);
		addCity("101020100", 1);
		ViewGroup dots = m.pageIndicator;
		assertEquals(0, m.viewFlipper.getDisplayedChild());
		assertEquals(0, dot(dots));

		// a shake moves from the first saved city to the next, fetched from the weather server
		// (600 on each axis registers within ~3.4 s of the first sample: ShakeDetector uses the real clock)
		Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Sends a first sample of zero, then 600 on each axis 100 ms later. The timestamps stay 0
		// because ShakeDetector goes by the real clock, which the sleeps advance.
		for (float v : new float[] { 0f, 600f }) {
			Thread.sleep(100);
			shadowOf(sm).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(acc).setTimestamp(0).setValues(new float[] { v, v, v }).build());
		}
		// Waits until the weather page's time text contains 发布, which shows that the next city's
		// data has arrived.
		AppState.await(() -> text(m.weatherPage, R.id.tvTime).contains("发布"));
		assertEquals("上海", text(m.weatherPage, R.id.tvCity));

		// a left swipe shows the function page, a tap on its weather flips back
		touch(m.getWindow().getDecorView(), 300, 100, 300);
		assertEquals(1, m.viewFlipper.getDisplayedChild());
		assertEquals(1, dot(dots));
		m.viewFlipper.getChildAt(1).findViewById(R.id.tvWeather).performClick();
		assertEquals(0, m.viewFlipper.getDisplayedChild());
		assertEquals(0, dot(dots));

		// back closes the open city wheel first, then toasts, then exits
		View manage = m.weatherPage.findViewById(R.id.cityManage);
		manage.performClick();
		assertEquals(View.GONE, manage.getVisibility());
		m.onBackPressed();
		assertEquals(View.VISIBLE, manage.getVisibility());
		assertFalse(m.isFinishing());
		m.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// past 2 s the first press is forgotten: the next one asks again
		Thread.sleep(2300);
		ShadowToast.reset();
		m.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		m.onBackPressed();
		assertTrue(m.isFinishing());
	}
}
