package com.mellerex.videocon.util;

import com.mellerex.videocon.model.bean.HanziToPinyin;
import com.mellerex.videocon.model.bean.PinYin;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.model.bean.SortToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Index letters, spellings, sorting and search of the contact list.
 */
public final class ContactUtil2 {

	/**
	 * Sorts by sortLetters, "#" entries last (SortComparator).
	 */
	@SuppressWarnings("unchecked")
	public static void sortContacts(List<SortModel> list) {
		Collections.sort(list, new SortComparator());
	}

	/**
	 * Contacts whose name or number contains the text, or whose spelling (initials or whole
	 * pinyin) contains it, ignoring case.
	 */
	public static ArrayList<SortModel> filterContacts(List<SortModel> list, String text) {
		ArrayList<SortModel> result = new ArrayList<SortModel>();
		// text must not be null, and an empty text matches every contact. Locale.ENGLISH keeps "i"
		// from becoming the dotted capital used in a Turkish locale.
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
		// "zhang" gives "Z", "1abc" gives "#", and "张三" gives null.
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
		// trim stops a leading space from making an empty first word. "" still splits into one
		// empty word, which is skipped below.
		for (String word : sortKey.trim().split("\\s+")) {
			if (word.length() == 0) {
				continue;
			}
			// A word that starts with a Chinese character goes into chName whole, even if Latin
			// follows it.
			if (isHan(word.charAt(0))) {
				token.chName += word;
			} else {
				token.simpleSpell += word.charAt(0);
				token.wholeSpell += word;
				// Any non-Chinese word skips the pinyin pass below, so "张 Smith" is spelled "S" /
				// "Smith" only.
				spelled = true;
			}
		}
		if (!spelled) {
			// Tokens other than PINYIN, such as digits or Latin inside chName, add nothing to the
			// spellings.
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
		// An empty text gives "#". Letters outside A-Z, full-width ones included, also give "#".
		char c = text.length() > 0 ? Character.toUpperCase(text.charAt(0)) : '#';
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	private static boolean isHan(char c) {
		// Takes a char, so Chinese characters outside the BMP are not recognised.
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}
}
