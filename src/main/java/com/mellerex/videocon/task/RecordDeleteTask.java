/*
 * Deletes one call record on an AsyncTask worker thread through CallRecordDao and passes the DAO's
 * integer result to the listener in onPostExecute, which AsyncTask runs on the UI thread.
 */
package com.mellerex.videocon.task;

import android.content.Context;
import android.os.AsyncTask;

import com.mellerex.videocon.storage.database.dao.CallRecordDao;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.mellerex.videocon.util.Logger2;

public final class RecordDeleteTask extends AsyncTask<CallRecordTb, Void, Integer> {
	
	private Context context;
	private RecordDeleteListener callback;
	
	public RecordDeleteTask(Context context, RecordDeleteListener callback) {
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground(CallRecordTb... params) {
		// Only the first argument is used; any further records are ignored.
		CallRecordTb bean = params[0];
		Logger2.error("callrecordDelete", params[0].toString());
		return new CallRecordDao(context).deleteRecord(bean);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		callback.onResult(result);
	}

}
