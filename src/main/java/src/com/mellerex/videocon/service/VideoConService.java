/*
 * Couples two logins: an app-server (AS) login over the WebConnection socket, and the RCS SDK
 * login that uses the IMS credentials the AS returns. On creation the service subscribes to
 * EventBus sticky events and to local SDK login-status broadcasts, then starts an AS connection if
 * no activity is on ActivityStack. A successful ConnectASEvent leads to loginAS when isReconnect
 * is set, and the LoginResp handler then either starts the SDK login or logs out and reopens
 * LoginActivity. The CommonVar flags isReconnect, isLogout, isLoginASSuccess and loginas_times are
 * shared with WebLoginUtil, which sets them in connectAS, logout and resetSettings.
 */
package com.mellerex.videocon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.activity.LoginActivity;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.LoginNoticeHelper;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.listener.ActivityStack;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.model.event.ConnectASEvent;
import com.mellerex.videocon.model.event.SendASEvent;
import com.mellerex.videocon.model.messagepack.LoginResp;
import com.mellerex.videocon.push.AliasCallback;
import com.huawei.rcs.RCSService;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.LoginApi;

import de.greenrobot.event.EventBus;

public class VideoConService extends RCSService{

	static final String LOG_CONTEXT = VideoConService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind to this service; it can only be started.
		return null;
	}

	private BroadcastReceiver loginStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to -1 when absent, and -1 matches no case, so such a broadcast
            // is only logged.
            int status = intent.getIntExtra("new_status", -1);
            int reason = intent.getIntExtra("reason", -1);

            Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": loginSDK status is " + status + ", reason is " + reason);

            // Only statuses 1 and 2 act; any other status is just logged. Both record the same
            // action code, with "0" or "1" as the outcome.
            switch (status) {
                case 1:
                	Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": sdk connect success");
                	ActionLogger.saveUserAction(VideoConApplication.getInstance(), "0202000001", "", "0");
                	
                	/* 上报信令log */
                	LogApi.uploadLog(524288);
                    break;
                case 2:
                	Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": sdk connect fail");
                	ActionLogger.saveUserAction(VideoConApplication.getInstance(), "0202000001", "", "1");
                	
                	// Reason 5 clears the stored VideoConInfo so a later connectAS does nothing.
                	// It then calls logout, which also sets isLogout, and reopens the login
                	// screen.
                	if (reason == 5) {
        				//被挤下线
        				Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": sdk force out");
        				LoginNoticeHelper.showLoginErrorToast(getApplicationContext());
        				VideoConApplication.getInstance().setVideoConInfo(null);
        				WebLoginUtil.logout();
        				
        				Intent intent2 = new Intent(VideoConService.this,LoginActivity.class);
        				// FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task
        				// to start an activity in.
        				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        				startActivity(intent2);
                	}else if(!CommonVar.isLogout){
                		LoginNoticeHelper.showToast(getApplicationContext(),WebLoginUtil.mapReasonStringtoReasonCode(reason));
                	}else{
                		CommonVar.isLogout = false;
                	}
                	
                    break;
            }
        }
	};

	@Override
	public void onCreate() {
		
		//注册的同时就会接收到最后一个sticky的event
		EventBus.getDefault().registerSticky(this);
		// The receiver is registered before super.onCreate(), so status broadcasts the SDK sends
		// while starting up are not missed.
		WebLoginUtil.registerLoginStatusChangedReceiver(VideoConApplication.getInstance(), loginStatusChangedReceiver);
		super.onCreate();
		
		Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": enter login as");
		// The connection is only started when no activity is on the stack, and connectAS does
		// nothing unless VideoConInfo is stored.
		if(ActivityStack.peek() == null){
			WebLoginUtil.connectAS();
		}
	}

	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		WebLoginUtil.unregisterLoginStatusChangedReceiver(this, loginStatusChangedReceiver);
		
		// Closing the socket and removing both sticky event types stops a later registerSticky
		// from replaying a connect or send status from this service's lifetime.
		WebConnection.getInstance().closeSocket(false);
		Logger2.debug(Common.LOG_TAG,LOG_CONTEXT + "close connection");
		
		EventBus.getDefault().removeStickyEvent(ConnectASEvent.class);
		EventBus.getDefault().removeStickyEvent(SendASEvent.class);
		
		super.onDestroy();
	}


	/**
	 * Status 0 resets the attempt counter and, when isReconnect is set (by connectAS or an earlier
	 * successful login), sends the AS login again using the stored VideoConInfo. A nonzero status
	 * is only logged.
	 */
	public void onEventMainThread(ConnectASEvent caeEvent){
		Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": VCService: receive connectAS, " + caeEvent.status);
		
		if(caeEvent.status != 0){
			Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": disconnect as, reconnect" );
		}else {
			CommonVar.loginas_times = 0;
			if(CommonVar.isReconnect){
				WebLoginUtil.loginAS(null);
				Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": relogin as " );
			}
		}
		
	}
	
	public void onEventMainThread(SendASEvent saeEvent){
		Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": VCService: receive sendAS, " + saeEvent.status);
	}
	
	
	public void onEventMainThread(LoginResp loginResp){
	    Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": VCService: receive loginAS, loginAS result is " + loginResp.result);
		ActionLogger.saveUserAction(VideoConApplication.getInstance(), "0201000001", "", loginResp.result == 0 ? "0" : "1");
		// The IMS credentials are stored even on failure, so Common.userAcc and userPas always
		// reflect the last response.
		Common.userAcc = loginResp.account_IMS;
		Common.userPas = loginResp.password_IMS;
		
		
		if (loginResp.result == 0) {
			Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": login as success ");
			CommonVar.isLoginASSuccess = true;
			CommonVar.isReconnect = true;
			
			// As the log message says, the SDK login is skipped while the SDK is connected or
			// connecting (statuses 1 and 3), which avoids starting a second login.
			if(LoginApi.getStatus()!=1 && LoginApi.getStatus()!=3){
				Logger2.debug("VCService", "login sdk while not connected or not connecting");
				
				WebLoginUtil.loginSDK(loginResp.account_IMS, loginResp.password_IMS);
			}
			
			// The push alias is Common.USER, which loginAS set from the account before sending the
			// request.
			JPushInterface.setAliasAndTags(getApplicationContext(), Common.USER, null, new AliasCallback());
		} else {
            // Result 3 also shows a toast. Every nonzero result clears the stored info, logs out
            // (finishing all activities) and opens LoginActivity as a fresh task.
            if (loginResp.result == 3) {
                //已在其它地方登录
                Logger2.debug(Common.LOG_TAG, LOG_CONTEXT + ": 已在其它地方登录");
                LoginNoticeHelper.showLoginErrorToast(getApplicationContext());
            }

			Logger2.debug(Common.LOG_TAG, "logout service");
			VideoConApplication.getInstance().setVideoConInfo(null);
			WebLoginUtil.logout();
			
			Intent intent2 = new Intent(VideoConService.this,LoginActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
		}
	}
	  
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
