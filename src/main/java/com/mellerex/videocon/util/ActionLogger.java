/*
 * Queues user actions locally and turns them into an upload request. saveUserAction stores one row
 * per action with the current time. buildUserActionReq reads every stored row and maps each one to
 * a request entry with device details, formatted time and channel. While building, lastTimeMillis
 * is raised to the newest row time, and the uploader uses that value afterwards to delete what was
 * sent.
 */
package com.mellerex.videocon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellerex.videocon.R;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.http.useraction.UserActionModel;
import com.mellerex.videocon.model.http.useraction.UserActionReq;
import com.mellerex.videocon.storage.database.dao.UserActionRecordDao;
import com.mellerex.videocon.storage.database.tb.UserActionRecordTb;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ActionLogger {
	
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	
	/**
	 * buildUserActionReq only ever raises this value, to the largest timeMillis among the rows it
	 * has read so far.
	 */
	public static long lastTimeMillis = 0;

	/**
	 * 从数据库读取用户操作记录，封装为上报请求
	 * 
	 * @return 网络未连接时返回null，没有记录时返回不含数据的请求
	 */
	public static UserActionReq buildUserActionReq(Context mContext) {

		// 获取网络状态
		boolean netState = false;
		ConnectivityManager connectivity = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null
					&& info.getState() == NetworkInfo.State.CONNECTED) {
				// 判断当前网络是否已经连接
				netState = true;
			}
		}
		if (!netState) {
			return null;
		}

		List<UserActionRecordTb> arrayList = new UserActionRecordDao(mContext)
				.query2(UserActionRecordTb.class);
		UserActionReq baseRequestModel = new UserActionReq();
		// With no rows, the request carries no data list but is still returned, unlike the offline
		// case, which returns null.
		if (arrayList == null || arrayList.size() <= 0) {
			return baseRequestModel;
		}

		List<UserActionModel> requestModels = new ArrayList<UserActionModel>();
		int length = arrayList.size();
		Date date = new Date();
		for (int i = 0; i < length; i++) {
			// For example, rows with times 5, 9 and 7 leave lastTimeMillis at 9, provided it was
			// below 9 before.
			if(lastTimeMillis<arrayList.get(i).timeMillis){
				lastTimeMillis = arrayList.get(i).timeMillis;
			}
			UserActionModel requestModel = new UserActionModel();

			requestModel.app_name = mContext.getResources()
					.getString(R.string.app_name);
			requestModel.imei = DeviceIdUtil.getImei(mContext);
			requestModel.osVersion = DeviceIdUtil.getOsVersion();
			requestModel.model = DeviceIdUtil.getModel();
			requestModel.accountType = "1";
			// One Date object is reused for every row; it is formatted right after setTime, so
			// each entry keeps its own time string.
			date.setTime(arrayList.get(i).timeMillis);
			requestModel.account = arrayList.get(i).account;
			requestModel.operPoint = arrayList.get(i).operPoint;
			requestModel.operNum = arrayList.get(i).operNum;
			requestModel.operTime = DATE_FORMAT.format(date);
			requestModel.remark = arrayList.get(i).remark;

			// The channel is read again from the META-INF/channel class-path resource for every
			// row; source stays null when that resource is absent.
			ClassLoader loader = mContext.getClassLoader();
			URL url = loader.getResource("META-INF/channel");
			String content = null;
			if (url != null) {
				InputStream caches = loader
						.getResourceAsStream("META-INF/channel");
				content = StreamUtil.readStreamToString(caches);
			}
			requestModel.source = content;

			Logger2.error(Common.LOG_TAG, "UserActionUtilqudaohao: "
					+ requestModel.source);

			requestModels.add(requestModel);
		}
		
		baseRequestModel.setData(requestModels);
		return baseRequestModel;
	}

	/**
	 * Stores one action row stamped with the current time under Common.USER; the next build that
	 * runs online includes it in the upload.
	 */
	public static void saveUserAction(Context mContext, String commond,
			String operNum, String remark) {
		UserActionRecordDao dao = new UserActionRecordDao(mContext);
		UserActionRecordTb bean = new UserActionRecordTb();
		bean.account = Common.USER;
		bean.operPoint = commond;
		bean.operNum = operNum;
		bean.timeMillis = System.currentTimeMillis();
		bean.remark = remark;
		dao.insert2(bean);
	}
}
