/*
 * Runs the app under Robolectric against a local weather server and reports what the screen shows.
 * It marks the first-run guide as seen and builds the activity named by the activity property. It
 * then polls: each pass runs 200 ms of looper time, sleeps 100 ms of real time and rebuilds the
 * text list. Polling ends when a Celsius sign appears or after 150 passes, and then the visible
 * texts are printed and the decor view is drawn into a PNG.
 */
package com.IxreVia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxreVia.stub.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test (surefire's default run leaves it out):
 * mvn -B -q test -Dtest=StartApp [-Dactivity=MainActivity]
 * Starts the weather server replacement, then the activity through the real manifest and
 * resources, runs the main looper until the weather shows, prints the visible texts and writes
 * target/&lt;activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		WeatherServer.start();
		// A later run: the first-run guide has been seen.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("RunFirstTime", false).commit();
		// Without the property, the IxreVia activity starts. Any other name is resolved in
		// com.IxreVia and must be an Activity, or asSubclass throws ClassCastException.
		String name = System.getProperty("activity", "IxreVia");
		Class<? extends Activity> cls = Class.forName("com.IxreVia." + name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls).setup().get();
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < 150 && texts.indexOf("\u2103") < 0; i++) {
			ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
			// The real sleep lets work outside the main looper progress between idles.
			Thread.sleep(100);
			texts.setLength(0);
			collect(root, texts);
		}
		System.out.println(texts);
		// The bitmap takes the root's laid-out size, which follows the w360dp-h640dp qualifier.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/" + name + ".png");
		WeatherServer.stop();
	}

	/**
	 * Collects texts depth-first in child order. It skips empty TextViews, and it skips any view
	 * that is not VISIBLE along with its whole subtree.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
