/*
 * Converts, shifts and compares dates held as strings, Date and Calendar values, through a lazily
 * created instance. Parsing goes through strDate2Date and formatting through date2StrDate; each
 * builds a new SimpleDateFormat per call and returns null instead of throwing. The add, format and
 * compare methods therefore pass null along. Weekday numbers follow Calendar.DAY_OF_WEEK: 1 is
 * Sunday and 7 is Saturday.
 */
package com.mellerex.libs.utils;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Help Class
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ESDateUtils {

	private static ESDateUtils instance = null;

	private ESDateUtils() {
	}

	/**
	 * 单例
	 * 
	 * @return ESDateUtils Instance
	 */
	public static ESDateUtils getInstance() {
		if (instance == null) {
			instance = new ESDateUtils();
		}

		return instance;
	}

	private final String tag = "DateUtil";

	/**
	 * Shared by getDate and getMargin, unlike the formatters built per call in date2StrDate and
	 * strDate2Date.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public String addDay(String sDateString, int iDays) {
		return addDays(sDateString, "yyyy-MM-dd", iDays);
	}

	/**
	 * Parses with sFormat, adds the days through Calendar so month and year boundaries roll over,
	 * and formats back with the same pattern. For example, day 30 of a 31-day month plus 3 gives
	 * day 2 of the next month. A null or empty format, or unparsable text, yields null.
	 */
	public String addDays(String sDateString, String sFormat, int iDays) {
		String addDays = null;
		if (sFormat != null && sFormat.length() > 0) {
			try {
				Calendar calendar = strDate2Calendar(sDateString, sFormat);
				if (calendar != null) {
					calendar.add(Calendar.DAY_OF_MONTH, iDays);
					addDays = calendar2StrDate(calendar, sFormat);
				}
			} catch (Exception e) {
			}
		}

		return addDays;
	}

	/**
	 * Moves the Date to 23:59:59 of its own day in place and returns that same object, leaving
	 * milliseconds unchanged. A null date throws inside the try and is caught, so null comes back.
	 */
	public Date addEndTime(Date date) {
		try {
			date.setHours(23);
			date.setMinutes(59);
			date.setSeconds(59);
		} catch (Exception e) {
		}
		return date;
	}

	public String addMonth(String sDateString, int iMonth) {
		return addmonths(sDateString, "yyyy-MM-dd", iMonth);
	}

	/**
	 * 将时间设为当天开始时间
	 * 
	 * @param date
	 * @return
	 */
	public Date addStartTime(Date date) {
		// Works in place like addEndTime: milliseconds stay unchanged, and a null date is caught
		// and returned as null.
		try {
			date.setHours(00);
			date.setMinutes(00);
			date.setSeconds(00);
		} catch (Exception e) {
		}
		return date;
	}

	public String addYears(String sDateString, int iYears) {
		return addYears(sDateString, "yyyy-MM-dd", iYears);
	}

	/**
	 * There is no format check here; a null or empty format still ends in null, because
	 * strDate2Date refuses it.
	 */
	public String addYears(String sDateString, String sFormat, int iYears) {
		Calendar calendar = strDate2Calendar(sDateString, sFormat);
		if (calendar != null) {
			calendar.add(Calendar.YEAR, iYears);
		}
		return calendar != null ? calendar2StrDate(calendar, sFormat) : null;
	}

	/**
	 * Calendar month addition clamps the day to the target month's length, so day 31 plus one
	 * month into a 30-day month lands on day 30.
	 */
	public String addmonths(String sDateString, String sFormat, int months) {
		String addMonths = null;
		if (sFormat != null && sFormat.length() > 0) {
			try {
				Calendar calendar = strDate2Calendar(sDateString, sFormat);
				if (calendar != null) {
					calendar.add(Calendar.MONTH, months);
					addMonths = calendar2StrDate(calendar, sFormat);
				}
			} catch (Exception e) {
			}
		}

		return addMonths;
	}

	public String calendar2StrDate(Calendar calendar, String sFormat) {
		return calendar == null ? null : date2StrDate(calendar.getTime(),
				sFormat);
	}

	public String chineseShortDate(String dateString, String dateFormat) {
		return chineseShortDate(strDate2Date(dateString, dateFormat));
	}

	/**
	 * getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. The numbers are
	 * written without leading zeros.
	 */
	public String chineseShortDate(Date date) {
		return (date != null) ? String.format("%d年%d月%d号", date.getYear() + 1900,
				date.getMonth() + 1, date.getDate()) : null;
	}

	/**
	 * 日期比较
	 * 
	 * @return true: format1 < format2 false: format1 = format2 false: format1 >
	 *         format2
	 */
	public boolean compareTo(String str1, String str2) {
		return compareTo(str1, "yyyy-MM-dd HH:mm:ss", str2, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 日期比较
	 * 
	 * @return true: format1 < format2 false: format1 = format2 false: format1 >
	 *         format2
	 */
	public boolean compareTo(String str1, String format1, String str2,
			String format2) {
		Date d1 = strDate2Date(str1, format1);
		Date d2 = strDate2Date(str2, format2);
		// An unparsable or null string on either side also gives false, so false cannot tell
		// equal, later and invalid input apart.
		if (d1 == null || d2 == null) {
			return false;
		}
		if (d1.after(d2)) {
			return false;
		} else if (d1.before(d2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An invalid pattern makes SimpleDateFormat throw IllegalArgumentException; it is caught, so
	 * the caller gets null.
	 */
	public String date2StrDate(Date date, String sFormat) {
		String sDate = null;
		if (date != null && sFormat != null && sFormat.length() > 0) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(sFormat);
				sDate = format.format(date);
			} catch (Exception e) {
			}
		}
		return sDate;
	}

	public final String formatDate(String sDateString, String srcFormat,
			String destFormat) {
		Calendar calendar = strDate2Calendar(sDateString, srcFormat);
		return calendar == null ? null : calendar2StrDate(calendar, destFormat);
	}

	/**
	 * Counts whole years up to now and subtracts one if this year's month and day are not yet
	 * reached. For example, a year difference of 30 with a birthday of month 6 day 10, checked on
	 * month 6 day 9, gives "29". A null birthday is measured against now and gives "0".
	 */
	public String getAge(Calendar birthday) {
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH) + 1;
		int nowDay = now.get(Calendar.DAY_OF_MONTH);

		Calendar born = birthday != null ? birthday : now;
		int birthdayYear = born.get(Calendar.YEAR);
		int birthdayMonth = born.get(Calendar.MONTH) + 1;
		int birthdayDay = born.get(Calendar.DAY_OF_MONTH);

		int age = nowYear - birthdayYear;
		if (nowMonth < birthdayMonth
				|| (nowMonth == birthdayMonth && nowDay < birthdayDay)) {
			--age;
		}

		return new StringBuilder().append(age).toString();
	}

	/**
	 * Any value outside 1 to 7 leaves the initial value unchanged.
	 */
	public String getChineseWeekDay(int iWeekDay) {
		String sDay = "";
		switch (iWeekDay) {
		case 1:
			sDay = "星期日";
			break;
		case 2:
			sDay = "星期一";
			break;
		case 3:
			sDay = "星期二";
			break;
		case 4:
			sDay = "星期三";
			break;
		case 5:
			sDay = "星期四";
			break;
		case 6:
			sDay = "星期五";
			break;
		case 7:
			sDay = "星期六";
			break;
		}

		return sDay;
	}

	/**
	 * 取当前系统日期
	 */
	public String getDate() {
		String sDate = "";
		try {
			Calendar cal = Calendar.getInstance();
			sDate = dateFormat.format(cal.getTime());
		} catch (Exception e) {
		}

		return sDate;
	}

	public final String getDate(Date dt) {
		return date2StrDate(dt, "yyyy-MM-dd");
	}

	public int getDayOfWeek() {
		int iDay = 1;
		try {
			Calendar cal = Calendar.getInstance();
			iDay = cal.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e) {
		}

		return iDay;
	}

	public String getDaysOfMonth() {
		String sDay = "";
		try {
			Calendar cal = Calendar.getInstance();
			sDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		} catch (Exception e) {
		}

		return sDay;
	}

	public String getEndDate() {
		String date = "";
		try {
			date = getDate();
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * isToday re-reads dateStr with the fixed yyyy-MM-dd pattern, not sFormat, so text in another
	 * layout takes the weekday branch. Unparsable input returns null.
	 */
	public String getFormatDate(String dateStr, String sFormat) {
		String sDate = null;
		Date date = strDate2Date(dateStr, sFormat);
		if (date != null) {
			StringBuilder builder = new StringBuilder();
			if (isToday(dateStr)) {
				builder.append(chineseShortDate(date)).append(", ").append(
						"今天");
			} else {
				builder.append(chineseShortDate(date)).append(", ").append(
						getChineseWeekDay(getWeekDay(date)));
			}

			sDate = builder.toString();
		}

		return sDate;
	}

	/**
	 * 取得系统日期时间，精确到秒
	 */
	public String getLongTime() {
		String sTime = "";
		try {
			Calendar cal = Calendar.getInstance();
			sTime = dateTimeFormat.format(cal.getTime());
		} catch (Exception e) {
		}

		return sTime;
	}

	/**
	 * Returns start minus end in whole days, cut down by the int cast. For example, start on day
	 * 10 and end on day 3 gives 7.0, and the reverse gives -7.0. The ParsePosition overload
	 * returns null on failure; the dereference then throws, and the catch leaves 0.
	 */
	public double getMargin(String sStartDate, String sEndDate) {

		double result = 0;

		try {
			ParsePosition pos1 = new ParsePosition(0);
			ParsePosition pos2 = new ParsePosition(0);
			Date d1 = (Date) dateFormat.parse(sStartDate, pos1);
			Date d2 = (Date) dateFormat.parse(sEndDate, pos2);
			result = (int) ((d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24));

		} catch (Exception e) {
		}

		return result;

	}

	public String getMonth() {
		String sMonth = "";
		try {
			Calendar cal = Calendar.getInstance();
			sMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
		} catch (Exception e) {
		}

		return sMonth;
	}

	/**
	 * month is 1-based. Values above 12 or below 0 throw ArrayIndexOutOfBoundsException, and 0
	 * reads the unused slot and returns "0".
	 */
	public String getMonthLastDay(int month) {
		Date date = new Date();
		return getMonthLastDay(date.getYear() + 1900, month);
	}

	public String getMonthLastDay(int year, int month) {
		// 下标为月份，0 位不用
		int[][] day = { { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 },
				{ 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 } };
		// Leap year rule: divisible by 4 but not by 100, or divisible by 400. So 2000 gives
		// February 29 and 1900 gives 28.
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {// 判断是否为闰年,赋值
			return new StringBuilder().append(day[1][month]).toString();
		} else {
			return new StringBuilder().append(day[0][month]).toString();
		}
	}

	/**
	 * Expects text starting yyyy-MM; days are ignored. Example: start in month 11 of year Y, end
	 * in month 02 of Y+1. The year difference gives 12, "-11" parses to -11, "-02" becomes "-2"
	 * and parses to -2, and -11 - (-2) = -9, so the result is 3. Short or non-numeric input is
	 * caught and leaves 0.
	 */
	public int getMonthMargin(String sStartDate, String sEndDate) {
		int result = 0;

		try {
			int year = Integer.parseInt(sEndDate.substring(0, 4))
					- Integer.parseInt(sStartDate.substring(0, 4));
			int month = year * 12;
			String endDate = sEndDate.substring(4, 7);
			String startDate = sStartDate.substring(4, 7);
			endDate = endDate.replaceAll("-0", "-");
			startDate = startDate.replaceAll("-0", "-");
			// 截取的月份带前导 "-"，解析结果为负数
			int Tmonth = Integer.parseInt(startDate)
					- Integer.parseInt(endDate);
			result = Tmonth + month;
		} catch (Exception e) {
		}

		return result;
	}

	public String getStartDate() {
		String date = "";
		try {
			date = new StringBuilder().append(getYear()).append("-01-01")
					.toString();
		} catch (Exception e) {
		}
		return date;

	}

	public String getStrTimestamp() {
		Calendar calendar = Calendar.getInstance();

		return calendar2StrDate(calendar, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 取得系统时间，精确到秒
	 */
	public String getTime() {
		String sTime = "";
		try {
			Calendar cal = Calendar.getInstance();
			sTime = timeFormat.format(cal.getTime());
		} catch (Exception e) {
		}

		return sTime;
	}

	public long getTimestamp() {

		Calendar calendar = Calendar.getInstance();

		return calendar.getTimeInMillis();
	}

	/**
	 * A null date throws from setTime; nothing here catches it.
	 */
	public int getWeekDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 取当前系统时间的年份
	 */
	public String getYear() {
		String sYear = "";
		try {
			Calendar cal = Calendar.getInstance();
			sYear = String.valueOf(cal.get(Calendar.YEAR));
		} catch (Exception e) {
		}

		return sYear;
	}

	public boolean isToday(String dateString) {
		return isToday(dateString, "yyyy-MM-dd");
	}

	public boolean isToday(String dateString, String dateFormat) {
		Date date = strDate2Date(dateString, dateFormat);
		// A yyyy-MM-dd string parses to midnight, which the Date overload counts as today, so
		// today's date string gives true.
		return date != null ? isToday(date) : false;
	}

	/**
	 * True for any instant from today 00:00:00 up to now.
	 */
	public boolean isToday(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		Calendar presentCal = Calendar.getInstance();

		Calendar preCal = Calendar.getInstance();
		preCal.set(Calendar.HOUR_OF_DAY, 0);
		preCal.set(Calendar.MINUTE, 0);
		preCal.set(Calendar.SECOND, 0);
		preCal.set(Calendar.MILLISECOND, 0);

		return calendar.before(presentCal) && !calendar.before(preCal);
	}

	public Calendar strDate2Calendar(String sDateString, String sFormat) {
		Date date = strDate2Date(sDateString, sFormat);
		Calendar calendar = null;
		if (date != null) {
			calendar = Calendar.getInstance();
			calendar.setTime(date);
		}

		return calendar;
	}

	/**
	 * SimpleDateFormat is lenient by default, so month 13 rolls into the next year instead of
	 * failing. parse(String) also ignores trailing text. A null string or a parse failure prints
	 * the stack trace and returns null.
	 */
	public Date strDate2Date(String sDateString, String sFormat) {
		Date date = null;
		if (sFormat != null && sFormat.length() > 0) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(sFormat);
				date = dateFormat.parse(sDateString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return date;
	}

	/**
	 * timemap is milliseconds since the epoch, shown in the device's default time zone.
	 */
	public String timemap2StrDate(long timemap, String dateFormat) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timemap);

		return calendar2StrDate(cal, dateFormat);
	}

}
