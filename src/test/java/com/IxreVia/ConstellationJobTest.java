/*
 * Drives the constellation screens under Robolectric. Clicking the first sign in
 * ActivityConstellation's grid opens a topic popup. A topic there starts
 * ActivityConstellationResult with KEY set, and that page's tvResult shows the sign's text. A
 * second case starts the result page directly with a KEY that has no text and expects the failure
 * toast.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A sign opens the topic popup, a topic opens the result page with its text. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationJobTest {

	@Test
	public void signAndTopicOpenTheResultText() {
		ActivityConstellation grid = Robolectric.setupActivity(ActivityConstellation.class);
		// Runs the main looper's posted work before the grid's children are read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView gv = (GridView) grid.findViewById(R.id.gvFunction);
		View first = gv.getChildAt(0);
		gv.performItemClick(first, 0, 0);
		// Lets 200 ms of looper time pass, so the popup shown after the item click is the latest
		// one.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		ViewGroup top = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.llTop);
		top.getChildAt(1).performClick();

		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals("feature", next.getStringExtra("KEY"));
		ActivityConstellationResult page = Robolectric.buildActivity(ActivityConstellationResult.class, next).setup().get();
		// The sign's name is the first three characters of zodiacNames[0]. The expected text
		// repeats it before the colon and inside the sentence.
		String sign = grid.zodiacNames[0].substring(0, 3);
		assertEquals(sign + "的特点：" + sign + "的人勇敢直率。", text(page, R.id.tvResult));
	}

	@Test
	public void missingTextToastsTheFailure() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityConstellationResult.class)
				.putExtra("KEY_TOPIC", "白羊座").putExtra("KEY", "nothing").putExtra("TITLE", "x");
		ActivityConstellationResult page = Robolectric.buildActivity(ActivityConstellationResult.class, in).setup().get();
		assertEquals(page.getString(R.string.constellation_fail), ShadowToast.getTextOfLatestToast());
	}
}
