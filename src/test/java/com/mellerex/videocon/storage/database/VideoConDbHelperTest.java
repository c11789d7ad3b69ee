/*
 * Writes an old-schema database file by hand before the app opens it: the call record table
 * without talkTime, one row, and version 2. The first DAO query then opens the file through the
 * app's own helper. The test checks that the old row survives and that the new column can be
 * written by updateCallStatus and read back with a raw query.
 */
package com.mellerex.videocon.storage.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.storage.database.dao.CallRecordDao;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An installed database of an older version (no talkTime) is migrated: its rows stay, the new column is written. */
@RunWith(RobolectricTestRunner.class)
public class VideoConDbHelperTest {

	@Test
	public void olderDatabaseIsMigratedKeepingItsRows() {
		Context context = RuntimeEnvironment.getApplication();
		// The databases directory may not exist yet in a fresh sandbox, and opening a file inside
		// it would fail.
		context.getDatabasePath("videoconiptv.db").getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("videoconiptv.db"), null);
		old.execSQL("create table callrecordTb (ID integer primary key autoincrement, name text, telNum text,"
				+ " timeMillis integer, callStatus integer, state integer)");
		old.execSQL("insert into callrecordTb (name, telNum, timeMillis, callStatus, state) values ('Li', '13800000001', 5, 1, 0)");
		// Marks the file with the version this test treats as older, so the helper's upgrade path
		// runs on the next open.
		old.setVersion(2);
		// Closed so the DAO opens the file through its own connection.
		old.close();

		CallRecordDao dao = new CallRecordDao(context);
		List<SortModel> records = new ArrayList<SortModel>();
		dao.queryRecords(records, 20, 0);
		assertEquals(1, records.size());
		assertEquals("Li", records.get(0).name);

		CallRecordTb tb = new CallRecordTb();
		tb.telNum = "13800000001";
		tb.timeMillis = 5;
		tb.talkTime = 42;
		// The record carries the old row's telNum and timeMillis ('13800000001' and 5). A count of
		// 1 shows exactly that row matched, and its talkTime of 42 is then read back raw.
		assertEquals(1, dao.updateCallStatus(tb));
		Cursor cursor = DatabaseHolder.getInstance().openDatabase2(context).rawQuery("select talkTime from callrecordTb", null);
		cursor.moveToFirst();
		assertEquals(42, cursor.getLong(0));
		cursor.close();
	}
}
