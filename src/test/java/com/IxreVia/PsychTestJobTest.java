package com.IxreVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.IxreVia.weather.model.TestItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: a question, a choice, the result page with heading and text, then a new question. */
@RunWith(RobolectricTestRunner.class)
public class PsychTestJobTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void choiceOpensResultAndClosingLoadsAnotherQuestion() {
		ActivityTest test = Robolectric.setupActivity(ActivityTest.class);
		TestItem item = test.testItem;
		assertEquals(item.question, text(test, R.id.tvQuestion));
		// even items offer four options: "无" hides the fifth
		assertEquals("无".equals(item.optionE) ? View.GONE : View.VISIBLE, test.findViewById(R.id.rbE).getVisibility());

		test.findViewById(R.id.tvStart).performClick();
		assertEquals(test.getString(R.string.no_selection), ShadowToast.getTextOfLatestToast());

		((RadioGroup) test.findViewById(R.id.radioGroup1)).check(R.id.rbB);
		test.findViewById(R.id.tvStart).performClick();
		Intent next = shadowOf(test).getNextStartedActivity();
		ActivityTestResult page = Robolectric.buildActivity(ActivityTestResult.class, next).setup().get();
		assertEquals(item.resultB.substring(0, 4), text(page, R.id.tvHead));
		assertEquals("　　　　　　" + item.resultB.substring(4), text(page, R.id.tvContent));
		assertEquals(page.getString(R.string.test_your_choice) + item.answerB, text(page, R.id.tvSelect));

		page.findViewById(R.id.tvStart).performClick();
		shadowOf(test).receiveResult(next, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertNotEquals(item.question, test.testItem.question);
		assertEquals(test.testItem.question, text(test, R.id.tvQuestion));
	}

	@Test
	public void shortResultShowsTheFailureText() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityTestResult.class)
				.putExtra("KEY_SELECT", "A").putExtra("KEY_RESULT", "外向开朗");
		ActivityTestResult page = Robolectric.buildActivity(ActivityTestResult.class, in).setup().get();
		assertEquals("数据查询失败", text(page, R.id.tvContent));
	}
}
