/*
 * Computes the day of the month on which a month's first solar term falls, for years 1901 to 2100.
 * The month maps to a SolarTerm name, and that name's ordinal picks a C value from the century's
 * row of termOffsets. The day is then the truncated Y × 0.2422 + C, minus Y / 4, where Y is the
 * year's last two digits. Single years listed per term in two maps move the result by one day.
 */
package com.IxreVia.Common;

import java.util.HashMap;
import java.util.Map;

public final class SolarTermCalc {
	public static int termDayOffset(int year, int month) {
		StringBuffer str = new StringBuffer();
		str.append("---").append(year);
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			str.append(" 闰年");
		} else {
			str.append(" 平年");
		}

		// A month outside 1 to 12 has no entry, so the trim call below throws
		// NullPointerException.
		Map monthTerm = new HashMap();
		monthTerm.put(Integer.valueOf(2), SolarTerm.LICHUN.name());
		monthTerm.put(Integer.valueOf(3), SolarTerm.JINGZHE.name());
		monthTerm.put(Integer.valueOf(4), SolarTerm.QINGMING.name());
		monthTerm.put(Integer.valueOf(5), SolarTerm.LIXIA.name());
		monthTerm.put(Integer.valueOf(6), SolarTerm.MANGZHONG.name());
		monthTerm.put(Integer.valueOf(7), SolarTerm.XIAOSHU.name());
		monthTerm.put(Integer.valueOf(8), SolarTerm.LIQIU.name());
		monthTerm.put(Integer.valueOf(9), SolarTerm.BAILU.name());
		monthTerm.put(Integer.valueOf(10), SolarTerm.HANLU.name());
		monthTerm.put(Integer.valueOf(11), SolarTerm.LIDONG.name());
		monthTerm.put(Integer.valueOf(12), SolarTerm.DAXUE.name());
		monthTerm.put(Integer.valueOf(1), SolarTerm.XIAOHAN.name());
		// The name is trimmed and upper-cased before valueOf, and the same string is the key into
		// both adjustment maps.
		String term = ((String) monthTerm.get(Integer.valueOf(month))).trim()
				.toUpperCase();
		int offset = SolarTerm.valueOf(term).ordinal();

		double CFSubOffset=0.0;

		// The year 2000 uses the first row and 2001 the second; any year outside 1901 to 2100
		// throws.
		if (year >= 1901 && year <= 2000) {
			CFSubOffset = termOffsets[0][offset];
		} else if (year >= 2001 && year <= 2100) {
			CFSubOffset = termOffsets[1][offset];
		} else {
			throw new RuntimeException("不支持此年份：" + year + "，目前只支持1901年到2100年的时间范围");
		}

