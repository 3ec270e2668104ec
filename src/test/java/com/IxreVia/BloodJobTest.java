/*
 * Robolectric test that drives ActivityBlood twice: first a zodiac tile plus a popup button, then
 * the blood-type panel and its AB button. Each time it builds the started ActivityBloodResult from
 * the latest intent and checks its title and text.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A zodiac field and a blood type each open ActivityBloodResult. */
@RunWith(RobolectricTestRunner.class)
public class BloodJobTest {

	/**
	 * Uses the intent that blood started most recently, so it must be called right after the click
	 * that launches the result page.
	 */
	private static ActivityBloodResult result(ActivityBlood blood) {
		return Robolectric.buildActivity(ActivityBloodResult.class, shadowOf(blood).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void zodiacFieldAndBloodTypeOpenTheirResults() {
		ActivityBlood blood = Robolectric.buildActivity(ActivityBlood.class).setup().windowFocusChanged(true).get();
		blood.findViewById(R.id.llShenXiao).findViewWithTag("午马").performClick();
		// The tile click opens a popup; the fourth child (index 3) of its llBottom row is the
		// button whose text is asserted below.
		ViewGroup bottom = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.llBottom);
		bottom.getChildAt(3).performClick();
		ActivityBloodResult page = result(blood);
		assertEquals("午马", text(page, R.id.tvBlood));
		assertEquals("属马的2013运：午马年出生的人优雅公正，为人浪漫善感。", text(page, R.id.tvResultBlood));

		blood.findViewById(R.id.tvBloodButton).performClick();
		assertEquals(View.VISIBLE, blood.findViewById(R.id.rlBlood).getVisibility());
		blood.findViewById(R.id.tvAb).performClick();
		page = result(blood);
		assertEquals("AB型血", text(page, R.id.tvBlood));
		assertEquals("AB型血的人冷静理性，兼具多面，善于分析。", text(page, R.id.tvResultBlood));
	}
}
