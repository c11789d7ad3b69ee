/*
 * Handles JPush broadcasts in three branches, chosen by the intent action. A registration
 * broadcast is only logged. For a received notification, the JSON extra is parsed, and a non-empty
 * caller value is saved as a call record unless LoginApi reports status 1; a sticky
 * CallInsertRecordEvent follows a successful insert. An opened notification relaunches either
 * InitActivity or the top activity, passing the notification extras along.
 */
package com.mellerex.videocon.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.activity.InitActivity;
import com.mellerex.videocon.task.OnRecordSavedListener;
import com.mellerex.videocon.util.ContactUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.listener.ActivityStack;
import com.mellerex.videocon.listener.CallRecordHelper;
import com.mellerex.videocon.model.event.CallInsertRecordEvent;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.huawei.rcs.login.LoginApi;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 自定义接收器
 */
public class NotificationReceiver extends BroadcastReceiver {
	public static final String TAG = NotificationReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger2.info(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger2.info(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Logger2.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			StringBuilder sb = new StringBuilder();
			// Only the JPush extra key is acted on; every other bundle key is skipped.
			for (String key : bundle.keySet()) {
				if (key.equals(JPushInterface.EXTRA_EXTRA)) {
					// An empty extra string returns from onReceive entirely, not just from this
					// key, so nothing further is parsed or logged.
					if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
						Logger2.debug(TAG, "This message has no Extra data");
						return;
					}

					try {
						JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
						Iterator<String> it = json.keys();

						// Every JSON key is appended to the debug text, but only the key named
						// caller leads to a call record.
						while (it.hasNext()) {
							String myKey = it.next().toString();
							sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey)+"]");

							if (myKey.equals("caller")) {
								Logger2.debug(TAG, json.optString(myKey));
								// An empty caller value returns from onReceive, so the collected
								// text is never written by the final debug log.
								if (TextUtils.isEmpty(json.optString(myKey))) {
									Logger2.debug(TAG, "myKey is null");
									return;
								}
								
								// The record is declared final because the anonymous callback
								// captures it to build the event. Its name comes from a contact
								// lookup on the caller number, state and callStatus are both fixed
								// at 1, and the time is the current moment.
								final CallRecordTb callRecordTb = new CallRecordTb();
								callRecordTb.name = ContactUtil.getNameByNumber(json.optString(myKey));
								callRecordTb.telNum = json.optString(myKey);
								callRecordTb.state = 1;
								callRecordTb.timeMillis = System.currentTimeMillis();
								callRecordTb.callStatus = 1;
								
								// Status 1 skips the insert and only logs a message; any other
								// status saves the record asynchronously.
								if(LoginApi.getStatus() != 1 ) {
								CallRecordHelper.getInstance().insertRecordAsync(VideoConApplication.getInstance(), callRecordTb, new OnRecordSavedListener() {
										
										@Override
										public void onResult(Integer rowId) {
											// A failed insert gives row id -1 and no event is
											// posted.
											if(rowId > 0) {
												Logger2.debug(TAG, "insert record prepare");
												// The event is sticky, so a subscriber that
												// registers after the insert still receives the new
												// record.
												EventBus.getDefault().postSticky(new CallInsertRecordEvent(callRecordTb));
											}else {
												Logger2.debug(TAG, "insert record error");
											}
											
										}
									});
								}else {
									Logger2.debug(TAG, "you receive imcoming, server is yet sending to you");
								}
								
							}
						}
						Logger2.debug(TAG, sb.toString());
					} catch (JSONException e) {
						Logger2.debug(TAG, "Get message extra JSON error!");
					}

				}
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			
			// With no activity on ActivityStack, the app is started from InitActivity; otherwise
			// the top activity's class is started again. Both paths carry the notification bundle
			// as extras.
			if(ActivityStack.peek() == null) {
				Intent i = new Intent(context, InitActivity.class);
				i.putExtras(bundle);
				// NEW_TASK is required when starting an activity from a receiver's context, and
				// CLEAR_TOP removes any activities above an existing instance of the target.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else {
	            Logger2.debug(TAG, "activity is " + ActivityStack.peek());
	            
	            Intent i = new Intent(context, ActivityStack.peek().getClass());
	            i.putExtras(bundle);
	        
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
			
		}
	}

}
