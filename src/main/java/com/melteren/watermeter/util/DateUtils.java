/*
 * Static helpers that format, parse, shift and compare dates held as strings, mostly in the
 * yyyy-MM-dd and yyyy-MM-dd HH:mm patterns. Each call builds its own SimpleDateFormat and Calendar
 * in the default time zone, so the methods share no state. A few methods are built from others:
 * getDatePartOfNow uses formatDateTime, getTodayParts uses getTodayDate, isNextMonthBefore uses
 * getNextMonthDate and getMonthStart, and listWeeksBetween uses daysBetween, getWeekRangeLabel and
 * addSevenDays. Most methods catch ParseException, print it, and carry on with a fallback such as
 * null, the current time or the input string.
 */
package com.melteren.watermeter.util;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @Description 日期工具类
 */
public class DateUtils {

	/**
	 * 获取距离今天n天的日期 如:2013-01-01
	 * 
	 * @param addorLess
	 *            前后天数 +-n
	 * @return 日期，格式： 2012-02-22
	 */
	public static String getDateOffsetDays(int addorLess) {
		// Calendar.add on DATE carries across month and year ends, so +1 on the last day of a
		// month gives the first day of the next month.
		String format = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		calendar.add(Calendar.DATE, addorLess);
		return sdf.format(calendar.getTime());
	}

	/**
	 * 获取当前时间  到分钟
	 */
	public static String getCurrentDateTimeMinute(){
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		Date now = new Date();
		return sdf.format(now);
	}
	/**
	 * Splits getTodayDate's yyyy-MM-dd string on "-". The result holds year, 1-based month and day
	 * as ints; leading zeros drop away, so "07" becomes 7.
	 */
	public static int[] getTodayParts()
	{
		String dateString = getTodayDate();
		String[] strTempArray = dateString.split("-");
		int[] todayParts = new int[3];
		todayParts[0] = Integer.parseInt(strTempArray[0]);
		todayParts[1] = Integer.parseInt(strTempArray[1]);
		todayParts[2] = Integer.parseInt(strTempArray[2]);

		return todayParts;
	}

	/**
	 * 获取系统当前日期
	 */
	public static String getTodayDate() {
		Date today = new Date();
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return ft.format(today);
	}

