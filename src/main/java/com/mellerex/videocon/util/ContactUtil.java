package com.mellerex.videocon.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class ContactUtil {
	/**
	 * 根据号码从系统联系人获取联系人姓名，不存在时返回空字符串。
	 * 
	 * @param number
	 *            要查询的号码
	 * @return String 联系人姓名
	 */
	public static String getNameByNumber(String number) {
		// Puts % between characters, so "123" becomes "1%2%3". The LIKE query then also matches
		// stored numbers with spaces or dashes between digits.
		String address = "";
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
		// With no cursor, the empty string is returned, never null.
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
			// LIKE can also match longer numbers, so a row counts only when its normalised number
			// has the query's length.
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
		Cursor cursor = resolver.query(Phone.CONTENT_URI, new String[] {
				Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY },
				null, null, Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
		List<SortModel> list = new ArrayList<SortModel>();
		// A null or empty cursor yields an empty list, never null.
		if (cursor != null && cursor.getCount() != 0) {
			long sequence = 0L;
			int indexNum = cursor.getColumnIndex(Phone.NUMBER);
			int indexName = cursor.getColumnIndex(Phone.DISPLAY_NAME);
			int indexSort = cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String number = cursor.getString(indexNum);
					String name = cursor.getString(indexName);
					if (name == null) {
						name = "";
					}
					String sort = cursor.getString(indexSort);
					number = PhoneNumberUtil.normalize(number);
					Logger2.info(Common.LOG_TAG, ContactUtil.class.getSimpleName() + ": " + number);
					SortModel sortModel = new SortModel(name, number, sort);
					String[] colorArray = { "#10BDF4", "#1CD182", "#6B8592",
							"#F0D548", "#E62B1E", "#FD5822", "#336DE8" };
					// Incremented before use, so the first contact gets index 1 and colours repeat
					// every seven contacts.
					sequence++;
					sortModel.color = colorArray[(int) (sequence % colorArray.length)];

					String description = ContactUtil2.getSortLetters(sort);
					// Falls back to the name's pinyin initial when the sort key gives no letters.
					if (description != null) {
						sortModel.sortLetters = description;
					} else {
						sortModel.sortLetters = ContactUtil2
								.getPinyinInitial(name);
					}
					sortModel.sortToken = ContactUtil2.getSortToken(sort);
					list.add(sortModel);
				}
			}
			cursor.close();
		}
		return list;
	}

}
