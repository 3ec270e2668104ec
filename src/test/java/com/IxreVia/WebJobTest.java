/*
 * Tests ActivityWeb and ActivityCaiPiao through Robolectric shadows, without the weather server.
 * ShadowWebView records loaded URLs, client calls and back invocations, shadow telephony supplies
 * device ids, and shadow activities capture started intents. The order is web page load and back
 * handling, then the lottery page's sid and its query button. The query opens ActivityWeb with the
 * results and finishes the lottery screen. Last comes the offline path, which goes through an
 * alert dialog to the wireless settings.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.IxreVia.testutil.AppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web pages (ActivityWeb) and the lottery screen (ActivityCaiPiao). */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

	/**
	 * false means no weather server, but the singletons are still reset before and after each
	 * test.
	 */
	@Rule
	public final AppState app = new AppState(false);

	/**
	 * Sends a full down-and-up pair, so one call of back() is one complete press, whichever of the
	 * two events the activity reacts to.
	 */
	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void webPageLoadsAndBackWalksHistory() {
		// TITLE is passed as a string resource id, and the activity resolves it to the title text
		// 快递.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWeb.class)
				.putExtra("URL", "http://localhost/a").putExtra("TITLE", R.string.function_fex);
		ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
		assertEquals("快递", text(web, R.id.tvTitle));
		WebView view = (WebView) web.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(view);
		assertEquals("http://localhost/a", page.getLastLoadedUrl());
		// Each load is pushed by hand, since the shadow's history is what canGoBack consults. With
		// a and b pushed, the first back goes back in the WebView, and the second back, with one
		// entry left, finishes the activity.
		page.pushEntryToHistory("http://localhost/a");
		// a link opens inside the WebView
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "http://localhost/b"));
		assertEquals("http://localhost/b", page.getLastLoadedUrl());
		page.pushEntryToHistory("http://localhost/b");

		back(web);
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(web.isFinishing());
		back(web);
		assertTrue(web.isFinishing());
	}

	/** The sid sent to the lottery page, for a device with these ids. */
	private static String sid(String deviceId, String subscriberId) {
		// The ids are set on the shadow TelephonyManager after get() but before setup() runs
		// onCreate, because the sid must be in the first URL the page loads.
		ActivityController<ActivityCaiPiao> c = Robolectric.buildActivity(ActivityCaiPiao.class);
		TelephonyManager tm = c.get().getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId(deviceId);
		shadowOf(tm).setSubscriberId(subscriberId);
		String url = shadowOf((WebView) c.setup().get().findViewById(R.id.webView)).getLastLoadedUrl();
		// Everything after "&sid=" is taken as the sid, so this relies on the sid being the URL's
		// last parameter.
		return url.substring(url.indexOf("&sid=") + 5);
	}

	@Test
	public void lotterySidAndQuery() {
		// md5 "ee7312e93d57adef…": digits stay, letters become their codes ('e' = 101), cut to 15
		assertEquals("t101101731210193", sid("861234567890123", null));
		// no device id: the subscriber id (md5 "8b11b1d7ec69d05c…")
		assertEquals("t898119811007101", sid(null, "460001234567890"));

		ActivityCaiPiao lottery = Robolectric.setupActivity(ActivityCaiPiao.class);
		lottery.findViewById(R.id.tvQuery).performClick();
		// The captured intent is replayed below to build the results page exactly as the lottery
		// screen asked for it.
		Intent results = shadowOf(lottery).getNextStartedActivity();
		assertEquals(ActivityWeb.class.getName(), results.getComponent().getClassName());
		assertTrue(lottery.isFinishing());
		// the results page is titled 开奖查询 and its 彩票 button leads back to the lottery
		ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, results).setup().get();
		assertEquals(results.getStringExtra("URL"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("开奖查询", text(web, R.id.tvTitle));
		web.findViewById(R.id.tvQuery).performClick();
		assertEquals(ActivityCaiPiao.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

		// offline the query offers the network settings and the screen stays
		ActivityCaiPiao offline = Robolectric.setupActivity(ActivityCaiPiao.class);
		// With no active network, the click starts nothing and only shows the dialog; its positive
		// button then opens the wireless settings by action.
		shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		offline.findViewById(R.id.tvQuery).performClick();
		assertNull(shadowOf(offline).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
		assertFalse(offline.isFinishing());
	}
}
