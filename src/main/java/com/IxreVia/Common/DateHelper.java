/*
 * Date utilities built around the Bounds holder of year, month, day, hour and minute. Arithmetic
 * formats a Bounds as a year年month月day日 string, parses it with SimpleDateFormat and shifts the
 * resulting java.util.Date with its setters, which roll overflow into the next month or year.
 * Results are written back into the same Bounds that was passed in. Other helpers parse and format
 * date-time strings, count whole days between them and name weekdays.
 */
package com.IxreVia.Common;

import android.text.TextUtils;
import android.text.format.Time;

import com.IxreVia.weather.model.Bounds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateHelper
{
	/**
	 * month runs 1-12; a year or month of 0 falls back to 1800 and 1. Example: (2012, 2) goes
	 * 2012-2-1, then 2012-3-1, then 2012-2-29, giving 29.
	 */
	public static int lastDayOfMonth(int year, int month)
	{
		if(year == 0) year = 1800;
		if(month == 0) month = 1;
		Bounds date = new Bounds(year, month);
		// Starting from day 1 keeps the one-month step from overflowing; from Jan 31 it would land
		// in March.
		date.day = 1;
		// first day of the following month, minus one day
		date = addUnits(-1, addUnits(1, date, 1), 0);
		return date.day;
	}

	/**
	 * Returns 0 for an empty or unparseable time. Otherwise it takes the hours left after whole
	 * days are removed from the elapsed time: more than one gives 2, else 1. For example, 26.5
	 * hours ago leaves 2.5 and gives 2, and 24.5 hours leaves 0.5 and gives 1.
	 */
	public static int getTimeStatus(String time)
	{
		int res = 0;
		if (!TextUtils.isEmpty(time))
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String cur = formatDateTime(getCurrentDateTime());
			Date curDate = null;
			Date getDate = null;

			try
			{
				curDate = sdf.parse(cur);
				getDate = sdf.parse(time);
			} catch (java.text.ParseException e)
			{
				e.printStackTrace();
				return res;
			}
			long timepassed = curDate.getTime() - getDate.getTime();
			float timeresult = (float) timepassed / (float) (60 * 60 * 1000);
			long timeresulttmp = timepassed / (24 * 60 * 60 * 1000);
			if (timeresult - timeresulttmp*24 > 1)
				res = 2;
			else
				res = 1;
		}
		return res;
	}

	/**
	 * Mutates and returns the given Bounds, which comes back unchanged on a parse failure;
	 * 2013-12-30 plus 3 gives 2014-1-2.
	 */
	public static Bounds addDays(int n, Bounds date)
	{
		// Single-digit parts still parse under MM and dd.
		String dateString = Integer.toString(date.year) + "年"
				+ Integer.toString(date.month) + "月"
				+ Integer.toString(date.day) + "日";
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		Date dd;
		try
		{
			dd = df.parse(dateString);
			dd.setDate(dd.getDate() + n);
			date.year = dd.getYear() + 1900;
			date.month = dd.getMonth() + 1;
			date.day = dd.getDate();
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * unit 0 shifts days, 1 months and 2 years; any other unit leaves the parsed date as is. A
	 * month shift keeps the day number, so 2013-1-31 plus one month rolls over to 2013-3-3.
	 */
	public static Bounds addUnits(int n, Bounds date, int unit)
	{
		String dateString = Integer.toString(date.year) + "年"
				+ Integer.toString(date.month) + "月"
				+ Integer.toString(date.day) + "日";
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		Date dd;
		try
		{
			dd = df.parse(dateString);
			switch (unit)
			{
			case 0:
				dd.setDate(dd.getDate() + n);
				break;
			case 1:
				dd.setMonth(dd.getMonth() + n);
				break;
			case 2:
				dd.setYear(dd.getYear() + n);
				break;
			}
			date.year = dd.getYear() + 1900;
			date.month = dd.getMonth() + 1;
			date.day = dd.getDate();
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Seconds are always "00". Example: 2013,5,7,9,3 gives "2013-05-07 09:03:00".
	 */
	public static String formatDateTime(Bounds date)
	{
		String sDate = String.valueOf(date.year);
		String sMonth = String.format("%02d", date.month);
		String sTime = String.format("%02d", date.day);
		String sHour = String.format("%02d", date.hour);
		String sMinute = String.format("%02d", date.minute);
		return sDate + "-" + sMonth + "-" + sTime + " " + sHour + ":" + sMinute
				+ ":" + "00";
	}

	// day of week by the Kim Larsen formula; January and February count as months 13 and 14 of the previous year
	public static String getWeekdayName(Bounds date, String language)
	{
		// Works on a copy so that the January and February shift below doesn't alter the caller's
		// date.
		Bounds temp = new Bounds();
		temp.year = date.year;
		temp.month = date.month;
		temp.day = date.day;
		String[] week_En = { "Sun", "Mon", "Tue", "Wed", "Thur", "Fri", "Sat" };
		String[] week_Ch = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		if (temp.month == 1 || temp.month == 2)
		{
			temp.month += 12;
			temp.year--;
		}
		// Index 0 is Sunday; 2013-5-7 sums to 2522, and 2522 % 7 = 2 gives Tuesday.
		int weekday = temp.day + 1 + temp.month * 2 + (temp.month + 1) * 3 / 5
				+ temp.year + (temp.year / 4) - (temp.year / 100)
				+ (temp.year / 400);
		weekday = weekday % 7;
		// Only the exact string "English" selects English names, so the "" passed by fillNextDays
		// always gives Chinese ones.
		if (language.equals("English"))
			return week_En[weekday];
		else
			return week_Ch[weekday];
	}

	// 取得当前系统时间
	public static Date getCurrentDate()
	{
		Date d = null;
		Time t = new Time();
		t.setToNow();
		d = new Date();

		d.setYear(t.year - 1900);
		d.setMonth(t.month);
		d.setDate(t.monthDay);
		d.setHours(t.hour);
		d.setMinutes(t.minute);

		return d;
	}

	public static Date parseDate(String sdate, String sformat)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(sformat);
		Date d = null;
		try
		{
			d = sdf.parse(sdate);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Fills five slots starting with pre's own day, with day numbers in dates and weekday names in
	 * week, so both arrays need at least 5 elements. Because addUnits mutates pre, the caller's
	 * Bounds ends four days later.
	 */
	public static void fillNextDays(Bounds pre, String[] dates, String[] week)
	{
		dates[0] = String.valueOf(pre.day);
		week[0] = getWeekdayName(pre, "");
		for (int i = 1; i < 5; ++i)
		{
			pre = addUnits(1, pre, 0);
			dates[i] = String.valueOf(pre.day);
			week[i] = getWeekdayName(pre, "");
		}
	}

	// 只返回偏移n天后是几号
	public static int getDayAfter(int n, Bounds date)
	{
		String dateString = Integer.toString(date.year) + "年"
				+ Integer.toString(date.month) + "月"
				+ Integer.toString(date.day) + "日";
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		Date dd;
		try
		{
			dd = df.parse(dateString);
			dd.setDate(dd.getDate() + n);
			return dd.getDate();
		} catch (ParseException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

    //计算给定时间与当天的差值
    //时间格式"yyyy-MM-dd HH:mm:ss"
    public static long daysUntilEndOfDay(String strCreatedDate, String strCurDate)
    {
        //数据错误直接返回0
        if( TextUtils.isEmpty(strCreatedDate) || TextUtils.isEmpty(strCurDate) )
            return 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Keeps the first 11 characters "yyyy-MM-dd " and sets the time to 23:59:59. Whole days
        // are then counted from the created time to that end of day: created 2013-05-01 10:00:00
        // with current 2013-05-03 08:00:00 spans 2 days 13:59:59 and gives 2.
        String strEndDate = strCurDate.substring(0,11);
        strEndDate +="23:59:59";
        Date endDate, curData;
        try
        {
            endDate = sdf.parse(strEndDate);
            curData = sdf.parse(strCreatedDate);
        } catch (java.text.ParseException e)
        {
            OtherHelp.debugLog("ParseException in method timePassed");
            return 0;
        }

        long timepassed = endDate.getTime()-curData.getTime();
        return timepassed/(24*60*60*1000);
    }

	/**
	 * Reads the default-zone Calendar; Calendar.MONTH counts from 0, hence the +1.
	 */
	public static Bounds getCurrentDateTime()
	{
		Bounds date = new Bounds();
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date1 = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		date.year = year;
		date.month = month;
		date.day = date1;
		date.hour = hour;
		date.minute = minute;

		return date;
	}

    /**
     * Counts whole days between two yyyy-MM-dd dates, negative when post is earlier, with
     * Integer.MIN_VALUE marking a parse failure; 2013-05-01 to 2013-05-10 gives 9.
     */
    public static long daysBetween(String pre, String post)
    {

        SimpleDateFormat simpleFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date preDate, postDate ;
        try
        {
            preDate = simpleFormater.parse(pre);
            postDate= simpleFormater.parse(post);
        } catch (ParseException e)
        {
            return Integer.MIN_VALUE;
        }

        long diff = postDate.getTime()-preDate.getTime();
        return diff/(24*60*60*1000);
    }
}
