/*
 * Converts a Gregorian date into its lunar month and day, the day's stem-branch pair and the
 * branch index of the solar-term month. Both constructors go through init. init turns the date
 * into a day count with epochDay, then peels whole lunar years and months off that count using the
 * lunarInfo bit table. It fills lunarMonth, lunarDay and leap once, and the getters only read
 * them. getDateKey and getDayIndex work from the stored Gregorian fields, so they still answer
 * when init leaves lunarMonth at 0.
 */
package com.IxreVia.Common;

import java.util.Calendar;

import com.IxreVia.Common.zodiac.Zodiac;

/**
 * 公历日期换算农历：农历月日（含闰月）、日干支、节气月的地支序号。
 * 农历部分查 1799–2100 年的月表，覆盖公历 1800-01-01 至 2100-12-31；表外的日期没有农历文字，干支和节气月照常给出。
 */
public final class LunarCalendar {

	/**
	 * 农历 1799–2100 年每年一项：bit15..bit4 为正月到腊月（1 为大月 30 天，0 为小月 29 天），
	 * 低 4 位为闰几月（0 无闰），bit16 为闰月大小。1799 年正月初一是公历 1799-02-05。
	 */
	private static final int[] lunarInfo = {
			0x06a90, 0x0baa4, 0x06b50, 0x02ba0, 0x0ab62, 0x09370, 0x052e6, 0x0d160, 0x0e4b0, 0x06d25,
			0x0da90, 0x05b50, 0x036d3, 0x02ae0, 0x0a2e0, 0x0e2d2, 0x0c950, 0x0d556, 0x0b520, 0x0b690,
			0x05da4, 0x055d0, 0x025d0, 0x0a5b3, 0x0a2b0, 0x1a8b7, 0x0a950, 0x0b4a0, 0x1b2a5, 0x0ad50,
			0x055b0, 0x02b74, 0x02570, 0x052f9, 0x052b0, 0x06950, 0x06d56, 0x05aa0, 0x0ab50, 0x056d4,
			0x04ae0, 0x0a570, 0x14553, 0x0d2a0, 0x1e8a7, 0x0d550, 0x05aa0, 0x0ada5, 0x095d0, 0x04ae0,
			0x0aab4, 0x0a4d0, 0x0d2b8, 0x0b290, 0x0b550, 0x05757, 0x02da0, 0x095d0, 0x04d75, 0x049b0,
			0x0a4b0, 0x1a4b3, 0x06a90, 0x0ad98, 0x06b50, 0x02b60, 0x19365, 0x09370, 0x04970, 0x06964,
			0x0e4a0, 0x0ea6a, 0x0da90, 0x05ad0, 0x12ad6, 0x02ae0, 0x092e0, 0x0cad5, 0x0c950, 0x0d4a0,
			0x1d4a3, 0x0b690, 0x057a7, 0x055b0, 0x025d0, 0x095b5, 0x092b0, 0x0a950, 0x0d954, 0x0b4a0,
			0x0b550, 0x06d52, 0x055b0, 0x02776, 0x02570, 0x052b0, 0x0aaa5, 0x0e950, 0x06aa0, 0x0baa3,
			0x0ab50, 0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0,
			0x055d2, 0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0,
			0x14977, 0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2,
			0x04970, 0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7,
			0x0c950, 0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950,
			0x0b557, 0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950,
			0x06aa0, 0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57,
			0x056a0, 0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0,
			0x195a6, 0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60,
			0x09570, 0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5,
			0x092e0, 0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0,
			0x0cab5, 0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0,
			0x0a930, 0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65,
			0x0d530, 0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520,
			0x0dd45, 0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20,
			0x0ada0, 0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4,
			0x0aae0, 0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0,
			0x055d4, 0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0,
			0x052b0, 0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4,
			0x0d160, 0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150,
			0x0f252, 0x0d520 };

	/**
	 * Indexed by lunarMonth - 1, so index 10 is 冬 for month 11 and index 11 is 腊 for month 12.
	 */
	private static final String monthNames = "正二三四五六七八九十冬腊";
	/**
	 * Indexed by (lunarDay - 1) % 10 in getLunarText to give the units character of the day.
	 */
	private static final String numbers = "一二三四五六七八九十";
	/**
	 * Indexed by the sexagenary number mod 10 in getDateKey.
	 */
	private static final String stemNames = "甲乙丙丁戊己庚辛壬癸";

	/**
	 * Gregorian date as given, with month counted from 1; getDateKey, getDayIndex and describe
	 * read these rather than the lunar fields.
	 */
	private int year;
	private int month;
	private int day;

	/** 农历月（1–12），0 表示不在月表范围内 */
	private int lunarMonth;
	/**
	 * Meaningful only when lunarMonth is not 0, and then between 1 and 30.
	 */
	private int lunarDay;
	/**
	 * True when the date falls in the leap month that follows the regular month numbered
	 * lunarMonth.
	 */
	private boolean leap;

