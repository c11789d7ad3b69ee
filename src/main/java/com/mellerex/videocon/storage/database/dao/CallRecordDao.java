/*
 * Reads, updates and deletes callrecordTb rows through the shared handle from DatabaseHolder. A
 * row is identified by the pair telNum and timeMillis. List queries page through rows newest first
 * and append SortModel objects to a list the caller supplies.
 */
package com.mellerex.videocon.storage.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.model.bean.SortModel;
import com.mellerex.videocon.storage.database.DatabaseAccess;
import com.mellerex.videocon.storage.database.DatabaseHolder;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

import java.util.List;

public final class CallRecordDao extends DatabaseAccess {

	/**
	 * Kept here because the context held by DatabaseAccess is private.
	 */
	private Context context;

	public CallRecordDao(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Changes callStatus and talkTime of the matching row and returns how many rows were updated.
	 */
	public final int updateCallStatus(CallRecordTb tb) {
		ContentValues v = new ContentValues();
		v.put("callStatus", tb.callStatus);
		v.put("talkTime", tb.talkTime);
		// Both key values are bound as strings, so timeMillis 1234 is passed as "1234"; a result
		// of 0 means no row matched.
		return DatabaseHolder.getInstance().openDatabase2(context)
				.update("callrecordTb", v,
						"telNum =?  and timeMillis=?",
						new String[] { tb.telNum, tb.timeMillis + "" });
	}

	/**
	 * Appends rather than replaces, so the caller clears the list if it wants only this page;
	 * limit 20 with offset 40 returns the third page of 20.
	 */
	public final void queryRecords(List<SortModel> list, int limit,
			int offset) {
		long start = System.currentTimeMillis();
		String sql = "select * from  callrecordTb ORDER BY timeMillis desc limit "
				+ limit + " offset " + offset;
		Cursor cursor = DatabaseHolder.getInstance()
				.openDatabase2(context).rawQuery(sql, null);
		if (cursor != null) {

			// Column indexes are looked up by name for each row; state maps to status and
			// callStatus maps to connect.
			while (cursor.moveToNext()) {
				String tel = cursor.getString(cursor
						.getColumnIndex("telNum"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				long timeMillis = cursor.getLong(cursor
						.getColumnIndex("timeMillis"));
				int status = cursor.getInt(cursor
						.getColumnIndex("state"));
				int connect = cursor.getInt(cursor
						.getColumnIndex("callStatus"));
				SortModel model = new SortModel();
				model.number = tel;
				model.name = name;
				model.timeMillis = timeMillis;
				model.status = status;
				model.connect = connect;
				list.add(model);

			}
			cursor.close();
		}
		// The size logged includes any entries that were already in the list. Elapsed time is
		// logged in seconds, so 250 ms logs 0.25.
		Logger2.debug("queryDatabase", "list size is " + list.size());
		long end = System.currentTimeMillis();
		Logger2.debug("callRecordDao", "waste time is " + (end - start)
				* 1.0 / 1000);

	}

	/**
	 * The number is bound as a prefix pattern, so "138" matches every telNum starting with 138;
	 * paging and ordering work as in queryRecords.
	 */
	public final void queryRecordsByNumber(List<SortModel> list,
			int limit, int offset, String searchNumber) {
		String sql = "select * from  callrecordTb WHERE telNum LIKE ?"
				+ " ORDER BY timeMillis desc limit " + limit
				+ " offset " + offset;
		Cursor cursor = DatabaseHolder.getInstance()
				.openDatabase2(context).rawQuery(sql,
						new String[] { searchNumber + "%" });
		if (cursor != null) {

			while (cursor.moveToNext()) {
				String tel = cursor.getString(cursor
						.getColumnIndex("telNum"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				long timeMillis = cursor.getLong(cursor
						.getColumnIndex("timeMillis"));
				int status = cursor.getInt(cursor
						.getColumnIndex("state"));
				int connect = cursor.getInt(cursor
						.getColumnIndex("callStatus"));
				SortModel model = new SortModel();
				model.number = tel;
				model.name = name;
				model.timeMillis = timeMillis;
				model.status = status;
				model.connect = connect;
				list.add(model);
			}
			cursor.close();
		}
	}

	/**
	 * Deletes by the same telNum and timeMillis pair that updateCallStatus uses, and returns the
	 * number of rows removed.
	 */
	public final int deleteRecord(CallRecordTb obj) {
		Logger2.debug("del", obj.toString());

		return DatabaseHolder.getInstance()
				.openDatabase2(context).delete("callrecordTb",
						"telNum =? and timeMillis=?",
						new String[] { obj.telNum,
								obj.timeMillis + "" });

	}
}
