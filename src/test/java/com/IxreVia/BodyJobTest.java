/*
 * Robolectric tests for the biorhythm page and its curve view. The first walks the page: an empty
 * start toasts, and a birthday is picked through the date dialog. Then the curve page shows, a tap
 * and query dates move the displayed day, and a second person and the mode survive a rebuild. The
 * second drives BodyCurveView alone with fixed day counts and checks its callback strings.
 * Expected scores come from s, and the default time zone is pinned for each test.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.IxreVia.View.Widget.BodyCurveView;
import com.IxreVia.weather.model.Bounds;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Birthdays through the picker, the curve page with its scores, day taps, curve buttons and query dates. */
@RunWith(RobolectricTestRunner.class)
public class BodyJobTest {
	private TimeZone zone;

	@Before
	public void setUp() {
		// the app counts days between local midnights; a zone without summer time keeps them whole
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** read right after each app action, so a run that crosses midnight agrees with the app */
	private static LocalDate today() {
		return LocalDate.now();
	}

	/**
	 * Clicking the field opens the date dialog; the latest dialog is filled field by field and
	 * confirmed with btOK.
	 */
	private static void pick(ActivityBodyEmotion a, int field, LocalDate d) {
		a.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etYear)).setText("" + d.getYear());
		((EditText) dialog.findViewById(R.id.etMonth)).setText("" + d.getMonthValue());
		((EditText) dialog.findViewById(R.id.etDay)).setText("" + d.getDayOfMonth());
		dialog.findViewById(R.id.btOK).performClick();
	}

	/**
	 * The 1500×400 bitmap only gives the view something to draw on, while the ShadowCanvas records
	 * paths and paints. Drawing also fires the view's callbacks, which is why scores are asserted
	 * after each draw.
	 */
	private static ShadowCanvas draw(ActivityBodyEmotion a) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1500, 400, Bitmap.Config.ARGB_8888));
		a.curveView.draw(canvas);
		return Shadows.shadowOf(canvas);
	}

	private static String s(int day, int cycle) {
		// The cast truncates: s(5, 23) is 50 × sin(1.366) + 50 ≈ 98.95, giving "98", and s(7, 28)
		// is exactly 100.
		return String.valueOf((int) (50 * Math.sin(2 * Math.PI * day / cycle) + 50));
	}

	/** scores on the page (body, emotion, intellect) and the date shown, for persons born b (and c) */
	private static void assertDay(ActivityBodyEmotion a, LocalDate date, LocalDate b, LocalDate c) {
		boolean two = c != null;
		// e is never read when c is null.
		int d = (int) DAYS.between(b, date), e = two ? (int) DAYS.between(c, date) : -1;
		String expected = "", shown = "";
		int[] cycles = { 23, 28, 33 };
		int[] ids = two ? new int[] { R.id.tvSinewScore2, R.id.tvEmotionScore2, R.id.tvIntelligenceScore2 }
				: new int[] { R.id.tvSinewScore, R.id.tvEmotionScore, R.id.tvIntelligenceScore };
		for (int i = 0; i < 3; i++) {
			// Each score ends with a space, and two-person mode joins them as first/second, such
			// as "98/50 ".
			expected += s(d, cycles[i]) + (two ? "/" + s(e, cycles[i]) : "") + " ";
			shown += text(a, ids[i]) + " ";
			assertEquals(View.VISIBLE, a.findViewById(ids[i]).getVisibility());
		}
		assertEquals(expected, shown);
		// Month and day are shown without leading zeros.
		assertEquals(date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth(), text(a, R.id.tvSpecifiedDate));
	}

	@Test
	public void birthdaysCurvesDaysAndQueryDates() {
		ActivityBodyEmotion a = Robolectric.buildActivity(ActivityBodyEmotion.class).setup().get();
		// In single-person mode the second birthday field starts hidden.
		assertEquals(View.GONE, a.findViewById(R.id.tvBirthdayVisitor).getVisibility());
		a.findViewById(R.id.tvStart).performClick();
		assertEquals(a.getString(R.string.body_no_date_input), ShadowToast.getTextOfLatestToast());

		LocalDate birthday = today().minusDays(100);
		pick(a, R.id.tvBirthday, birthday);
		assertEquals(birthday.toString(), text(a, R.id.tvBirthday));
		a.findViewById(R.id.tvStart).performClick();
		// Child 1 of vfMain is the curve page, and child 0 the input page.
		assertEquals(1, ((ViewFlipper) a.findViewById(R.id.vfMain)).getDisplayedChild());
		assertEquals("节律曲线", text(a, R.id.tvTitle));
		draw(a);
		assertDay(a, today(), birthday, null);

		// a tap on the sixth column (yesterday + 5)
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			a.curveView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 80 + 5 * 1400 / 29 + 4, 100, 0));
		// The tap above is at x = 80 + 241 + 4 = 325, since 7000 / 29 is 241 in integer division.
		draw(a);
		// Column 5 counted from yesterday is today + 4.
		assertDay(a, today().plusDays(4), birthday, null);

		// a query date redraws from that date; one before the birthday toasts
		LocalDate query = birthday.plusDays(110);
		// birthday is today − 100, so the query date is today + 10.
		pick(a, R.id.tvSpecifiedDate, query);
		draw(a);
		assertDay(a, query, birthday, null);
		// A date one day before the birthday is refused with a toast.
		pick(a, R.id.tvSpecifiedDate, birthday.minusDays(1));
		assertEquals("无法获取出生日期在查询日期之后的数据", ShadowToast.getTextOfLatestToast());

		// back, two persons; both birthdays and the mode are remembered on the next start
		a.findViewById(R.id.tvBack).performClick();
		assertEquals(0, ((ViewFlipper) a.findViewById(R.id.vfMain)).getDisplayedChild());
		a.findViewById(R.id.tvStartVisitor).performClick();
		// Today − 40, which is 60 days after the first person's birth.
		LocalDate visitor = birthday.plusDays(60);
		pick(a, R.id.tvBirthdayVisitor, visitor);
		a.findViewById(R.id.tvStart).performClick();
		// A fresh activity must restore both birthdays and the two-person mode from what the
		// previous one stored.
		a = Robolectric.buildActivity(ActivityBodyEmotion.class).setup().get();
		assertEquals(birthday.toString(), text(a, R.id.tvBirthday));
		assertEquals(visitor.toString(), text(a, R.id.tvBirthdayVisitor));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvBirthdayVisitor).getVisibility());
		a.findViewById(R.id.tvStart).performClick();
		draw(a);
		assertDay(a, today(), birthday, visitor);
		// In two-person mode the single-person score views are hidden, and the views ending in 2
		// carry first/second pairs.
		assertEquals(View.GONE, a.findViewById(R.id.tvSinewScore).getVisibility());

		// a curve button shows that curve alone (both persons' lines), a second tap all again
		a.findViewById(R.id.tvEmotion).performClick();
		ShadowCanvas canvas = draw(a);
		// Two paths: the emotion curve for each person, both drawn in the same colour.
		assertEquals(2, canvas.getPathPaintHistoryCount());
		for (int i = 0; i < 2; i++)
			assertEquals(0xff0da501, canvas.getDrawnPathPaint(i).getColor());
		a.findViewById(R.id.tvEmotion).performClick();
		// Six paths: three curves for each of the two persons.
		assertEquals(6, draw(a).getPathPaintHistoryCount());
	}

	/** 23/28/33-day sines from 0 to 100 (shown cut to whole numbers); the dashed line is the second person */
	@Test
	public void curveScoresFollowTheSineRules() {
		// Built without an activity; resetWidth and setHeight are set before draw is called.
		BodyCurveView curve = new BodyCurveView(RuntimeEnvironment.getApplication());
		curve.resetWidth();
		curve.setHeight(400);
		// Lambdas cannot assign locals, so the callbacks write into this array: slot 0 for the
		// data callback and slot 1 for the listener.
		String[] got = new String[2];
		curve.setDataCallback((body, emotion, intellect, date) -> got[0] = body + " " + emotion + " " + intellect + " " + date);
		curve.setListener((body, emotion, intellect) -> got[1] = body + " " + emotion + " " + intellect);
		Canvas canvas = new Canvas(Bitmap.createBitmap(1500, 400, Bitmap.Config.ARGB_8888));
		// column 0 is the base date: day 0 is the midline (50), a quarter of 28 days the top (100)
		curve.setDatesWithBase(new int[] { 0, 7 }, new Bounds(2030, 1));
		curve.draw(canvas);
		// The second person is at day 7: s(7,23) = 97, s(7,28) = 100 and s(7,33) = 98. With
		// Bounds(2030, 1) the reported date is 2030-1-1.
		assertEquals("50/97 50/100 50/98 2030-1-1", got[0]);
		// without a base date column 0 is yesterday, before the second person's birth (-1)
		curve.setDates(new int[] { 5, 0 });
		// Today is column 1 here: the first person is at day 5 and the second at day 0, so all the
		// second scores are 50.
		curve.draw(canvas);
		// the default point (today, column 1) goes to the three-score listener
		assertEquals(s(5, 23) + "/50 " + s(5, 28) + "/50 " + s(5, 33) + "/50", got[1]);
		// x = 10 falls in column 0.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 100, 0));
		LocalDate y = today().minusDays(1);
		// Yesterday puts the first person at day 4: s(4,23) = 94, s(4,28) = 89 and s(4,33) = 84.
		// The second person is at −1 and is reported as −1.
		assertEquals("94/-1 89/-1 84/-1 " + y.getYear() + "-" + y.getMonthValue() + "-" + y.getDayOfMonth(), got[0]);
	}
}
