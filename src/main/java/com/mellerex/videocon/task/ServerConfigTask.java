/*
 * Uploads stored user-action records and then removes them. doInBackground asks ActionLogger for a
 * request built from the database and posts it to the user-action URL, and the listener deletes
 * the uploaded rows once the server answers with rcd 0. While building,
 * ActionLogger.lastTimeMillis is set, and the listener later uses it as the cutoff for that
 * delete, so the two steps share that static field.
 */
package com.mellerex.videocon.task;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.mellerex.videocon.config.WebConfig;
import com.mellerex.videocon.connection.NetworkListener;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.http.base.BaseResultModel;
import com.mellerex.videocon.model.http.useraction.UserActionReq;
import com.mellerex.videocon.storage.database.dao.UserActionRecordDao;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.HttpRequestUtil;
import com.mellerex.videocon.util.Logger2;

public final class ServerConfigTask extends AsyncTask<Void, Void, Void> {

	Context context = null;

	public ServerConfigTask(Context ctx) {
		this.context = ctx;
	}

	@Override
	protected Void doInBackground(Void... params) {

		UserActionReq requestModel = ActionLogger.buildUserActionReq(context);
		// A null request means there is no network connection, so nothing is sent; a request with
		// no data is still sent.
		if (requestModel != null) {
			HttpRequestUtil.sendRequest(WebConfig.USER_ACTION_RECORD,
					requestModel.toString(), this.listener,
					BaseResultModel.class, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Logger2.error(
									Common.LOG_TAG,
									"UserActionReportPointAllTask: volley error: "
											+ error.toString());
						}
					});
		}

		return null;
	}

	/**
	 * This listener is built by a field initializer, before the constructor body runs, but it
	 * reads context only when a callback fires, so it sees the value the constructor set.
	 */
	private NetworkListener<BaseResultModel> listener = new NetworkListener<BaseResultModel>(
			"UserActionReportPointAllTask") {

		@Override
		public void onSuccess(BaseResultModel result) {
			// Only rcd 0 counts as success. The rows up to lastTimeMillis are then deleted on a
			// separate thread, off the callback's thread.
			if (result != null && result.rcd == 0) {
				Logger2.error(Common.LOG_TAG,
						"UserActionReportPointAllTask: 上报结果："
								+ result.toString());

				new Thread(new Runnable() {

					@Override
					public void run() {
						new UserActionRecordDao(context)
								.deleteOlderThan(ActionLogger.lastTimeMillis);
					}
				}).start();
			}
		}

		@Override
		public void onError() {
			Logger2.error(Common.LOG_TAG,
					"UserActionReportPointAllTask: 上报结果错误");
		}
	};

}
