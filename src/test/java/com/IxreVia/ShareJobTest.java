/*
 * Shares a psychology result through ActivityEditWeibo. The share button starts the editor with
 * the page's weiboText as content. The editor cuts that text to fit, shows the remaining count,
 * opens and closes the full-size picture, hides it and sends. Another case shows that a stored
 * TOKEN in ConfigStore is kept while EXPIRE_TIME lies ahead and is replaced, with a later expiry,
 * once it has passed. The last case sends without a token and expects the mapped error toast, plus
 * 未知错误 for an unlisted code.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.IxreVia.almanac.ConfigStore;
import com.IxreVia.testutil.AppState;
import com.weibo.sdk.android.WeiboException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share from a result page through Weibo (stand-in) and ActivityEditWeibo. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

	/**
	 * Fifty repetitions of a two-character word give a 100-character result, long enough that the
	 * share text must be cut.
	 */
	private static String longText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 50; i++) sb.append("外向");
		return sb.toString();
	}

	/** Opens a test result page, clicks its share button and returns the started intent. */
	private static Intent share() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityTestResult.class)
				.putExtra("KEY_FUNCTION", "性格").putExtra("KEY_SELECT", "A").putExtra("KEY_RESULT", longText());
		ActivityTestResult page = Robolectric.buildActivity(ActivityTestResult.class, in).setup().get();
		page.findViewById(R.id.tvShare).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(ActivityEditWeibo.class.getName(), next.getComponent().getClassName());
		assertEquals(page.weiboText, next.getStringExtra("content"));
		return next;
	}

	@Test
	public void shareOpensEditorThatCutsTogglesAndSends() {
		// share() checks the editor intent itself and returns it, so the editor is built with the
		// page's share text as its content.
		ActivityEditWeibo edit = Robolectric.buildActivity(ActivityEditWeibo.class, share()).setup().get();
		String text = text(edit, R.id.etContent);
		// The editor cuts the content to 84 characters ending in three dots, which leaves the
		// remain counter at 1.
		assertEquals(84, text.length());
		assertTrue(text.endsWith("..."));
		assertEquals(edit.getString(R.string.weibo_remain, 1), text(edit, R.id.tvRemain));

		// the thumbnail opens the full-size picture, which a tap closes
		edit.findViewById(R.id.imgShortcut).performClick();
		ActivityFullImg full = Robolectric.buildActivity(ActivityFullImg.class, shadowOf(edit).getNextStartedActivity())
				.setup().get();
		View img = full.findViewById(R.id.imgFull);
		// A positive bitmap width shows that the picture was decoded into the background.
		assertTrue(((BitmapDrawable) img.getBackground()).getBitmap().getWidth() > 0);
		img.performClick();
		assertTrue(full.isFinishing());
		edit.findViewById(R.id.tvHide).performClick();
		assertEquals(View.GONE, edit.findViewById(R.id.imgShortcut).getVisibility());

		edit.findViewById(R.id.tvSend).performClick();
		assertEquals(edit.getString(R.string.weibo_send_success), ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void storedTokenIsReusedUntilItExpires() {
		ConfigStore store = new ConfigStore(RuntimeEnvironment.getApplication());
		// EXPIRE_TIME is in epoch milliseconds, and one minute ahead keeps the stored token
		// through the share.
		store.putString("TOKEN", "stored");
		store.putLong("EXPIRE_TIME", System.currentTimeMillis() + 60000);
		share();
		assertEquals("stored", store.getString("TOKEN"));

		// An expiry one second in the past makes share() sign in again, storing a new token and a
		// future expiry.
		store.putLong("EXPIRE_TIME", System.currentTimeMillis() - 1000);
		share();
		assertNotEquals("stored", store.getString("TOKEN"));
		assertTrue(store.getLong("EXPIRE_TIME") > System.currentTimeMillis());
	}

	/** An editor without a sign-in (as after a restart: no token) fails to send; the error code's text is toasted. */
	@Test
	public void failedSendToastsTheMappedError() throws Exception {
		AppState.reset();
		ActivityEditWeibo edit = Robolectric.setupActivity(ActivityEditWeibo.class);
		edit.findViewById(R.id.tvSend).performClick();
		assertEquals(edit.getString(R.string.weibo_send_fail, "Token不合法"), ShadowToast.getTextOfLatestToast());
		// no user path gives a code outside the table
		assertEquals("未知错误", ActivityEditWeibo.describeError(new WeiboException("{\"error_code\":1}")));
	}
}
