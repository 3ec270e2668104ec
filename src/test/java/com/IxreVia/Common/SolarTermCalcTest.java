/*
 * termDayOffset(year, month) returns the day of the month on which that month's 节 falls. It is
 * checked against known dates, including leap years and correction years, and a year outside its
 * range throws.
 */
package com.IxreVia.Common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SolarTermCalcTest {
	@Test
	public void termDaysFollowEnumColumns() {
		// 闰年立春：Y 先减一（2024-02-04，1988-02-04）
		assertEquals(4, SolarTermCalc.termDayOffset(2024, 2));
		assertEquals(4, SolarTermCalc.termDayOffset(1988, 2));
		// 大雪 2024-12-06：列序靠后的节气
		assertEquals(6, SolarTermCalc.termDayOffset(2024, 12));
		// 修正年份：2019 小寒减一天（01-05），2016 小暑加一天（07-07）
		assertEquals(5, SolarTermCalc.termDayOffset(2019, 1));
		assertEquals(7, SolarTermCalc.termDayOffset(2016, 7));
	}

	@Test(expected = RuntimeException.class)
	public void yearOutsideRangeThrows() {
		SolarTermCalc.termDayOffset(1900, 2);
	}
}
