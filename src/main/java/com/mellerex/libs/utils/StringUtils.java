/*
 * Static helpers for formatting, checking and parsing strings, sharing no state. isEmpty and
 * parseInt build on toNull, which turns null and the literal text "null" into an empty string.
 */
package com.mellerex.libs.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 * 
 */
public class StringUtils {

	/**
	 * 转化金额为带"."格式
	 * 
	 * @param amountStr
	 * @return String
	 */
	public static String changeMoneyString(String amountStr) {
		// Puts a decimal point two digits from the right. For example, "5" gives "0.05", "12"
		// gives "0.12" and "1234" gives "12.34". Digits are not checked.
		if (TextUtils.isEmpty(amountStr) || amountStr.equals("0")) {
			amountStr = "0";
		} else if (amountStr.length() == 1) {
			amountStr = "0.0" + amountStr;
		} else if (amountStr.length() == 2) {
			amountStr = "0." + amountStr;
		} else {
			String first = amountStr.substring(0, amountStr.length() - 2);
			String end = amountStr.substring(amountStr.length() - 2,
					amountStr.length());
			amountStr = first + "." + end;
		}

		return amountStr;
	}

	/**
	 * 验证身份证是否符合国家标准
	 * 
	 * @param idCard
	 * @return boolean
	 */
	public static boolean checkIdCard(String idCard) {
		boolean flag = false;

		try {
			if (idCard.length() != 15 && idCard.length() != 18) {
				return false;
			}

			// A two-digit region prefix followed by 13 digits makes 15 characters, or by 15 digits
			// plus a digit or X makes 18.
			String pattern = "(11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65|71|81|82)+(\\d{13}|(\\d{15}+[0-9xX]))";
			if (!idCard.matches(pattern)) {
				return false;
			}

			String birthday;
			// The 15-digit form holds yyMMdd at positions 6 to 11, which is taken as 19xx; the
			// 18-digit form holds yyyyMMdd.
			if (idCard.matches("\\d{15}")) {
				birthday = "19" + idCard.substring(6, 12);
			} else {
				birthday = idCard.substring(6, 14);
			}

			SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyyMMdd");
			// Formatting the parsed birthday back and comparing rejects lenient rollovers such as
			// month 13. The last check rejects birthdays later than today.
			if (sdfFrom.format(sdfFrom.parse(birthday)).equals(birthday)
					&& birthday.substring(0, 3).compareTo("1890") >= 0
					&& birthday.compareTo(sdfFrom.format(new Date())) <= 0) {
				return true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return flag;
	}

	/** 比较两个字符串（大小写敏感）。 **/
	public static boolean equals(String str1, String str2) {
		boolean br = false;
		if (str1 == null && str2 == null) {
			br = true;
		} else if ((str1 == null && str2 != null)
				|| (str1 != null && str2 == null)) {
			br = false;
		} else {
			br = str1.equals(str2);
		}
		return br;
	}

	/**
	 * 取系统时间中的时间
	 * 
	 * @param str
	 * @return String
	 */
	public static String getTime(String str) {
		// For "yyyy-MM-dd HH:mm:ss" text this returns "HH:mm". Shorter input comes back unchanged.
		if (null != str && !"".equals(str) && str.length() >= 16) {
			return str.substring(11, 16);
		}
		return str;
	}

	/**
	 * 在某个位置插入某字符串
	 * 
	 * @param source
	 * @param pos
	 * @param insert
	 * @return String
	 */
	public static String insertString(String source, int pos, String insert) {
		if (null == source) {
			return null;
		}
		int len = source.length();
		// pos must be in [0, length), so pos equal to the length does not append. For example,
		// ("abc", 1, "X") gives "aXbc".
		if (pos >= 0 && pos < len) {
			source = source.substring(0, pos) + insert
					+ source.substring(pos, len);
		}
		return source;

	}

	public static boolean isEmpty(String str) {
		String string = StringUtils.toNull(str);
		return string == null || string.trim().length() == 0 ? true : false;
	}

	public static boolean isPhoneNum(String str) {
		// An optional "+86" or "86" prefix, then 1 and ten more digits. A null str throws.
		Pattern p = Pattern.compile("^((\\+{0,1}86){0,1})1[0-9]{10}");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static int parseInt(String str) {
		// "null" and blank text give 0. Other text such as " 5" still reaches Integer.parseInt and
		// throws NumberFormatException.
		return isEmpty(str) ? 0 : Integer.parseInt(str);
	}

	// 数字字符串转成Int
	public static int stringToInt(String backInt) {
		try {
			return Integer.parseInt(backInt);
		} catch (Exception e) {
			throw e;
		}

	}

	public static String toNull(String str) {
		return str == null || "null".equals(str) ? "" : str;
	}
}