	/**
	 * 判断现在处于时间区间
	 */
	public static boolean isNowWithin(String start, String end) {
		// Both bounds are exclusive: a now equal to start or end returns false. Only minutes are
		// compared because of the pattern.
		SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		Date d1 = null;// 开始
		Date d2 = null;// 结束
		try {
			d1 = timeformat.parse(start);
			d2 = timeformat.parse(end);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date now = new Date();
		if (d1.before(now) && d2.after(now)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 格式化时间获得当前的日期
	 */
	public static String getDatePartOfNow() {
		// The first 10 characters of formatDateTime's yyyy-MM-dd HH:mm:ss output are the
		// yyyy-MM-dd date part.
		return formatDateTime(new Date()).substring(0, 10);
	}

	/**
	 * 根据日期计算月信息
	 * @param date yyyy-MM-dd
	 */
	public static String getYearMonthCn(String date) {
		SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(timeformat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日

		// Calendar.MONTH is 0-based, so 1 is added and %02d pads it: the third month prints as
		// "03". The first-day-of-week setting has no effect on year or month.
		return calendar.get(Calendar.YEAR) + "年"
				+ String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "月";
	}

	/**
	 * 根据日期计算周次信息
	 * @param date yyyy-MM-dd
	 */
	public static String getYearWeekCn(String date) {
		SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(timeformat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日

		// This returns WEEK_OF_YEAR minus one, so for the same date it is one lower than
		// getWeekLabelCn and getWeekOfYear.
		return calendar.get(Calendar.YEAR) + "年第"
				+ (calendar.get(Calendar.WEEK_OF_YEAR) - 1) + "周";
	}

	/**
	 * 获取传入时间的下一天
	 * @param strTime 时间格式yy-MM-dd
	 */
	public static String getNextDay(String strTime) {
		Calendar c = Calendar.getInstance();
		Date d = null;
		try {
			// With the "yy" pattern, a four-digit year such as "2013" is read literally, and a
			// two-digit year is placed in the default century. The output always carries a
			// four-digit year.
			d = new SimpleDateFormat("yy-MM-dd").parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(d);
		int day = c.get(Calendar.DATE);
		// DATE may be set past the month's length; the lenient Calendar normalises it into the
		// first day of the next month.
		c.set(Calendar.DATE, day + 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * 获取传入时间的前一天
	 * @param strTime 时间格式yy-MM-dd
	 */
	public static String getPreviousDay(String strTime) {
		Calendar c = Calendar.getInstance();
		Date d = null;
		try {
			d = new SimpleDateFormat("yy-MM-dd").parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(d);
		int day = c.get(Calendar.DATE);
		// On the 1st, DATE becomes 0, which the lenient Calendar normalises to the last day of the
		// previous month.
		c.set(Calendar.DATE, day - 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss的日期格式装换成时间戳
	 */
	public static Long parseToMillis(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		long millionSeconds = 0;
		try {
			// This returns a boxed Long so that any exception can be signalled by the null below.
			millionSeconds = sdf.parse(date).getTime();
			return millionSeconds;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据特定的一天，计算这一天是这年中的第几周;
	 * 
	 * @param date
	 *            特定年月日
	 * @return 结果
	 */
	public static int getWeekOfYear(String date) {
		SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(timeformat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日

		// The raw week number, counted with Monday as the first day of the week.
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * 根据日期计算周次信息
	 * @param date yyyy-MM-dd
	 */
	public static String getWeekLabelCn(String date) {
		SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(timeformat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日

		return calendar.get(Calendar.YEAR) + "年第"
				+ calendar.get(Calendar.WEEK_OF_YEAR) + "周";
	}

	/**
	 * 根据日期判断是否是未来的日期 yyyy-MM--dd
	 */
	public static boolean isFutureDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);
		Date d = null;
		try {
			// The parsed value is midnight at the start of that day, so today's date is not after
			// now and returns false; only tomorrow onward returns true.
			d = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = new Date();
		if (d.after(d2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据日期判断是否是过去的时间 yyyy-MM--dd HH:mm
	 */
	public static boolean isPastDateTime(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		Date d = null;
		try {
			// Seconds are not parsed, so a time in the current minute counts as past once any
			// milliseconds of that minute have passed.
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = new Date();
		if (d.before(d2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Description：判断日期为今日前
	 * @param date
	 *            格式yyyy-MM--dd HH:mm结束
	 */
	public static boolean isBeforeToday(String date) {
		// 获取当前系统时间yyyy-MM--dd HH:mm
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// Today's midnight is rebuilt as a string and parsed with the same pattern as the input,
		// so both sides are compared at minute precision. Any time today, including 00:00, returns
		// false.
		String dateNow = sdf.format(new Date()) + " " + "00:00";
		SimpleDateFormat sdfcom = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		Date dNow = null;
		Date d = null;
		try {
			d = sdfcom.parse(date);
			dNow = sdfcom.parse(dateNow);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		if (d.before(dNow)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Description：判断日期为现在以后
	 * @param date
	 *            格式yyyy-MM--dd HH:mm
	 */
	public static boolean isFutureDateTime(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		Date d = null;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		Date d2 = new Date();
		if (d.after(d2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取上一个月的日期
	 */
	public static String getPreviousMonthDate(String date) {
		// Calendar.add clamps the day to the target month's length: the 31st of a month whose
		// previous month has 30 days becomes the 30th. On a parse failure, d keeps the current
		// date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = new Date();
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d); // 设置当前日期
		c.add(Calendar.MONTH, -1); // 月份减一
		// 日期格式化
		return sdf.format(c.getTime());
	}

	/**
	 * 获得这个月的第一天
	 */
	public static String getMonthStart(String date) {
		// On a parse failure, the first day of the current month is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 设置时间格式
		// 获得当前时间
		GregorianCalendar currentDate = (GregorianCalendar) GregorianCalendar
				.getInstance();
		Date d = new Date();
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		currentDate.setTime(d);
		// 获得当前月的第一天
		currentDate.set(GregorianCalendar.DAY_OF_MONTH, 1);
		String firstDay = sdf.format(currentDate.getTime());

		return firstDay;
	}

	/**
	 * 根据日期计算月信息
	 * @param date yyyy-MM-dd
	 */
	public static String formatYearMonthCn(String date) {
		// Produces the same string as getYearMonthCn for the same input.
		SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(timeformat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日

		return calendar.get(Calendar.YEAR) + "年"
				+ String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "月";
	}
	
	/**
	 * 获得这个月的最后一天
	 */
	public static String getMonthEnd(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 设置时间格式

		// 获得当前时间
		GregorianCalendar currentDate = (GregorianCalendar) GregorianCalendar
				.getInstance();
		Date d = new Date();
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// For a February date, the calendar moves to March, sets the 1st, then steps back one day,
		// landing on the 28th or 29th according to leap year.
		currentDate.setTime(d);
		// 设置为下一个月
		currentDate.add(GregorianCalendar.MONTH, 1);
		// 设置为下个月的第一天
		currentDate.set(GregorianCalendar.DAY_OF_MONTH, 1);
		// 下个月减一 为本月最后一天
		currentDate.add(Calendar.DATE, -1);

		// 获得下个月减一天即本月最后一天
		String lastDay = sdf.format(currentDate.getTime());

		return lastDay;
	}

	/**
	 * 当前时间加10分钟
	 */
	public static String getDateTimePlus10Min() {
		// Calendar.add rolls the hour and date over, so 23:55 becomes 00:05 of the next day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MINUTE, 10);
		return sdf.format(cal.getTime());
	}

	/**
	 * 获取下一个月
	 */
	public static String getNextMonthDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = new Date();
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d); // 设置当前日期
		c.add(Calendar.MONTH, 1); // 月份加一
		// 日期格式化
		return sdf.format(c.getTime());
	}

	/**
	 * 根据传入日期参数，比较下一个月是在当前月之前
	 */
	public static boolean isNextMonthBefore(String nextdate, String curdate) {
		boolean b = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Compares the date one month after nextdate with the first day of curdate's month, and is
		// true only if it is strictly earlier. Mid-January against a March date gives mid-February
		// before the first of March, so true; against a February date it is false.
		String next = DateUtils.getNextMonthDate(nextdate);
		String cur = DateUtils.getMonthStart(curdate);
		Date next_date = null;
		Date cur_date = null;
		try {
			next_date = sdf.parse(next);
			cur_date = sdf.parse(cur);

		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		if (next_date.before(cur_date)) {
			b = true;
		}
		return b;
	}

	/**
	 * 传入date在原来的基础上加7天
	 */
	public static Date addSevenDays(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// The lenient Calendar carries DATE past the month end, and the time of day is kept.
		ca.set(Calendar.DATE, ca.get(Calendar.DATE) + 7);
		return ca.getTime();
	}

	/**
	 * @Description 比较日期相差是否为6天
	 */
	public static boolean isSixDaysApart(String date1, String date2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = sdf.parse(date1);
			d2 = sdf.parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int days = 0;
		if (null != d1 && null != d2) {
			// The difference is signed d1 minus d2, so the result is true only when date1 is six
			// days after date2. If either string fails to parse, days stays 0 and the result is
			// false.
			days = (int) ((d1.getTime() - d2.getTime()) / (1000 * 3600 * 24));
		}
		if (days == 6) {
			return true;
		}
		return false;
	}

	/**
	 * @Description: 格式化时间获得当月的第一天
	 */
	public static String getMonthStartDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar currentDate = (GregorianCalendar) GregorianCalendar
				.getInstance();
		currentDate.setTime(date);
		// 获得当前月的第一天
		currentDate.set(GregorianCalendar.DAY_OF_MONTH, 1);
		String firstDay = sdf.format(currentDate.getTime());

		// The date part is followed by midnight to make a start-of-month timestamp.
		return firstDay + " 00:00:00";
	}

	/**
	 * 格式化时间为yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateTime(Date datetime) {
		// HH is the 24-hour clock, so 15:04 stays 15, not 3.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(datetime);
	}

	/**
	 * @Description：比较date1的年月是否在date2的年月之前
	 */
	public static boolean isYearMonthBefore(String date1, String date2) {
		boolean b = false;
		Date d1 = null;
		Date d2 = null;
		// DateFormat.parse(String) may stop before the end of the text, so full yyyy-MM-dd strings
		// are also accepted and compared by the first of their month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			d1 = sdf.parse(date1);
			d2 = sdf.parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		if (d1.before(d2)) {
			b = true;
		}
		return b;
	}

	/**
	 * @Description: 格式化时间获得当月的最后一天
	 */
	public static String getMonthEndDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 获得当前时间
		GregorianCalendar currentDate = (GregorianCalendar) GregorianCalendar
				.getInstance();
		currentDate.setTime(date);
		// 设置为下一个月
		currentDate.add(GregorianCalendar.MONTH, 1);
		// 设置为下个月的第一天
		currentDate.set(GregorianCalendar.DAY_OF_MONTH, 1);
		// 下个月减一 为本月最后一天
		currentDate.add(Calendar.DATE, -1);
		// 获得下个月减一天即本月最后一天
		String lastDay = sdf.format(currentDate.getTime());

		// The last day is paired with 23:59:59 to cover the whole final day.
		return lastDay + " 23:59:59";
	}

	/**
	 * 获得昨天的日期
	 */
	public static String getYesterday() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());

	}

	/**
	 * 返回格式化之后的日期，格式为yyyy-MM-dd KK:mm:ss a
	 * @param type 未使用
	 */
	public static String formatDateWithPeriod(Date date,int type) {
		// KK is the hour from 0 to 11, so noon prints as 00 followed by the locale's PM marker.
		String format = "yyyy-MM-dd KK:mm:ss a";
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(date);
	}

	/**
	 * 传入Date日期，求所在周的周次及周一到周日的日期
	 */
	public static String getWeekRangeLabel(Date date) {
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日
		String year_week = calendar.get(Calendar.YEAR) + "年第"
				+ calendar.get(Calendar.WEEK_OF_YEAR) + "周";
		calendar.add(Calendar.DAY_OF_MONTH, 0);
		// With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY and then SUNDAY
		// picks the two ends of the same week, six days apart. They may fall in different months,
		// as in "05-29~06-04".
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		String monday = sdf2.format(calendar.getTime());
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		String sunday = sdf2.format(calendar.getTime());
		return year_week + "(" + monday + "~" + sunday + ")";
	}

	/**
	 * 获取指定日期之后若干周中某一天的日期
	 * @param date 形如yyyy-MM-dd的日期格式
	 * @param dayOfWeek 星期天是1，星期一是2，依此类推
	 */
	public static String getDateOfWeek(String date, int weekCount, int dayOfWeek) {
		Calendar calendar = Calendar.getInstance();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			calendar.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设定周一为周首日
		// A negative weekCount moves backwards.
		calendar.add(Calendar.DATE, weekCount * 7);
		// Picks the day within the Monday-started week, so dayOfWeek 1 (Sunday) gives the last day
		// of that week, not the first.
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf2.format(calendar.getTime());
	}

	/**
	 * 获取两个日期之间的月份
	 */
	public static ArrayList<String> listMonthsBetween(String start, String end) {
		ArrayList<String> months = new ArrayList<>();
        SimpleDateFormat murf = new SimpleDateFormat("yyyy-MM");
		// Single-letter M prints months unpadded, for example "2013年3月".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月");
		Calendar cal_start = Calendar.getInstance();
		Calendar cal_end = Calendar.getInstance();
		try {
			cal_start.setTime(murf.parse(start));
			// The start is pinned to day 1 and the end to day 2, so the loop, which runs while
			// start is strictly before end, includes the end month. A January start and a March
			// end yield three entries; a start later than the end yields an empty list.
			cal_start.set(cal_start.get(Calendar.YEAR), cal_start.get(Calendar.MONTH), 1);
			cal_end.setTime(murf.parse(end));
			cal_end.set(cal_end.get(Calendar.YEAR), cal_end.get(Calendar.MONTH), 2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		while (cal_start.before(cal_end)) {
			months.add(dateFormat.format(cal_start.getTime()));
			cal_start.add(Calendar.MONTH, 1);
		}
		return months;
	}

	/**
	 * 获取两个日期之间的周
	 */
	public static ArrayList<String> listWeeksBetween(String start, String end) {
		ArrayList<String> weeks = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date beginDate = sdf.parse(start);
			Date endDate = sdf.parse(end);
			int days = daysBetween(beginDate, endDate);
			// The week count is days/7 rounded up: 10 days gives 2 and 14 gives 2. Equal start and
			// end gives 0 and an empty list. A start 1 to 6 days after the end gives -n/7+1 = 1,
			// so one label is returned.
			int count = (days % 7) == 0 ? (days / 7) : (days / 7 + 1);
			System.out.println(count);
			Date temp = beginDate;
			for (int i=0; i<count; i++) {
				weeks.add(getWeekRangeLabel(temp));
				temp = addSevenDays(temp);
				// The loop also stops once the stepped date passes endDate, even if count is not
				// yet used up.
				if (endDate.before(temp)) {
					break;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reversed so that the latest week comes first.
		Collections.reverse(weeks);
		return weeks;
	}

	/**
	 * 计算两个日期之间相差的天数
	 */
	public static int daysBetween(Date date1, Date date2) throws ParseException {
		SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting and reparsing with yyyy-MM-dd drops the time of day, so only calendar days
		// are compared.
		Date date = myformat.parse(myformat.format(date1));
		Date mydate = myformat.parse(myformat.format(date2));
		long day = 0;//定义时间差以天为单位，也可以是时，分，秒
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		long time1 = cal.getTimeInMillis();
		cal.setTime(mydate);
		long time2 = cal.getTimeInMillis();
		// This is signed date2 minus date1 and truncated toward zero; it is the opposite order to
		// isSixDaysApart's subtraction.
		day = (time2 - time1)/(24*60*60*1000);
		return Integer.parseInt(String.valueOf(day));
	}

	/**
	 * 获取星期
	 * @return 星期一为1，星期日为7
	 */
	public static String getWeekDayCode() {
		Calendar calendar = Calendar.getInstance();
		// The zone is fixed at GMT+8, so the weekday follows that zone and not the device's zone.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String sWeekday = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		// Calendar numbers days from Sunday=1 to Saturday=7. This mapping shifts them so that
		// Monday is "1" and Sunday is "7".
		if ("1".equals(sWeekday)) {
			sWeekday = "7";
		} else if ("2".equals(sWeekday)) {
			sWeekday = "1";
		} else if ("3".equals(sWeekday)) {
			sWeekday = "2";
		} else if ("4".equals(sWeekday)) {
			sWeekday = "3";
		} else if ("5".equals(sWeekday)) {
			sWeekday = "4";
		} else if ("6".equals(sWeekday)) {
			sWeekday = "5";
		} else if ("7".equals(sWeekday)) {
			sWeekday = "6";
		} else {
			sWeekday = "8";
		}
		return sWeekday;
	}

	/**
	 * 格式化日期字符串
	 * @param input 需要转换的字符串
	 */
	public static String normalizeDate(String input) {
		SimpleDateFormat sdf_out = new SimpleDateFormat("yyyy-MM-dd");
		// Single-letter M and d accept one or two digits, so "2013-3-5" becomes "2013-03-05".
		// Unparseable input is returned unchanged.
		SimpleDateFormat sdf_in = new SimpleDateFormat("yyyy-M-d");
		try {
			Date date = sdf_in.parse(input);
			return sdf_out.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return input;
	}

	/**
	 * 修改日期字符串的格式
	 */
	public static String reformatDate(String date, String from, String to) {
		SimpleDateFormat sdf_in = new SimpleDateFormat(from);
		SimpleDateFormat sdf_out = new SimpleDateFormat(to);
		Date d = null;
		try {
			// On a parse failure, the original string is returned unchanged.
			d = sdf_in.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		return sdf_out.format(d);
	}

	/**
	 * java 日期比较大小
	 * @return 1：DATE1 大于 DATE2，0：DATE1 等于 DATE2，-1：DATE1 小于 DATE2
	 */
	public static int compareDates(String DATE1, String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// A parse failure also returns 0, so it cannot be told apart from equal dates.
		return 0;
	}

	/**
	 * 传入毫秒数 转换 分秒格式(mm:ss)
	 */
	public static String formatDuration(long time) {
		long minutes = Math.round(time / 1000.0) / 60L;
		// The total is rounded to whole seconds, then split. For example, 125400 ms gives "02:05".
		// Minutes of 100 or more print three digits.
		long seconds = Math.round(time / 1000.0) % 60L;

		String minutesString;
		String secondsString;

		//分
		minutesString = "";
		//如果小于10，则前面用补充0
		if (minutes < 10) {
			minutesString += "";
			minutesString += "0";
		}

		minutesString += minutes;
		minutesString += ":";

		//秒
		secondsString = "";
		//如果小于10，则前面用补充0
		if (seconds < 10) {
			secondsString += "";
			secondsString += "0";
		}
		secondsString += seconds;
		return minutesString + secondsString;
	}

	public static boolean isInTimeWindow(int startHours, int startMin, int endHours, int endMin){
		long now = System.currentTimeMillis();

		// android.text.format.Time works in the device's time zone. The start and end are today's
		// date with the given hour and minute, and they keep the current seconds value.
		Time time = new Time();
		time.set(now);

		Time startTime = new Time();
		startTime.set(now);
		startTime.hour = startHours;
		startTime.minute = startMin;

		Time endTime = new Time();
		endTime.set( now);
		endTime.hour = endHours;
		endTime.minute = endMin;

		boolean equals = startTime.before(endTime);

		// When start is before end, the window lies within one day and includes both ends.
		if (equals) {
			//如果同一天，在时间区域内
			if (time.before(startTime) || time.after(endTime))
				return false;
			else
				return true;
		} else {
			//不同一天，则有2种情况，在时间区域外或时间区域内
			boolean inOvernightWindow = false;
			// An overnight window is checked against yesterday's start through today's end. Equal
			// start and end also take this branch, which makes the whole day count as inside.
			startTime.set(startTime.toMillis(true) - 86400000);
			if (!time.before(startTime) && !time.after(endTime)) {
				inOvernightWindow = true;
			}
			// 今天的开始时间
			Time todayStartTime = new Time();
			// At or after today's start, now is inside the window that runs into tomorrow. With
			// 22:00 to 06:00, 23:00 gives true through this check, 05:00 gives true through the
			// check above, and 12:00 gives false.
			todayStartTime.set(startTime.toMillis(true) + 86400000);
			if (time.before(todayStartTime))
				return inOvernightWindow;
			else
				return true;
		}
	}
}
