/*
 * Reads phone contacts from the system contacts provider and prepares them for an indexed,
 * searchable list. getSortedContacts builds SortModel entries with a color, an index letter and
 * spellings taken from the provider's sort key. sortContacts orders those entries, and
 * filterContacts matches search text against names, numbers and spellings. getNameByNumber looks
 * up a single contact name by number.
 */
package com.mellerex.videocon.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.bean.HanziToPinyin;
import com.mellerex.videocon.model.bean.PinYin;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.bean.SortToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContactUtil {
	/**
	 * 根据号码从系统联系人获取联系人姓名，不存在时返回空字符串。
	 * 
	 * @param number
	 *            要查询的号码
	 * @return String 联系人姓名
	 */
	public static String getNameByNumber(String number) {
		String address = "";
		// Puts a % wildcard between every digit, so "123" becomes "1%2%3" and the LIKE query also
		// matches stored numbers with separators, such as "1-2 3".
		for (int i = 0; i < number.length(); i++) {
			if (i < number.length() - 1) {
				address = address
						+ String.valueOf(number.toCharArray()[i]) + "%";
			} else {
				address = address
						+ String.valueOf(number.toCharArray()[i]);
			}
		}
		Logger2.error("tag", address);
		Cursor cursor = null;
		ContentResolver contentolver = VideoConApplication.getInstance()
				.getContentResolver();
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		String strNumber = ContactsContract.CommonDataKinds.Phone.NUMBER
				+ " LIKE ?";
		cursor = contentolver.query(uri, projection, strNumber, new String[] { address }, null);
		// When the provider returns no cursor, the result is treated like no match.
		if (cursor == null) {
			return "";
		}
		Logger2.error("ContactUtil", "number is " + address
				+ ", count is " + cursor.getCount());
		while (cursor.moveToNext()) {
			// 获取联系人的名称
			Logger2.error(
					"ContactsUtil",
					cursor.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
			String newNum = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			newNum = PhoneNumberUtil.normalize(newNum);
			Logger2.error("number+name", newNum + "::" + number);
			// The wildcards can also match longer numbers, so a row counts only when its
			// normalized number has the same length as the input; the first such row wins.
			if (newNum != null && number != null
					&& newNum.length() == number.length()) {
				String name = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				cursor.close();
				return name;
			}
		}
		cursor.close();
		return "";
	}

	/**
	 * 读取系统联系人
	 */
	public static List<SortModel> getSortedContacts() {
		ContentResolver resolver = VideoConApplication.getInstance()
				.getContentResolver();
		// Rows arrive ordered by the primary sort key with localized collation; sortContacts may
		// later regroup them by index letter.
		Cursor cursor = resolver.query(Phone.CONTENT_URI, new String[] {
				Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY },
				null, null, Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
		List<SortModel> list = new ArrayList<SortModel>();
		// With no cursor or no rows, an empty list is returned, never null.
		if (cursor != null && cursor.getCount() != 0) {
			long sequence = 0L;
			int indexNum = cursor.getColumnIndex(Phone.NUMBER);
			int indexName = cursor.getColumnIndex(Phone.DISPLAY_NAME);
			int indexSort = cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String number = cursor.getString(indexNum);
					String name = cursor.getString(indexName);
					// A missing display name becomes "" so that the pinyin fallback and the name
					// filter always receive a string.
					if (name == null) {
						name = "";
					}
					String sort = cursor.getString(indexSort);
					number = PhoneNumberUtil.normalize(number);
					Logger2.info(Common.LOG_TAG, ContactUtil.class.getSimpleName() + ": " + number);
					SortModel sortModel = new SortModel(name, number, sort);
					String[] colorArray = { "#10BDF4", "#1CD182", "#6B8592",
							"#F0D548", "#E62B1E", "#FD5822", "#336DE8" };
					// Colors cycle by position. The counter is raised before use, so the first
					// contact takes index 1 and the seventh takes index 0.
					sequence++;
					sortModel.color = colorArray[(int) (sequence % colorArray.length)];

					String description = ContactUtil.getSortLetters(sort);
					// A sort key that starts with a Chinese character gives no letter, so the
					// letter comes from the name's pinyin instead.
					if (description != null) {
						sortModel.sortLetters = description;
					} else {
						sortModel.sortLetters = ContactUtil
								.getPinyinInitial(name);
					}
					sortModel.sortToken = ContactUtil.getSortToken(sort);
					list.add(sortModel);
				}
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Sorts by sortLetters, "#" entries last (SortComparator).
	 */
	@SuppressWarnings("unchecked")
	public static void sortContacts(List<SortModel> list) {
		// Every entry's sortLetters must be set; getSortedContacts always sets it.
		Collections.sort(list, new SortComparator());
	}

	/**
	 * Contacts whose name or number contains the text, or whose spelling (initials or whole
	 * pinyin) contains it, ignoring case.
	 */
	public static ArrayList<SortModel> filterContacts(List<SortModel> list, String text) {
		ArrayList<SortModel> result = new ArrayList<SortModel>();
		// Names and spellings are compared upper-cased, while numbers are matched against the text
		// exactly as typed.
		String upper = text.toUpperCase(Locale.ENGLISH);
		for (SortModel model : list) {
			if ((model.name != null && model.name.toUpperCase(Locale.ENGLISH).contains(upper))
					|| (model.number != null && model.number.contains(text))
					|| model.sortToken.simpleSpell.toUpperCase(Locale.ENGLISH).contains(upper)
					|| model.sortToken.wholeSpell.toUpperCase(Locale.ENGLISH).contains(upper)) {
				result.add(model);
			}
		}
		return result;
	}

	/**
	 * Index letter of a sort key: its first letter upper-cased, "#" when it starts with anything
	 * else, null when it is empty or starts with a Chinese character (the key gives no letter).
	 */
	public static String getSortLetters(String sortKey) {
		// For example, "Anna" gives "A", "3D" gives "#", and "张三" gives null.
		if (sortKey == null || sortKey.length() == 0 || isHan(sortKey.charAt(0))) {
			return null;
		}
		return letterOf(sortKey);
	}

	/**
	 * Index letter of a name from its pinyin: "A".."Z", else "#".
	 */
	public static String getPinyinInitial(String name) {
		return letterOf(PinYin.getPinYin(name));
	}

	/**
	 * Spellings of a sort key. A key that carries its own spelling ("ZHANG 张 SAN 三") or is
	 * Latin ("John Smith") is read word by word; a key of Chinese characters alone is spelled
	 * through pinyin.
	 */
	public static SortToken getSortToken(String sortKey) {
		SortToken token = new SortToken();
		if (sortKey == null) {
			return token;
		}
		boolean spelled = false;
		// For "ZHANG 张 SAN 三", the words append "张三" to chName, "ZS" to simpleSpell and "ZHANGSAN"
		// to wholeSpell.
		for (String word : sortKey.trim().split("\\s+")) {
			if (word.length() == 0) {
				continue;
			}
			if (isHan(word.charAt(0))) {
				token.chName += word;
			} else {
				token.simpleSpell += word.charAt(0);
				token.wholeSpell += word;
				spelled = true;
			}
		}
		// The Chinese characters are converted only when no word was Latin; tokens of any type
		// other than PINYIN add nothing to the spellings.
		if (!spelled) {
			for (HanziToPinyin.Token t : HanziToPinyin.getInstance().get(token.chName)) {
				if (t.type == HanziToPinyin.Token.PINYIN) {
					token.simpleSpell += t.target.charAt(0);
					token.wholeSpell += t.target;
				}
			}
		}
		return token;
	}

	private static String letterOf(String text) {
		// Empty text maps to "#", and so does any first character outside A to Z after
		// upper-casing, digits and Chinese characters included.
		char c = text.length() > 0 ? Character.toUpperCase(text.charAt(0)) : '#';
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	private static boolean isHan(char c) {
		// Uses the character's Unicode script, so any Han ideograph counts, not a fixed code
		// range.
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}
}
