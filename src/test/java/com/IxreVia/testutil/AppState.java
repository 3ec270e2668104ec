/*
 * JUnit rule and helpers shared by the app-level tests. Before and after each test it clears
 * GlobalState.databaseManager and the static self-typed fields of the listed classes, so the next
 * getInstance builds objects for the current Robolectric application; it also starts the weather
 * server when asked. start launches the IxreVia activity and blocks through await until the
 * weather page shows a publish time. The text helpers read a TextView under a view or an activity.
 */
package com.IxreVia.testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.IxreVia;
import com.IxreVia.R;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.almanac.WeatherManager2;
import com.IxreVia.db.ConstellationDb;
import com.IxreVia.db.DatabaseManager;
import com.IxreVia.db.IxreViaDb;
import com.IxreVia.db.ShenxiaoDb;
import com.IxreVia.db.UserDb;
import com.IxreVia.share.ActivityRouter;
import com.IxreVia.stub.WeatherServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's singletons outlive a test's application: reset them; wait for background work; start the app. */
public final class AppState extends ExternalResource {
	private final boolean weatherServer;

	/** As a rule: a fresh app around each test, with the weather server replacement if asked. */
	public AppState(boolean weatherServer) {
		this.weatherServer = weatherServer;
	}

	@Override
	protected void before() throws Exception {
		reset();
		if (weatherServer)
			WeatherServer.start();
	}

	@Override
	protected void after() {
		try {
			// after() cannot throw checked exceptions, so reflection failures are rethrown
			// unchecked and still fail the test.
			reset();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void reset() throws Exception {
		GlobalState.databaseManager = null;
		// Only static fields whose type is exactly the declaring class are nulled, such as a
		// DatabaseManager field inside DatabaseManager; static fields of any other type keep their
		// values.
		for (Class<?> c : new Class<?>[] { DatabaseManager.class, UserDb.class, IxreViaDb.class, ShenxiaoDb.class,
				ConstellationDb.class, DataQuery.class, WeatherDao.class, WeatherManager2.class, ActivityRouter.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
	}

	/** Runs the main looper until done holds (a background thread's result has been shown). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 300 rounds of 50 ms, about 15 s of real time, with the looper drained each round
		// so that results posted by background threads reach the views; the final assert fails the
		// test on timeout.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Starts the launcher (skipGuide: as a later run, the guide seen) and waits for its weather. */
	public static IxreVia start(boolean skipGuide) throws Exception {
		if (skipGuide)
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean("RunFirstTime", false).commit();
		IxreVia a = Robolectric.buildActivity(IxreVia.class).setup().get();
		// 1.2 s of looper time lets delayed startup work run before the wait on the weather.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		Field page = IxreVia.class.getDeclaredField("weatherPage"); // package-private
		page.setAccessible(true);
		View weather = (View) page.get(a);
		await(() -> text(weather, R.id.tvTime).contains("发布"));
		return a;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
