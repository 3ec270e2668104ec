/*
 * Exercises ActivityDream's three ways to a result: a hot-dream tag, a category popup list and the
 * search box. Each of them starts ActivityDreamResult, whose tvResult the helper reads. Tags and
 * list items show one text with a line break after each 。, while a search shows every match as its
 * own paragraph. An empty or unknown search only toasts and starts nothing.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hot dreams, categories and the search box lead to the result page. */
@RunWith(RobolectricTestRunner.class)
public class DreamJobTest {

	/**
	 * Builds the result page from the last intent ActivityDream started and returns its tvResult
	 * text. Call it only after a click that starts an activity, or there is no intent to build the
	 * page from.
	 */
	private static String result(ActivityDream dream) {
		Intent next = shadowOf(dream).getNextStartedActivity();
		ActivityDreamResult page = Robolectric.buildActivity(ActivityDreamResult.class, next).setup().get();
		return text(page, R.id.tvResult);
	}

	@Test
	public void hotCategoryAndSearchOpenTheResult() {
		ActivityDream dream = Robolectric.buildActivity(ActivityDream.class).setup().windowFocusChanged(true).get();
		assertEquals(12, dream.hotItems.size());
		TextView hot = (TextView) dream.hotItems.get(0);
		hot.performClick();
		// a tag's result (mode 1) breaks the line after each "。"
		assertEquals(dream.resultText.replace("。", "。\n"), result(dream));
		// The tag's result text starts with the tag's own text followed by a full-width comma.
		assertTrue(dream.resultText.startsWith((String) hot.getTag() + "，"));

		dream.findViewById(R.id.llSort).findViewWithTag("动物").performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lvDream);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("梦见蛇，预示近期动物方面有新的变化。\n宜保持平常心。\n", result(dream));

		// the search box (mode 0) lists every partial match, one per paragraph
		((EditText) dream.findViewById(R.id.etSearch)).setText("下");
		dream.findViewById(R.id.tvSearch).performClick();
		assertEquals("梦见下雨：梦见下雨，预示近期自然方面有新的变化。宜保持平常心。\n\n"
				+ "梦见下雪：梦见下雪，预示近期自然方面有新的变化。宜保持平常心。", result(dream));
	}

	@Test
	public void emptyAndUnknownSearchesToast() {
		ActivityDream dream = Robolectric.buildActivity(ActivityDream.class).setup().windowFocusChanged(true).get();
		dream.findViewById(R.id.tvSearch).performClick();
		assertEquals(dream.getString(R.string.dream_not_input), ShadowToast.getTextOfLatestToast());
		((EditText) dream.findViewById(R.id.etSearch)).setText("火星");
		dream.findViewById(R.id.tvSearch).performClick();
		// The not-found toast appends the query after a colon.
		assertEquals(dream.getString(R.string.dream_not_found) + ":火星", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dream).getNextStartedActivity());
	}
}
