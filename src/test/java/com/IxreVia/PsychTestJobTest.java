/*
 * Follows one psychology question through ActivityTest. It loads questions until one has only four
 * options, submits with no choice to get a toast, then chooses B to start ActivityTestResult. On
 * that page it checks the heading, the indented body, the chosen answer and the share text.
 * Closing the result page and feeding its result back to ActivityTest loads a new question with no
 * option checked. A second case shows that a result text too short to split gives the failure
 * text.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.IxreVia.weather.model.TestItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A question, a choice, the result page with heading and text, then a new question. */
@RunWith(RobolectricTestRunner.class)
public class PsychTestJobTest {

	@Test
	public void choiceOpensResultAndClosingLoadsAnotherQuestion() {
		ActivityTest test = Robolectric.setupActivity(ActivityTest.class);
		// "new" loads another question; even items offer four options: "无" hides the fifth
		for (int i = 0; i < 40 && !"无".equals(test.testItem.optionE); i++)
			test.findViewById(R.id.tvNew).performClick();
		TestItem item = test.testItem;
		assertEquals("无", item.optionE);
		assertEquals(View.GONE, test.findViewById(R.id.rbE).getVisibility());
		assertEquals(item.question, text(test, R.id.tvQuestion));

		test.findViewById(R.id.tvStart).performClick();
		assertEquals(test.getString(R.string.no_selection), ShadowToast.getTextOfLatestToast());

		RadioGroup options = (RadioGroup) test.findViewById(R.id.radioGroup1);
		options.check(R.id.rbB);
		test.findViewById(R.id.tvStart).performClick();
		Intent next = shadowOf(test).getNextStartedActivity();
		ActivityTestResult page = Robolectric.buildActivity(ActivityTestResult.class, next).setup().get();
		// The first four characters of resultB form the heading, and the rest follows six
		// full-width spaces in the body.
		assertEquals(item.resultB.substring(0, 4), text(page, R.id.tvHead));
		assertEquals("　　　　　　" + item.resultB.substring(4), text(page, R.id.tvContent));
		assertEquals(page.getString(R.string.test_your_choice) + item.answerB, text(page, R.id.tvSelect));
		// the share text names the question's subject
		assertEquals(page.getString(R.string.share_content, page.getString(R.string.function_test), item.subject)
				+ text(page, R.id.tvSelect) + item.resultB, page.weiboText);

		page.findViewById(R.id.tvStart).performClick();
		// Robolectric does not deliver results between activities by itself, so the page's result
		// code and intent are passed to ActivityTest by hand.
		shadowOf(test).receiveResult(next, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertEquals(test.testItem.question, text(test, R.id.tvQuestion));
		assertEquals(-1, options.getCheckedRadioButtonId());
	}

	@Test
	public void shortResultShowsTheFailureText() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityTestResult.class)
				.putExtra("KEY_SELECT", "A").putExtra("KEY_RESULT", "外向开朗");
		ActivityTestResult page = Robolectric.buildActivity(ActivityTestResult.class, in).setup().get();
		// The four-character result leaves nothing after the heading, so the body shows the
		// failure text.
		assertEquals("数据查询失败", text(page, R.id.tvContent));
	}
}
