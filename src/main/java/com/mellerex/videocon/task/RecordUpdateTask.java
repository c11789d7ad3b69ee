/*
 * Runs one call-status update on a background thread and delivers the DAO's Integer, unchecked, to
 * the listener on the UI thread.
 */
package com.mellerex.videocon.task;

import android.content.Context;
import android.os.AsyncTask;

import com.mellerex.videocon.storage.database.dao.CallRecordDao;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;

/**
 * Updates the first record's call status and talk time through CallRecordDao and reports the
 * DAO's return value. The callback may be null.
 */
public final class RecordUpdateTask extends AsyncTask<CallRecordTb, Void, Integer> {
	
	private Context context;
	private OnResultListener callback;
	
	public RecordUpdateTask(Context context, OnResultListener callback) {
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground(CallRecordTb...params) {
		CallRecordTb bean = params[0];
		// A new DAO is built on each run from the held Context; only params[0] is read, and an
		// empty call throws.
		return new CallRecordDao(context).updateCallStatus(bean);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if (callback != null) {
		  callback.onResult(result);
		}
	}

}
