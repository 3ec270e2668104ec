/*
 * Drives DatePickerDialog inside a Robolectric activity by typing into its year, month and day
 * fields and clicking its plus and minus buttons, then reads the three fields back as one string.
 * Every assertion follows a setText with no looper idling, so the clamping must happen
 * synchronously on the text change.
 */
package com.IxreVia.View.picker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.IxreVia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The almanac's date picker keeps typed and stepped dates in 1800-01-01..2100-12-31. */
@RunWith(RobolectricTestRunner.class)
public class LunarDatePickerTest {

	/**
	 * Joins the fields with '-' and no zero padding, so the lower bound reads 1800-1-1 while the
	 * upper bound reads 2100-12-31.
	 */
	private static String shown(DatePickerDialog dialog) {
		return dialog.yearInput.getText() + "-" + dialog.monthInput.getText() + "-" + dialog.dayInput.getText();
	}

	@Test
	public void typedAndSteppedDatesStayInRange() {
		DatePickerDialog dialog = new DatePickerDialog(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.show();
		// A year past the range moves the whole date to the upper bound, not only the year: month
		// and day become 12 and 31.
		dialog.yearInput.setText("2101");
		assertEquals("2100-12-31", shown(dialog));
		dialog.findViewById(R.id.btDay_plus).performClick();
		dialog.findViewById(R.id.btMonth_plus).performClick();
		dialog.findViewById(R.id.btYear_plus).performClick();
		assertEquals("2100-12-31", shown(dialog));

		dialog.yearInput.setText("1799");
		assertEquals("1800-1-1", shown(dialog));
		dialog.findViewById(R.id.btDay_minus).performClick();
		dialog.findViewById(R.id.btMonth_minus).performClick();
		assertEquals("1800-1-1", shown(dialog));

		// the day is kept within the month's last day, whether the day or the month is typed
		dialog.yearInput.setText("2024");
		dialog.monthInput.setText("13");
		dialog.dayInput.setText("32");
		assertEquals("2024-12-31", shown(dialog));
		dialog.monthInput.setText("2");
		assertEquals("2024-2-29", shown(dialog));
		dialog.yearInput.setText("2023");
		// 2023 is not a leap year, so a typed 29 in February becomes 28, and one day-plus step
		// then rolls over into 2023-3-1 rather than stopping at the month's end.
		dialog.dayInput.setText("29");
		assertEquals("2023-2-28", shown(dialog));
		dialog.findViewById(R.id.btDay_plus).performClick();
		assertEquals("2023-3-1", shown(dialog));

		// a day field left empty gets 1 when the month field is entered, so a typed month finds a day
		dialog.dayInput.requestFocus();
		dialog.dayInput.setText("");
		dialog.monthInput.requestFocus();
		dialog.monthInput.setText("4");
		assertEquals("2023-4-1", shown(dialog));
	}
}
