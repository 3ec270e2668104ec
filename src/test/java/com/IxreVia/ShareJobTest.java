package com.IxreVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.IxreVia.almanac.ConfigStore;
import com.weibo.sdk.android.WeiboException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 13: share from a result page through Weibo (stand-in) and ActivityEditWeibo. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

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
		ActivityEditWeibo edit = Robolectric.buildActivity(ActivityEditWeibo.class, share()).setup().get();
		String text = ((TextView) edit.findViewById(R.id.etContent)).getText().toString();
		assertEquals(84, text.length());
		assertTrue(text.endsWith("..."));
		assertEquals(edit.getString(R.string.weibo_remain, 1),
				((TextView) edit.findViewById(R.id.tvRemain)).getText().toString());

		edit.findViewById(R.id.imgShortcut).performClick();
		assertEquals(ActivityFullImg.class.getName(),
				shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		edit.findViewById(R.id.tvHide).performClick();
		assertEquals(View.GONE, edit.findViewById(R.id.imgShortcut).getVisibility());

		edit.findViewById(R.id.tvSend).performClick();
		assertEquals(edit.getString(R.string.weibo_send_success), ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void storedTokenIsReusedUntilItExpires() {
		ConfigStore store = new ConfigStore(RuntimeEnvironment.getApplication());
		store.putString("TOKEN", "stored");
		store.putLong("EXPIRE_TIME", System.currentTimeMillis() + 60000);
		share();
		assertEquals("stored", store.getString("TOKEN"));

		store.putLong("EXPIRE_TIME", System.currentTimeMillis() - 1000);
		share();
		assertNotEquals("stored", store.getString("TOKEN"));
		assertTrue(store.getLong("EXPIRE_TIME") > System.currentTimeMillis());
	}

	@Test
	public void errorCodeMapsToItsMessage() {
		assertEquals("提交相同的信息", ActivityEditWeibo.describeError(new WeiboException("{\"error_code\":20019}")));
		assertEquals("未知错误", ActivityEditWeibo.describeError(new WeiboException("{\"error_code\":1}")));
	}
}
