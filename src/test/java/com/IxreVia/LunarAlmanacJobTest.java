/*
 * Checks that the weather page shows today's lunar text with the weekday and the day's 宜 from
 * DataQuery. It then steps the almanac popup by days, jumps through the calendar dialog to a date
 * before 1900, and returns to today. Expected values come from LunarCalendar and DataQuery
 * themselves, so the test checks how the views use those classes rather than the classes' data.
 */
package com.IxreVia;

import static com.IxreVia.testutil.AppState.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.IxreVia.Common.LunarCalendar;
import com.IxreVia.almanac.DataQuery;
import com.IxreVia.testutil.AppState;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main page's lunar date and 宜, and the almanac popup with its day steps and calendar. */
@RunWith(RobolectricTestRunner.class)
public class LunarAlmanacJobTest {

	@Rule
	public final AppState app = new AppState(true);

	/** checks the popup against the day d days from today */
	private static void assertDay(View popup, int d) {
		// Derives the expected date from today plus d and builds its LunarCalendar. It then
		// compares every popup field: the date, the lunar text, the 宜 and 忌 from getAdvices
		// indices 0 and 1, and the clash name from mapSignName of the date key.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, d);
		int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, dd = day.get(Calendar.DATE);
		LunarCalendar lunar = new LunarCalendar(y, m, dd);
		assertEquals("公历" + y + "年" + m + "月" + dd + "日", text(popup, R.id.tvDate));
		assertEquals(lunar.getLunarText(), text(popup, R.id.tvLuna));
		String[] advices = DataQuery.getInstance().getAdvices(lunar.getDateKey(), lunar.getDayIndex());
		assertEquals(advices[0], text(popup, R.id.tvFit));
		assertEquals(advices[1], text(popup, R.id.tvAvoid));
		assertEquals(DataQuery.mapSignName(lunar.getDateKey()), text(popup, R.id.tvClash));
	}

	@Test
	public void mainPageShowsTheDayAndThePopupSteps() throws Exception {
		IxreVia app = AppState.start(true);
		LunarCalendar today = new LunarCalendar();
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the string. For
		// example, Wednesday is 4, giving index 3, which is 三.
		String week = "周" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
		TextView date = (TextView) app.weatherPage.findViewById(R.id.tvDate);
		assertEquals(today.getLunarText() + " " + week, date.getText().toString());
		assertEquals(DataQuery.getInstance().getAdvices(today.getDateKey(), today.getDayIndex())[0],
				text(app.weatherPage, R.id.tvFit));

		date.performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertDay(popup, 0);
		// Two steps forward and one back leave the popup one day after today.
		popup.findViewById(R.id.llNext).performClick();
		popup.findViewById(R.id.llNext).performClick();
		popup.findViewById(R.id.llPre).performClick();
		assertDay(popup, 1);

		// the calendar button's dialog opens on the day shown; OK shows the picked day, before 1900 too
		popup.findViewById(R.id.llCalandar).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog opens on the day shown, which the steps left at tomorrow, and its fields hold
		// the month and day without leading zeros.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-" + tomorrow.get(Calendar.DATE),
				((EditText) dialog.findViewById(R.id.etYear)).getText() + "-" + ((EditText) dialog.findViewById(R.id.etMonth)).getText()
						+ "-" + ((EditText) dialog.findViewById(R.id.etDay)).getText());
		((EditText) dialog.findViewById(R.id.etYear)).setText("1850");
		((EditText) dialog.findViewById(R.id.etMonth)).setText("6");
		((EditText) dialog.findViewById(R.id.etDay)).setText("15");
		dialog.findViewById(R.id.btOK).performClick();
		assertEquals("公历1850年6月15日", text(popup, R.id.tvDate));
		// Dates before 1900 go through the same LunarCalendar, and 1850-06-15 gives 五月初六.
		assertEquals("农历五月初六", text(popup, R.id.tvLuna));
		popup.findViewById(R.id.llToday).performClick();
		assertDay(popup, 0);
	}
}
