package com.IxreVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxreVia.View.Widget.FunctionView;
import com.IxreVia.testutil.AppState;
import com.IxreVia.stub.WeatherServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: the function grid on page 0 of a later run. */
@RunWith(RobolectricTestRunner.class)
public class GridJobTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		WeatherServer.start();
	}

	@After
	public void tearDown() throws Exception {
		AppState.reset();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void buttonsOpenScreensAndOfflineOffersSettings() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("RunFirstTime", false).commit();
		IxreVia a = Robolectric.buildActivity(IxreVia.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		AppState.await(() -> text(a.firstPage, R.id.tvTime).contains("发布"));
		FunctionView grid = a.secondPage;
		ShadowActivity sa = shadowOf(a);

		String[] names = { "星座", "周公解梦", "生肖血型", "血型配对", "心理测试", "生物节律", "彩票", "快递", "酒店", "旅游", "查号", "打折" };
		Class<?>[] opens = { ActivityConstellation.class, ActivityDream.class, ActivityBlood.class, ActivityJob.class,
				ActivityTest.class, ActivityBodyEmotion.class, ActivityCaiPiao.class, ActivityWeb.class, ActivityWeb.class,
				ActivityWeb.class, ActivityWeb.class, ActivityWeb.class };
		int hot = R.drawable.icon_hot, neu = R.drawable.icon_new;
		int[] flags = { hot, neu, 0, 0, hot, hot, neu, 0, 0, 0, 0, 0 };
		ViewGroup rows = (ViewGroup) grid.findViewById(R.id.llFunction);
		assertEquals(3, rows.getChildCount());
		View[] buttons = new View[12];
		for (int i = 0; i < 12; i++) {
			View b = buttons[i] = ((ViewGroup) ((ViewGroup) rows.getChildAt(i / 4)).getChildAt(i % 4)).getChildAt(0);
			assertEquals(names[i], text(b, R.id.tvName));
			Drawable flag = b.findViewById(R.id.tvFlag).getBackground();
			assertEquals(names[i], flags[i], flag == null ? 0 : shadowOf(flag).getCreatedFromResId());
			b.performClick();
			Intent next = sa.getNextStartedActivity();
			assertEquals(names[i], opens[i].getName(), next.getComponent().getClassName());
			if (i >= 6) // the web entries carry their title
				assertEquals(names[i], a.getString(next.getIntExtra("TITLE", 0)));
		}

		// offline a web entry starts nothing and offers the network settings; "否" closes the dialog
		shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		buttons[10].performClick();
		assertNull(sa.getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(sa.getNextStartedActivity());

		// the ad bar with no ad offers the same dialog; "是" opens the system's network settings
		grid.findViewById(R.id.llAd).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, sa.getNextStartedActivity().getAction());

		grid.findViewById(R.id.tvTitle).performClick();
		assertEquals(ActivityAbout.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
	}
}
