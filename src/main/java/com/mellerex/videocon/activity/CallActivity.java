/*
 * Runs the screen for one outgoing call (scene 0) or incoming call (scene 1), from the first ring
 * until the call connects or ends. initViews reads the intent extras and registers the status
 * receiver and EventBus, then refreshCallView either saves a record and calls
 * WebLoginUtil.connectAS (outgoing) or looks up the session by id first (incoming). The LoginResp
 * handler arms a timeout on the shared Handler and sends a lookup. The QueryIMSResp reply either
 * plays a ring tone or starts the video call, and QueryPhoneResp fills in an incoming caller's
 * number. Status broadcasts finish the screen on idle, or hand session, record and mute state to
 * MeetingActivity on connect, while callRecord is inserted once and later updated through
 * terminateWithStatus.
 */
package com.mellerex.videocon.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.OnClick;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.config.WebConfig;
import com.mellerex.videocon.connection.NetworkListener;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.task.OnResultListener;
import com.mellerex.videocon.util.ActionLogger;
import com.mellerex.videocon.util.ContactUtil;
import com.mellerex.videocon.util.HttpRequestUtil;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.listener.AudioPlayer;
import com.mellerex.videocon.listener.ClickListener;
import com.mellerex.videocon.listener.CompletionListener;
import com.mellerex.videocon.listener.CounterHolder;
import com.mellerex.videocon.listener.CallRecordHelper;
import com.mellerex.videocon.listener.DownloadListener;
import com.mellerex.videocon.listener.FileDownloader;
import com.mellerex.videocon.model.event.CallInsertRecordEvent;
import com.mellerex.videocon.model.http.jsondata.GetDictionaryDataReq;
import com.mellerex.videocon.model.http.jsondata.GetDictionaryDataResp;
import com.mellerex.videocon.model.messagepack.LoginResp;
import com.mellerex.videocon.model.messagepack.QueryIMSReq;
import com.mellerex.videocon.model.messagepack.QueryIMSResp;
import com.mellerex.videocon.model.messagepack.QueryPhoneReq;
import com.mellerex.videocon.model.messagepack.QueryPhoneResp;
import com.mellerex.videocon.service.WebLoginUtil;
import com.mellerex.videocon.storage.StorageManager;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 打电话与被叫界面
 *
 */
@ContentView(R.layout.activity_call)
public class CallActivity extends BaseActivity  {
	
	static final String logTag = CallActivity.class.getSimpleName();
	
	public static final String className = CallActivity.class.getSimpleName();
	
	/**
	 * Instance player for the ring tone fetched by the IMS lookup; its completion listener ends
	 * the call with status 1.
	 */
	AudioPlayer audioPlayer;
	
	@ViewInject(R.id.tv_message)
	TextView tvMessage;
	
	@ViewInject(R.id.tv_dot)
	TextView tvDot;
	
	@ViewInject(R.id.tv_name)
	TextView tvName;
	
	@ViewInject(R.id.tv_number)
	TextView tvNumber;
	
	@ViewInject(R.id.iv_micro)
	ImageView ivMicro;
	
	
	@ViewInject(R.id.rl_call_tip)
	View rlCallTip;
	
	@ViewInject(R.id.rl_call_accept)
	View rlCallAccept;
	
	@ViewInject(R.id.ll_call_ring)
	View llCallRing;
	
	@ViewInject(R.id.rl_call_recall)
	View rlCallRecall;
	
	@ViewInject(R.id.tv_pic)
	View tvPic;
	
	@ViewInject(R.id.tv_laidian)
	View tvLaidian;
	
	/**
	 * 0 is outgoingCall
	 * 1 is incomingCall
	 */
	int scene;
	
	/**
	 * Read from the "session_id" extra and used only on the incoming path, through
	 * CallApi.getCallSessionById.
	 */
	private long sessionId;
	
	/**
	 * Null until the incoming lookup or initiateVideoCall yields one, and null again after the
	 * idle broadcast; hang-up paths treat null as no live call and finish at once instead of
	 * calling terminate().
	 */
	CallSession session;
	/**
	 * the number of the other party
	 */
	String phoneNum = "";
	/**
	 * your contact name of this phoneNum
	 */
	String phoneName = "";
	
	/**
	 * Flipped by toggleMute and passed to MeetingActivity as "isMute" on connect.
	 */
	boolean muted = false;
	
	/**
	 * the record of this call
	 */
	CallRecordTb callRecord = new CallRecordTb();
	
	
	
