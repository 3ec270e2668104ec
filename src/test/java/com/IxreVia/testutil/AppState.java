package com.IxreVia.testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.IxreVia.Common.GlobalState;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.almanac.WeatherDao;
import com.IxreVia.almanac.WeatherManager2;
import com.IxreVia.db.ConstellationDb;
import com.IxreVia.db.DatabaseManager;
import com.IxreVia.db.IxreViaDb;
import com.IxreVia.db.ShenxiaoDb;
import com.IxreVia.db.UserDb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/** The app's singletons outlive a test's application: reset them; wait for background work. */
public final class AppState {

	public static void reset() throws Exception {
		GlobalState.picker = null;
		for (Class<?> c : new Class<?>[] { DatabaseManager.class, UserDb.class, IxreViaDb.class, ShenxiaoDb.class,
				ConstellationDb.class, DataQuery.class, WeatherDao.class, WeatherManager2.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
	}

	/** Runs the main looper until done holds (a background thread's result has been shown). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
