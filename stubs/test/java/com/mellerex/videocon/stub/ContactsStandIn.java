// Stand-in for the phone's contacts provider (ContactsContract), which Robolectric does not have:
// the contacts' phone numbers (Phone.CONTENT_URI) in an SQLite table, each row a name, a number and
// the sort key the provider gives it ("ZHANG 张 SAN 三": each Chinese character after its pinyin),
// queried as the app asks. Register it with Robolectric.setupContentProvider(ContactsStandIn.class,
// ContactsContract.AUTHORITY) and insert name and number through the ContentResolver.
package com.mellerex.videocon.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.mellerex.videocon.model.bean.HanziToPinyin;

public class ContactsStandIn extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE phones (" + Phone.DISPLAY_NAME + " TEXT, " + Phone.NUMBER + " TEXT, "
				+ Phone.SORT_KEY_PRIMARY + " TEXT)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		StringBuilder sortKey = new StringBuilder();
		for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(values.getAsString(Phone.DISPLAY_NAME))) {
			sortKey.append(sortKey.length() > 0 ? " " : "");
			sortKey.append(token.type == HanziToPinyin.Token.PINYIN ? token.target + " " + token.source : token.source);
		}
		values.put(Phone.SORT_KEY_PRIMARY, sortKey.toString());
		return ContentUris.withAppendedId(uri, db.insert("phones", null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Ignores the uri, unlike the contacts provider: every uri reads one table.
		return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// Item type even for directory uris, unlike the provider.
		return Phone.CONTENT_ITEM_TYPE;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("phones", selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("phones", values, selection, selectionArgs);
	}
}