	/** 今天 */
	public LunarCalendar() {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1; the date is taken in the default time zone.
		init(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
	}

	/** month 从 1 开始 */
	public LunarCalendar(int year, int month, int day) {
		init(year, month, day);
	}

	private void init(int y, int m, int d) {
		year = y;
		month = m;
		day = d;
		// 从 1799 年正月初一起逐年、逐月减去天数
		int offset = epochDay(y, m, d) - epochDay(1799, 2, 5);
		// An offset of 0 is 正月初一 of 1799; a negative offset returns at once with lunarMonth still
		// 0, which getLunarText turns into an empty string.
		if (offset < 0)
			return;
		int i = 0;
		// Each pass drops one whole lunar year, so i ends as the lunarInfo index of the year
		// holding the date and offset as the day within that year.
		while (i < lunarInfo.length && offset >= yearDays(lunarInfo[i])) {
			offset -= yearDays(lunarInfo[i]);
			i++;
		}
		// Running past the last entry means the date lies after the table, and lunarMonth stays 0.
		if (i == lunarInfo.length)
			return;
		int info = lunarInfo[i];
		int leapMonth = info & 0xf;
		// Months are used up in order, and a leap month is tested right after the regular month
		// with the same number, which is where it sits in the year.
		for (int lm = 1; lm <= 12; lm++) {
			int days = monthDays(info, lm);
			if (offset < days) {
				lunarMonth = lm;
				break;
			}
			offset -= days;
			if (lm == leapMonth) {
				// Bit 16 sizes the leap month: 30 days when set, 29 otherwise.
				days = (info & 0x10000) != 0 ? 30 : 29;
				if (offset < days) {
					lunarMonth = lm;
					leap = true;
					break;
				}
				offset -= days;
			}
		}
		// offset is now the 0-based day within the month found; for example, 1799-02-05 gives
		// offset 0, month 1 and lunarDay 1.
		lunarDay = offset + 1;
	}

	/**
	 * Month lm (1 to 12) is bit 16 - lm, so 正月 reads bit 15 and 腊月 bit 4, leaving the low four
	 * bits for the leap-month number.
	 */
	private static int monthDays(int info, int lm) {
		return (info & (0x10000 >> lm)) != 0 ? 30 : 29;
	}

	/**
	 * Sums the twelve regular months, plus the leap month when the low four bits are non-zero, so
	 * the total lies between 12 × 29 and 13 × 30 days.
	 */
	private static int yearDays(int info) {
		int days = 0;
		for (int lm = 1; lm <= 12; lm++) {
			days += monthDays(info, lm);
		}
		if ((info & 0xf) != 0) {
			days += (info & 0x10000) != 0 ? 30 : 29;
		}
		return days;
	}

	/** 距 1970-01-01 的天数（公历） */
	private static int epochDay(int y, int m, int d) {
		// Years are counted from 1 March so the leap day ends the year, which is why January and
		// February count to the previous year. Example 1970-01-01: y becomes 1969, era 4, yoe 369,
		// doy 306, doe 135080, and 4 × 146097 + 135080 − 719468 = 0.
		if (m <= 2)
			y--;
		// Rounds the 400-year era down for negative years, where plain division would round toward
		// zero.
		int era = (y >= 0 ? y : y - 399) / 400;
		int yoe = y - era * 400;
		// (153 × monthIndex + 2) / 5 gives the days before each month in a year starting in March.
		int doy = (153 * (m > 2 ? m - 3 : m + 9) + 2) / 5 + d - 1;
		int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
		return era * 146097 + doe - 719468;
	}

	/** 如 "农历正月初一"、"农历闰四月初五"；月表范围外为空串 */
	public String getLunarText() {
		// 0 means init placed the date outside the table.
		if (lunarMonth == 0)
			return "";
		String sday;
		// Days 20 and 30 need their own words, because the general rule would build 十十 and 廿十.
		if (lunarDay == 10) {
			sday = "初十";
		} else if (lunarDay == 20) {
			sday = "二十";
		} else if (lunarDay == 30) {
			sday = "三十";
		} else {
			// The tens character comes from 初/十/廿 and the units from numbers: day 15 gives 十五, day
			// 21 gives 廿一 and day 1 gives 初一.
			sday = "初十廿".charAt((lunarDay - 1) / 10) + "" + numbers.charAt((lunarDay - 1) % 10);
		}
		return "农历" + (leap ? "闰" : "") + monthNames.charAt(lunarMonth - 1) + "月" + sday;
	}

	/** 日干支，如 "甲子"（1970-01-01 为辛巳，即六十甲子第 17 个） */
	public String getDateKey() {
		// The double modulo keeps n in 0–59 for dates before 1970, where epochDay is negative: −20
		// gives (−3 + 60) % 60 = 57. For 1970-01-01, n is 17, which gives stem index 7 and branch
		// index 5.
		int n = ((epochDay(year, month, day) + 17) % 60 + 60) % 60;
		return stemNames.charAt(n % 10) + Zodiac.branchNames[n % 12];
	}

	/**
	 * 节气月的地支序号（子=0 … 亥=11）：本月的节（小寒、立春、惊蛰……大雪）当天及以后为本月的地支，
	 * 之前仍是上个节气月。
	 */
	public int getDayIndex() {
		int y = year;
		// SolarTermCalc 只算 1901–2100：之前的年份借 128 年后的节气日（128 个公历年少一个闰日，
		// 与 128 个回归年只差几分钟），1900 年借 2000 年，2100 年以后借 128 年前
		while (y < 1900)
			y += 128;
		// Stepping stops on the first year at or above 1900. For example, 1850 becomes 1978, and
		// 1772 lands exactly on 1900 and is then mapped to 2000.
		if (y == 1900)
			y = 2000;
		while (y > 2100)
			y -= 128;
		// On or after the given day of this month, the month's own branch applies. For example,
		// December gives 0 on or after that day and 11 before it, while January gives 1 or 0.
		if (day >= SolarTermCalc.termDayOffset(y, month))
			return month % 12;
		return (month + 11) % 12;
	}

	/**
	 * Joins the Gregorian date, the lunar text (empty outside the table, leaving two spaces), the
	 * day stem-branch with 日, and the month branch with 月.
	 */
	public String describe() {
		return year + "-" + month + "-" + day + " " + getLunarText() + " " + getDateKey() + "日 "
				+ Zodiac.branchNames[getDayIndex()] + "月";
	}
}