	/**
	 * Holds every delayed timeout; each post is preceded by removeCallbacksAndMessages(null), so
	 * at most one runnable is ever pending.
	 */
	private Handler handler = new Handler();
	
	private boolean terminating = true;
	
	/**
	 * Set from the peer's number on incoming calls or from the query reply on outgoing ones; the
	 * outgoing value is the callee passed to initiateVideoCall.
	 */
	private String imsAccount = "";
	
	// receives call status broadcasts
	BroadcastReceiver callStatusReceiver = new BroadcastReceiver() {
		// Acts on a broadcast only for the held session, or for any session while none is held;
		// the status comes from "new_status" (default 0), and values other than 0, 3 and 4 are
		// ignored.
		public void onReceive(Context context, Intent intent) {

			CallSession receivedSession = (CallSession)intent.getSerializableExtra("call_session");
			if (session == null || session.equals(receivedSession)) {
				switch (intent.getIntExtra("new_status", 0)) {
				case 0:
					Logger2.debug(Common.LOG_TAG, className + ": CALL status changed: STATUS_IDLE");
					// For an incoming call whose number never resolved, checkSessionOrFinish runs
					// first; terminateWithStatus below returns early in that same case, so no
					// record is touched.
					if(scene == 1 && TextUtils.isEmpty(phoneNum)){
						checkSessionOrFinish();
					}
					// Cleared before finishing so any path that still runs sees no live call.
					session = null;
					CallActivity.this.terminateWithStatus(1);
					finish();
					break;
				case 3:
					Logger2.debug(Common.LOG_TAG, className + ": CALL status changed: STATUS_ALERTING");
					break;
				case 4:
					Logger2.debug(Common.LOG_TAG, className + ": CALL status changed: STATUS_CONNECTED");
					// Connected: the record is marked with status 0 before the hand-off, so the
					// update reflects a completed connection rather than a failure.
					CallActivity.this.terminateWithStatus(0);
					Intent intent2 = new Intent();
					intent2.setClass(CallActivity.this, MeetingActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("scene", scene);
					bundle.putSerializable("session", session);
					bundle.putSerializable("callRecord", callRecord);
					bundle.putBoolean("isMute", muted);
					// Empty values are replaced by the literal "未知" (unknown) so the next screen
					// always has text to show.
					bundle.putString("phonename", TextUtils.isEmpty(phoneName) ? "未知" : phoneName);
					bundle.putString("phonenum", TextUtils.isEmpty(phoneNum) ? "未知" : phoneNum);
					intent2.putExtras(bundle);
					startActivity(intent2);
					finish();
					break;
				default:
					break;
				}
			}
		}
	};
	
	
	/**
	 * after millis, show messageResId and finish or terminate the session
	 * @param messageResId
	 * @param millis
	 */
	private void scheduleFinish(final int messageResId, long millis){
		// Clearing first makes a newer timeout replace an older one; for example, a second
		// LoginResp restarts the countdown.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(currentActivity, messageResId, 1).show();
				// With no session the screen ends at once with status 1; with one, only
				// terminate() is called and finishing is left to the idle case in
				// callStatusReceiver.
				if(session == null){
					CallActivity.this.terminateWithStatus(1);
					finish();
				}else{
					Logger2.debug(logTag, "callSession is terminate when call timeout");
					session.terminate();
				}
			}
		}, millis);
	}
	
	private void saveCallRecord(){
		// An incoming call is recorded only once QueryPhoneResp supplies the number;
		// terminateWithStatus uses the same guard, so a call that never gets a number leaves no
		// record at all.
		if(scene == 1 && TextUtils.isEmpty(phoneNum)){
			return;
		}
		//save the call record
		callRecord.name = phoneName;
		callRecord.telNum = phoneNum;
		callRecord.state = scene;
		// 1 is the starting status; terminateWithStatus overwrites it, with 0 when the call
		// connects.
		callRecord.callStatus = 1;
		callRecord.timeMillis = System.currentTimeMillis();
		// Inserted asynchronously; later updates reuse this same callRecord object.
		CallRecordHelper.getInstance().insertRecordAsync(currentActivity, callRecord, null);
	}
	
	private void refreshCallView(){
		// Outgoing: shows the invite text and ringing area, saves the record, then connectAS
		// starts the login whose LoginResp drives the IMS lookup.
		if(scene == 0){
			refreshNameView();
			tvLaidian.setVisibility(View.GONE);
			tvPic.setVisibility(View.VISIBLE);
			tvMessage.setText(R.string.invite_phone_call);
			llCallRing.setVisibility(View.VISIBLE);
			//save call record
			saveCallRecord();
			//connect AS
			WebLoginUtil.connectAS();
		}else{
			// Incoming: the session is fetched by id; a null result ends the screen through
			// checkSessionOrFinish, otherwise connectAS starts the login that leads to the number
			// lookup.
			session = CallApi.getCallSessionById(sessionId);
			rlCallTip.setVisibility(View.GONE);
			rlCallAccept.setVisibility(View.VISIBLE);
			rlCallRecall.setVisibility(View.GONE);
			llCallRing.setVisibility(View.GONE);
			tvLaidian.setVisibility(View.VISIBLE);
			tvPic.setVisibility(View.VISIBLE);
			terminating = true;
			checkSessionOrFinish();
		}
	}
	
	private void refreshNameView(){
		//得到联系人
		if(scene == 1 || TextUtils.isEmpty(phoneName)){
			phoneName = ContactUtil.getNameByNumber(phoneNum);
		}
		tvName.setVisibility(View.VISIBLE);
		tvNumber.setVisibility(View.VISIBLE);
		// Cases: number only shows the number alone; name only shows the name alone; both equal
		// shows the number alone; both different shows name over number; neither hides the name
		// and shows "未知" in the number view.
		if(TextUtils.isEmpty(phoneName) && !TextUtils.isEmpty(phoneNum)){
			tvName.setText(phoneNum);
			tvNumber.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(phoneName) || !TextUtils.isEmpty(phoneNum)){
			if(!TextUtils.isEmpty(phoneName) && TextUtils.isEmpty(phoneNum)){
				tvName.setText(phoneName);
				tvNumber.setVisibility(View.GONE);
			}else if(!TextUtils.isEmpty(phoneName) && !TextUtils.isEmpty(phoneNum)){
				if(phoneName.equals(phoneNum)){
					tvName.setText(phoneNum);
					tvNumber.setVisibility(View.GONE);
				}else{
					tvName.setText(phoneName);
					tvNumber.setText(phoneNum);
				}
			}
		}else{
			tvNumber.setText("未知");
			tvName.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void initViews() {
		// Stays true for the screen's lifetime and is reset in onDestroy.
		CommonVar.isConference = true;
        //Set broadcast manager for call status
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(callStatusReceiver, new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		//register event bus
		EventBus.getDefault().register(this);
		//get the intent data
		if(getIntent().getExtras() != null){
			// Without extras the field defaults stay: empty number and name, session id 0 and
			// scene 0, which is the outgoing path.
			phoneNum = getIntent().getExtras().getString("phoneNum", "");
			phoneName = getIntent().getExtras().getString("phoneName", "");
			sessionId = getIntent().getLongExtra("session_id", 0);
			scene = getIntent().getIntExtra("scene", 0);
		}
		Logger2.debug(className, "scene is " + scene);
		//init audio player
		audioPlayer = new AudioPlayer();
		// Once the ring tone finishes, the call ends with status 1 and the screen closes.
		audioPlayer.setCompletionListener(new CompletionListener() {
			@Override
			public void onPlaybackCompleted() {
				CallActivity.this.terminateWithStatus(1);
				finish();
			}
		});
		
		refreshNameView();
		
		// The application-level action listener maps type 0 to hang-up (hangUp for outgoing,
		// terminatePassive for incoming) and type 1 to toggleMute; other types do nothing.
		appContext.setActionListener(new ClickListener() {
			
			@Override
			public void onClick(int type) {
				switch (type) {
				case 0:
					if(scene == 0){
						hangUp();
					}else{
						terminatePassive();
					}
					break;
				case 1:
					toggleMute();
					break;
				}
				
			}
		});
		
		// Runs last so the extras, player and name views are in place before the scene-specific
		// setup.
		refreshCallView();
	}
	
	/**
	 * set the call status of the record and save it
	 * @param flag
	 */
	public final void terminateWithStatus(final int flag){
		// Same guard as saveCallRecord, so an unrecorded incoming call is never updated; a nonzero
		// status code from the async update posts CallInsertRecordEvent carrying the record.
		if(scene == 1 && TextUtils.isEmpty(phoneNum)){
			return;
		}
		//set call status to what you want
		callRecord.callStatus = flag;
		CallRecordHelper.getInstance().updateRecordAsync(currentActivity, callRecord, new OnResultListener() {
			
			@Override
			public void onResult(Integer statusCode) {
				if(statusCode != 0){
					EventBus.getDefault().post(new CallInsertRecordEvent(callRecord));
				}
			}
		});
		
	}
	
	public final void checkSessionOrFinish(){
		// Without a session there is nothing to wait for, so the call ends with status 1;
		// otherwise connectAS continues the lookup flow.
		if(session == null){
			terminateWithStatus(1);
			finish();
		}else{
			WebLoginUtil.connectAS();
		}
	}
	
	/**
	 * hang up the call
	 */
	public final void hangUp() {
		ActionLogger.saveUserAction(currentActivity, "0402000005", phoneNum, "");
		// Cleared first so no pending timeout fires after the user has hung up.
		handler.removeCallbacksAndMessages(null);
		// A session with error code 0 is terminated and finishing is left to the idle broadcast; a
		// missing session, or one with a nonzero error code, finishes at once with status 1.
		if(session != null && (session == null || session.getErrCode() == 0)){
			//mark terminating
			terminating = true;
			//terminate the session, then finish the call activity
			Logger2.debug(logTag, "callSession is terminate when inpassive terminate");
			session.terminate();
		}else{
			terminateWithStatus(1);
			finish();
		}
	}
	
	/**
	 * toggle the microphone mute
	 */
	public final void toggleMute(){
		ActionLogger.saveUserAction(this, "0402000007", "", "");
		// The icon follows the flag even when there is no session, so the state still carries over
		// to MeetingActivity on connect.
		muted = !muted;
		if(muted){
			if (session != null) {
                session.mute();
            }
			ivMicro.setImageResource(R.drawable.icon_micro_close_select);
		}else{
			if (session != null) {
                session.unMute();
            }
			ivMicro.setImageResource(R.drawable.icon_micro_closed);
		}
	}
	
	/**
	 * terminate passively
	 */
	public final void terminatePassive(){
		ActionLogger.saveUserAction(this, "0402000004", phoneNum, "");
		handler.removeCallbacksAndMessages(null);
		// Same pattern as hangUp, but any session, whatever its error code, is terminated.
		if(session == null){
			terminateWithStatus(1);
			finish();
		}else{
			//mark terminating
			terminating = true;
			//terminate the session, then finish the call activity
			Logger2.debug(logTag, "callSession is terminate when passive terminate");
			session.terminate();
		}
	}
	
	/**
	 * play the locally saved ring
	 */
	public final void playLocalRing(){
		// The path is cached under the "localmp3File" preference key; nothing plays if the key is
		// unset or the file is gone, and a playback exception ends the call with status 1.
		String mp3Uri = StorageManager.getInstance().createPreferenceCache(currentActivity).get("localmp3File", String.class);
		if(mp3Uri != null && new File(mp3Uri).exists()){
			try {
				AudioPlayer.play(mp3Uri);
			} catch (Exception e) {
				e.printStackTrace();
				this.terminateWithStatus(1);
				finish();
			}
		}
	}
	
	@OnClick({R.id.iv_switch_mirrior, // change camera
		        R.id.btn_terminate, // hang-up
		        R.id.iv_micro, // toggle mute
		        R.id.ib_cancel, //for call session comes hang-up
		        R.id.tv_accept, //for call accept
		        R.id.tv_terminate, //for caller hang-up
		        2131427339
		    })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_cancel:
			// Unlike terminatePassive, pending timeouts are not cleared here.
			ActionLogger.saveUserAction(this, "0402000009", phoneNum, "");
			if(session == null){
				terminateWithStatus(1);
				finish();
			}else{
				//mark terminating
				terminating = true;
				//terminate the session, then finish the call activity
				Logger2.debug(logTag, "callSession is terminate when cancel call");
				session.terminate();
			}
			break;
		case R.id.tv_accept:
			ActionLogger.saveUserAction(this, "0402000003", phoneNum, "");
			// Accepting drops the timeout; the connected broadcast then opens MeetingActivity.
			handler.removeCallbacksAndMessages(null);
			if(session != null){
				//mark terminating
				terminating = true;
				session.accept(1);
			}
			break;
		case R.id.tv_terminate:
			terminatePassive();
			break;
			//mirrior
		case R.id.iv_switch_mirrior:
			ActionLogger.saveUserAction(this, "0402000006", "", "");
			// With fewer than two cameras, both the camera switch and the rotation update are
			// skipped.
			if (CallApi.getCameraCount() < 2)
                break;
            CallApi.switchCamera();

            // receive rotation
            int displayRotation = CounterHolder.getCount();
            int cameraCount = CallApi.getCameraCount();
            boolean needRcvRotation = false;
            int rotation;

            if(cameraCount < 2){
                LogApi.d("V2OIP", "getCameraOrientation" + " getCameraCount " + cameraCount);
                needRcvRotation = false;
            }
            else{
                // Rotation is added to the camera angle when CallApi.getCamera() returns 0, and
                // subtracted otherwise.
                needRcvRotation = (CallApi.getCamera() == 0? true : false);
            }
            int cameraOrientation = CallApi.getCameraRotate();
            switch (displayRotation) {
                case 0:
                    rotation = 0;
                    break;
                case 1:
                    rotation = 270;
                    break;
                case 2:
                    rotation = 180;
                    break;
                case 3:
                    rotation = 90;
                    break;
                default:
                    LogApi.e("V2OIP", "getCameraOrientation" + " wrong displayRotation "+displayRotation);
                    rotation = 0;
                    break;
            }

            // The render gets the display angle. The camera angle then combines it modulo 360, so
            // with a camera angle of 90 and display index 1 (270), adding gives (90+270)%360 = 0
            // and subtracting gives (90-270+360)%360 = 180.
            CallApi.setVideoRenderRotate(rotation);
            if(needRcvRotation){
                rotation = (cameraOrientation + rotation) % 360;
            }
            else{
                rotation = (cameraOrientation - rotation + 360) % 360;
            }
            CallApi.setCameraRotate(rotation);
            break;
		//hangup
		case R.id.btn_terminate:
			hangUp();
			break;
			//voice
		case R.id.iv_micro:
			toggleMute();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Resets the conference flag, releases the player and clears timeouts so no delayed
		// runnable acts on a destroyed screen. It also undoes both registrations made in
		// initViews.
		CommonVar.isConference = false;
		AudioPlayer.release();
        handler.removeCallbacksAndMessages(null);
		//un register event bus
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		session = null;
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(callStatusReceiver);
	}

	@Override
    protected void onPause() {
		super.onPause();
    }
	
	@Override
    protected void onResume() {
		super.onResume();
	}
	
	/**
	 * login AS response
	 * @param event
	 */
	public void onEventMainThread(LoginResp event){
		// The timeout is armed even when login failed: 60 s for incoming and 8 s for outgoing,
		// after which scheduleFinish shows the message and ends the call.
		if(scene == 1){
			scheduleFinish(R.string.call_error_by_timeout, 60 * 1000);
		}else{
			scheduleFinish(R.string.error_by_network, 8 * 1000);
		}
		// Only a successful login sends a lookup. Incoming calls send the peer's number with
		// request code 10006 to learn its phone number, and outgoing calls send the phone number
		// with 10018 to learn its IMS account.
		if(event.result == 0){
			if(scene == 1){
				//query phone for incoming call
				QueryPhoneReq request = new QueryPhoneReq();
				request.accountIMS = session.getPeer().getNumber();
		    	imsAccount = request.accountIMS;
				WebLoginUtil.sendReq(10006, request, false);
			}else{
				//query ims for outgoing call
				QueryIMSReq request = new QueryIMSReq();
				request.phoneNum = phoneNum;
				WebLoginUtil.sendReq(10018, request, false);
			}
		}
	}
	
	/**
	 * query ims response
	 * @param event
	 */
	public void onEventMainThread(QueryIMSResp event){
		Logger2.debug(logTag, "ims is " + event.account_IMS);
		// An empty account means no video call is placed; the business error is shown and a ring
		// tone is fetched through a dictionary request with stype LAUNCH_VOICE and pkey 3.
		if(TextUtils.isEmpty(event.account_IMS)){
			
			GetDictionaryDataReq dictionaryData = new GetDictionaryDataReq();
			dictionaryData.stype = "LAUNCH_VOICE";
			dictionaryData.pkey = "3";

			HttpRequestUtil.sendRequest(WebConfig.IMAGE_IP, dictionaryData.toString(), new NetworkListener() {

				@Override
				public void onSuccess(Object result) {

					GetDictionaryDataResp res = (GetDictionaryDataResp) result;
					// A non-empty reply plays the cached file if it exists, otherwise downloads
					// the first entry's codea; an empty reply, onError or a Volley error each fall
					// back to playLocalRing.
					if (res != null && res.data != null && res.data.size() > 0) {
						Logger2.debug(Common.LOG_TAG, logTag + ": server response success"
								+ res.toString());
						//play the ring of server
						String mp3Path = StorageManager.getInstance().createPreferenceCache(currentActivity).get("localmp3File", String.class);
						if(mp3Path != null && new File(mp3Path).exists()){
							Logger2.debug(logTag, "file exists");
							try {
								audioPlayer.play(mp3Path);
							} catch (Exception e) {
								e.printStackTrace();
								CallActivity.this.terminateWithStatus(1);
								finish();
							}
						}else{
							Logger2.debug(logTag, "file not exists");
							FileDownloader downloader = new FileDownloader();
							downloader.start(res.data.get(0).codea, new DownloadListener() {
								
								@Override
								public void onProgress(int numOfFinished) {}
								
								@Override
								public void onComplete(String filePath) {
									//play ring
									try {
										audioPlayer.play(filePath);
									} catch (Exception e) {
										e.printStackTrace();
										CallActivity.this.terminateWithStatus(1);
										finish();
									}
									// The path is cached even if playback threw, so a later call
									// reuses the downloaded file without downloading again.
									StorageManager.getInstance().createPreferenceCache(currentActivity).put("localmp3File", filePath);
								}
							});
						}
					} else {
						Logger2.debug(Common.LOG_TAG, logTag + ": server no response");
						playLocalRing();
					}
				}

				@Override
				public void onError() {
					Logger2.debug(Common.LOG_TAG, logTag + ": server response error");
					//play local ring
					playLocalRing();
				}
				
			}, GetDictionaryDataResp.class, new Response.ErrorListener(){

				@Override
				public void onErrorResponse(VolleyError error) {
					Logger2.debug(Common.LOG_TAG, "CallActivity: volley error: " + error.toString());
					//play local ring
					playLocalRing();
				}
				
			});
			
			rlCallTip.setVisibility(View.VISIBLE);
			tvDot.setVisibility(View.GONE);
			tvMessage.setText(R.string.call_error_by_business);
			// With the timeout dropped, this screen is left to end through the ring's completion
			// listener, a playback error or a user action.
			handler.removeCallbacksAndMessages(null);
		}else{
			// Account found: the timeout is dropped and a video call is started to it; the
			// connected broadcast then hands over to MeetingActivity.
			handler.removeCallbacksAndMessages(null);
			//mark terminating
			terminating = false;
			imsAccount = event.account_IMS;
			//initiate video call
			session = CallApi.initiateVideoCall(imsAccount);
			// A null session or nonzero error code shows a toast, then ends the call with status 1
			// after 3 seconds.
			if(session == null || (session != null && session.getErrCode() != 0)){
				if(session == null){
					Logger2.debug(logTag, "session is null");
					Toast.makeText(currentActivity, R.string.call_error_by_exception, 1).show();
				}else{
					Logger2.debug(logTag, "session is not null, errcode is " + session.getErrCode());
					Toast.makeText(currentActivity, getResources().getString(R.string.error_by_initate), 1).show();
				}
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CallActivity.this.terminateWithStatus(1);
						finish();
					}
				}, 3 * 1000);
			}
		}
	}
	
	/**
	 * query phonenum for incoming call
	 * @param event
	 */
	public void onEventMainThread(QueryPhoneResp event){
		// For incoming calls this is the only place the record gets saved, because saveCallRecord
		// needs the number set here.
		if(event.result == 0 && !TextUtils.isEmpty(event.phoneNum)){
			phoneNum = event.phoneNum;
			refreshNameView();
			saveCallRecord();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
        // Back only moves the task to the background, so the call keeps running instead of the
        // screen finishing.
        case KeyEvent.KEYCODE_BACK:
            moveTaskToBack(true);
            return true;
        default:
        	return super.onKeyDown(keyCode, event);
        }
	}
	 
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if(getIntent() != null && getIntent().getExtras() != null){
	        // "mark" defaults to true; only an explicit false reloads the session id and scene and
	        // redraws the screen, while phoneNum and phoneName keep their earlier values.
	        boolean mark = getIntent().getBooleanExtra("mark", true); 
	        Logger2.debug(logTag, className + ": mark is " + mark);
	        if(!mark){
	        	//refresh intent data
	        	sessionId = getIntent().getLongExtra("session_id", 0);
				scene = getIntent().getIntExtra("scene", 0);
				//refresh call view
				refreshNameView();
				refreshCallView();
	        }
        }
    }

}
