/*
 * Walks the twelve buttons of FunctionView on a later run. For each it checks the label, the hot
 * or new flag drawable and the activity its click starts, with the later entries carrying a TITLE
 * string resource. It then drops the network, so a web entry starts nothing and shows a dialog
 * whose positive button opens the wireless settings. Finally it checks that the title opens
 * ActivityAbout.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.IxreVia.View.Widget.FunctionView;
import com.IxreVia.testutil.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The function grid on page 0 of a later run. */
@RunWith(RobolectricTestRunner.class)
public class GridJobTest {

	@Rule
	public final AppState app = new AppState(true);

	@Test
	public void buttonsOpenScreensAndOfflineOffersSettings() throws Exception {
		IxreVia a = AppState.start(true);
		FunctionView grid = a.functionPage;
		ShadowActivity sa = shadowOf(a);

		String[] names = { "星座", "周公解梦", "生肖血型", "血型配对", "心理测试", "生物节律", "彩票", "快递", "酒店", "旅游", "查号", "打折" };
		Class<?>[] opens = { ActivityConstellation.class, ActivityDream.class, ActivityBlood.class, ActivityJob.class,
				ActivityTest.class, ActivityBodyEmotion.class, ActivityCaiPiao.class, ActivityWeb.class, ActivityWeb.class,
				ActivityWeb.class, ActivityWeb.class, ActivityWeb.class };
		int hot = R.drawable.icon_hot, neu = R.drawable.icon_new;
		// A 0 means the button has no flag background; any other entry is the drawable resource id
		// the flag was created from.
		int[] flags = { hot, neu, 0, 0, hot, hot, neu, 0, 0, 0, 0, 0 };
		ViewGroup rows = (ViewGroup) grid.findViewById(R.id.llFunction);
		assertEquals(3, rows.getChildCount());
		View[] buttons = new View[12];
		for (int i = 0; i < 12; i++) {
			// Buttons sit four to a row in three rows, so index i is row i / 4 and column i % 4,
			// and the button is that cell's first child. For example, i = 6 is row 1, column 2.
			View b = buttons[i] = ((ViewGroup) ((ViewGroup) rows.getChildAt(i / 4)).getChildAt(i % 4)).getChildAt(0);
			assertEquals(names[i], text(b, R.id.tvName));
			Drawable flag = b.findViewById(R.id.tvFlag).getBackground();
			assertEquals(names[i], flags[i], flag == null ? 0 : shadowOf(flag).getCreatedFromResId());
			b.performClick();
			Intent next = sa.getNextStartedActivity();
			assertEquals(names[i], opens[i].getName(), next.getComponent().getClassName());
			// Index 6 is 彩票, so ActivityCaiPiao's intent carries a TITLE resource id as well.
			if (i >= 6) // the web entries carry their title
				assertEquals(names[i], a.getString(next.getIntExtra("TITLE", 0)));
		}

		// offline a web entry starts nothing and offers the network settings; "是" opens them
		shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		buttons[10].performClick();
		assertNull(sa.getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the looper so work posted by the dialog click runs before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, sa.getNextStartedActivity().getAction());

		grid.findViewById(R.id.tvTitle).performClick();
		assertEquals(ActivityAbout.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
	}
}
