/*
 * Checks LunarCalendar on fixed solar dates. getLunarText gives the 农历 month and day, with 闰 for
 * leap months and an empty string before the table starts. getDateKey gives the day's 干支, and
 * getDayIndex gives the month counted from solar terms. Each case builds a fresh LunarCalendar, so
 * no state carries from one assert to the next.
 */
package com.IxreVia.Common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The solar date turned into the lunar date, the day's 干支 and the solar-term month. */
public class LunarCalendarTest {

	@Test
	public void lunarDatesWithLeapMonthsAndTableEnds() {
		// 1900-01-31 opens a lunar year and 2100-12-31 sits near the far end, so an off-by-one in
		// the day count shows up at both edges.
		assertEquals("农历正月初一", new LunarCalendar(1900, 1, 31).getLunarText());
		assertEquals("农历腊月三十", new LunarCalendar(2024, 2, 9).getLunarText());
		assertEquals("农历闰冬月初一", new LunarCalendar(2033, 12, 22).getLunarText());
		assertEquals("农历腊月初一", new LunarCalendar(2100, 12, 31).getLunarText());
		// months the table once had wrong: 1987's leap month is the sixth, 2027's new year falls on 02-06
		assertEquals("农历闰六月初一", new LunarCalendar(1987, 7, 26).getLunarText());
		assertEquals("农历正月初一", new LunarCalendar(2027, 2, 6).getLunarText());
		// before the table (1799-02-05) there is no lunar text
		assertEquals("", new LunarCalendar(1799, 2, 4).getLunarText());
	}

	@Test
	public void lunarDatesBefore1900ForEveryDayThePickerOffers() {
		// 1800-01-01 still falls in the lunar year that began in 1799, so it reads 腊月.
		assertEquals("农历腊月初七", new LunarCalendar(1800, 1, 1).getLunarText());
		assertEquals("农历闰四月初一", new LunarCalendar(1800, 5, 24).getLunarText());
		assertEquals("农历闰十月十五", new LunarCalendar(1870, 12, 7).getLunarText());
		assertEquals("农历腊月三十", new LunarCalendar(1900, 1, 30).getLunarText());
	}

	@Test
	public void dayKeyAndMonthBySolarTerms() {
		assertEquals("戊午", new LunarCalendar(2000, 1, 1).getDateKey());
		assertEquals("癸卯", new LunarCalendar(1900, 1, 30).getDateKey());
		// the year wraps inside 子月: before 小寒 2024-01-06, and from 大雪 2024-12-06
		assertEquals(0, new LunarCalendar(2024, 1, 5).getDayIndex());
		assertEquals(0, new LunarCalendar(2024, 12, 6).getDayIndex());
		// years SolarTermCalc doesn't cover still get a month (立夏 1850-05-06)
		assertEquals(4, new LunarCalendar(1850, 5, 5).getDayIndex());
		assertEquals(5, new LunarCalendar(1850, 5, 6).getDayIndex());
	}
}
