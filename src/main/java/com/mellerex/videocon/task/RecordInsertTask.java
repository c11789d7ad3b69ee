/*
 * Runs one insert on a background thread and hands the narrowed result to the listener, if any, on
 * the UI thread.
 */
package com.mellerex.videocon.task;

import android.content.Context;
import android.os.AsyncTask;

import com.mellerex.libs.sqlite.ESSQLiteUtils;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

/**
 * Inserts the first record through ESSQLiteUtils and narrows the long row result to int.
 */
public final class RecordInsertTask extends AsyncTask<CallRecordTb, Void, Integer> {
	
	private Context context;
	private OnRecordSavedListener callback;
	
	public RecordInsertTask(Context context, OnRecordSavedListener callback) {
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground(CallRecordTb... params) {
		CallRecordTb bean = params[0];
		// Only params[0] is read, so extra records are ignored and an empty call throws; the cast
		// keeps the low 32 bits of the long.
		return (int) ESSQLiteUtils.getInstance(context).insert(bean);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		// The callback is optional, and nothing is delivered when it is null.
		if (result != null && callback != null) {
			callback.onResult(result);
		}
	}

}