		// For 2000, Y is 0 and the leap decrement makes it -1, but -1 / 4 truncates to 0 in Java,
		// so that year's term day is unchanged.
		int SPECIFIC_C_TERM_VALUE_YEARS = year % 100;
		// 闰年
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			if (offset == SolarTerm.XIAOHAN.ordinal()
					|| offset == SolarTerm.DAHAN.ordinal()
					|| offset == SolarTerm.LICHUN.ordinal()
					|| offset == SolarTerm.YUSHUI.ordinal()) {
				SPECIFIC_C_TERM_VALUE_YEARS -= 1;
			}
		}
		/**
		 * 计算过程： D=[Y*0.2422+C]-[Y/4], C表示不同节气的各自的值，
		 * [ ]表示取整，Y表示年份年数后两位数（闰年的小寒、大寒、立春、雨水在 [Y/4] 中先减一）。
		 */
		int result = (int) (year % 100 * 0.2422 + CFSubOffset)
				- SPECIFIC_C_TERM_VALUE_YEARS / 4;
		// Example: 2024 with C = 3.87: 24 × 0.2422 + 3.87 = 9.68, truncated to 9, minus 23 / 4 = 5
		// (the leap decrement), gives 4. Listed years then move this by one
		// day.
		result += yearAdjustment(termMinusDayYears, year, term, -1);
		// A year found in termMinusDayYears subtracts one and a year in termPlusDayYears adds one;
		// XIAOHAN is in both maps, with 2019 subtracting and 1982 adding.
		result += yearAdjustment(termPlusDayYears, year, term, 1);

		return result;
	}

	/**
	 * Returns step if the year appears in the term's list, and 0 when the term has no list or the
	 * year is absent.
	 */
	private static int yearAdjustment(Map termMap, int year, String term,
			int step) {
		int dec = 0;
		Integer[] tmp = (Integer[]) termMap.get(term);
		if (tmp != null) {
			Integer[] years;
			int count = (years = tmp).length;
			for (int i = 0; i < count; i++) {
				Integer curYear = years[i];
				if (curYear.intValue() == year) {
					dec = step;
					break;
				}
			}
		}

		return dec;
	}

	/**
	 * Two rows of 24 C values, indexed by SolarTerm ordinal: row 0 for 1901 to 2000, row 1 for
	 * 2001 to 2100.
	 */
	private static final double termOffsets[][] = {
			{ 4.6295D, 19.4599D, 6.3826D, 21.4155D, 5.59D, 20.888D, 6.318D,
					21.86D, 6.5D, 22.2D, 7.928D, 23.65D, 8.35D, 23.95D, 8.44D,
					23.822D, 9.098D, 24.218D, 8.218D, 23.08D, 7.9D, 22.6D,
					6.11D, 20.84D },
			{ 3.87D, 18.73D, 5.63D, 20.646D, 4.81D, 20.1D, 5.52D, 21.04D,
					5.678D, 21.37D, 7.108D, 22.83D, 7.5D, 23.13D,
					7.646D, 23.042D, 8.318D, 23.438D, 7.438D, 22.36D,
					7.18D, 21.94D, 5.4055D, 20.12D } };

	// 结果需要加一天的年份
	private static final Map termPlusDayYears = new HashMap();
	// 结果需要减一天的年份
	private static final Map termMinusDayYears = new HashMap();
	static {
		// Keys are SolarTerm names, matching the term string built in termDayOffset.
		termMinusDayYears.put(SolarTerm.YUSHUI.name(),
				new Integer[] { 2026 });
		// 春分（vernal equinox;the spring equinox）
		termPlusDayYears.put(SolarTerm.CHUNFEN.name(), new Integer[] { 2084 });
		// 小满
		termPlusDayYears.put(SolarTerm.XIAOMAN.name(), new Integer[] { 2008 });
		// 芒种
		termPlusDayYears.put(SolarTerm.MANGZHONG.name(), new Integer[] { 1902 });
		// 夏至
		termPlusDayYears.put(SolarTerm.XIAZHI.name(), new Integer[] { 1928 });
		// 小暑
		termPlusDayYears.put(SolarTerm.XIAOSHU.name(), new Integer[] { 1925, 2016 });
		// 大暑
		termPlusDayYears.put(SolarTerm.DASHU.name(), new Integer[] { 1922 });
		// 立秋
		termPlusDayYears.put(SolarTerm.LIQIU.name(), new Integer[] { 2002 });
		// 白露
		termPlusDayYears.put(SolarTerm.BAILU.name(), new Integer[] { 1927 });
		// 秋分
		termPlusDayYears.put(SolarTerm.QIUFEN.name(), new Integer[] { 1942 });
		// 霜降
		termPlusDayYears.put(SolarTerm.SHUANGJIANG.name(), new Integer[] { 2089 });
		// 立冬
		termPlusDayYears.put(SolarTerm.LIDONG.name(), new Integer[] { 2089 });
		// 小雪
		termPlusDayYears.put(SolarTerm.XIAOXUE.name(), new Integer[] { 1978 });
		// 大雪
		termPlusDayYears.put(SolarTerm.DAXUE.name(), new Integer[] { 1954 });
		// 冬至
		termMinusDayYears.put(SolarTerm.DONGZHI.name(),
				new Integer[] { 1918, 2021 });
		// 小寒
		termPlusDayYears.put(SolarTerm.XIAOHAN.name(), new Integer[] { 1982 });
		termMinusDayYears.put(SolarTerm.XIAOHAN.name(),
				new Integer[] { 2019 });
		// 大寒
		termPlusDayYears.put(SolarTerm.DAHAN.name(), new Integer[] { 2082 });

	}
}
