/*
 * Runs the screen for the foreground video call. initViews registers with EventBus and six local
 * call broadcasts, puts the remote video view in the main frame and the local view in a floating
 * window, and follows the device orientation to keep the camera rotation matched. Hang-up, mute
 * and camera switching come from popup actions and the app-wide click listener. The status
 * receiver ends the call: it saves the talk time, shows a finish overlay and closes the screen a
 * second later. onStop detaches the video and onStart reattaches it, while onDestroy undoes the
 * registrations and releases the views.
 */
package com.mellerex.videocon.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.videocon.R;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.task.OnResultListener;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.listener.CallRecordHelper;
import com.mellerex.videocon.listener.CallTimer;
import com.mellerex.videocon.listener.ClickListener;
import com.mellerex.videocon.model.bean.VideConInfo;
import com.mellerex.videocon.model.messagepack.CallOverReq;
import com.mellerex.videocon.model.messagepack.CallOverResp;
import com.mellerex.videocon.model.messagepack.CallStartReq;
import com.mellerex.videocon.model.messagepack.CallStartResp;
import com.mellerex.videocon.service.WebLoginUtil;
import com.mellerex.videocon.storage.database.tb.CallRecordTb;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.view.CallPopupWindow;
import com.mellerex.videocon.view.FloatingWindow;
import com.mellerex.videocon.view.PopupActionListener;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;

import de.greenrobot.event.EventBus;

@ContentView(R.layout.activity_meeting)
@SuppressLint("ResourceAsColor") public class MeetingActivity extends BaseActivity implements PopupActionListener {
    /**
     * Foreground session taken at setup; set to null once the status receiver sees the call end,
     * after which every receiver's session filter lets all broadcasts through.
     */
    CallSession callSession;
    SurfaceView localVideoView;
    SurfaceView remoteVideoView;
	private RelativeLayout smallVideoFrame;
    RelativeLayout videoFrame;
    CallRecordTb callRecord;
    CallTimer callTimer;
    CallPopupWindow controlView;
	FloatingWindow videoViewManager;
	private View wholeFrame;
    /**
     * Set by hangUp so the end-of-call broadcast does not release the views or add a second finish
     * overlay.
     */
    boolean hangingUp;
	private boolean muted = false;
    /**
     * Set when onStop tears the video down, so onStart knows there is something to restore.
     */
    private boolean videoDetached = false;
	/**
	 * Last sensor angle in degrees that passed the 45-degree change threshold, not a camera
	 * rotation.
	 */
	int cameraOrientation = 270;
	/**
	 * Display rotation index 0 to 3, as computeCameraRotation expects; it is reused when the
	 * camera is switched or started.
	 */
	int displayRotation = 0;
	private OrientationEventListener orientationListener;
	
	private String phoneName="";
	private String phoneNumber="";
	
	/** Camera rotation calculation based on the display rotation.
	 *
	 * @param pDisplayRotation The display rotation 0: 0degree, 1: 90 degreee, 2: 180 degree, 3: 270 degree
	 * @return The camera rotation, between 0 and 360 degree
	 */
	static int computeCameraRotation(int pDisplayRotation) {
		// Besides returning the rotation, this sets the video render rotation as a side effect, so
		// callers only need to pass the result to setCameraRotate.
		boolean backCamera;
		int renderRotation;
		int srcCameraRotation;
		int destCameraRotation;

		// With fewer than two cameras, the single camera is treated as front-facing; otherwise
		// camera index 0 counts as the back camera.
		if (CallApi.getCameraCount() < 2) {
			LogApi.d("MeetingActivity", "getCameraOrientation getCameraCount " + CallApi.getCameraCount());
			backCamera = false;
		} else {
			backCamera = (CallApi.getCamera() == 0);
		} 

		srcCameraRotation = CallApi.getCameraRotate();

		// Display rotation is mapped to the opposite render angle, so for example index 1 (90
		// degrees) renders at 270.
		switch (pDisplayRotation) {
			case 0: renderRotation = 0; break;
			case 1: renderRotation = 270; break;
			case 2: renderRotation = 180; break;
			case 3: renderRotation = 90; break;
			default: renderRotation = 0;
				LogApi.e("MeetingActivity", "getCameraOrientation wrong displayRotation " + pDisplayRotation);
				break;
		}

		CallApi.setVideoRenderRotate(renderRotation);

		if (backCamera) {
			// Back camera adds the render angle: source 90 with render 270 gives (90+270)%360 = 0.
			destCameraRotation = (srcCameraRotation + renderRotation)%360;
		} else { // front camera
			// Front camera subtracts it, with +360 to keep the result non-negative: source 270
			// with render 270 gives (270-270+360)%360 = 0.
			destCameraRotation = (srcCameraRotation - renderRotation + 360)%360;
		}

		return destCameraRotation;
	}

    @Override public final void initViews() {
    	CallApi.setPauseMode(1);
    	setContentView(R.layout.activity_meeting);
        // Registered before the call-start request below, so its CallStartResp can reach
        // onEventMainThread.
        EventBus.getDefault().register(MeetingActivity.this);
        callSession = CallApi.getForegroudCallSession();
        if (getIntent().getExtras()!=null) {
        	callRecord = (CallRecordTb) getIntent().getExtras().getSerializable("callRecord");
        	phoneName=getIntent().getExtras().getString("phonename","未知");
			phoneNumber=getIntent().getExtras().getString("phonenum","未知");
			muted=getIntent().getBooleanExtra("isMute", false);
        }
        // Without a live session the screen closes at once, and no listeners, receivers or views
        // are set up.
        if (callSession==null) {
        	Logger2.error(Common.LOG_TAG, "MeetingActivity: MeetingActivity onCreate: no call is talking any more.");
        	finish();
        } else {
        	CommonVar.isConference=true;
        	callTimer = new CallTimer(callSession);
        	VideConInfo info = VideoConApplication.getInstance().getVideoConInfo();
        	if(info!=null){
        		info.isCall=1;
        	}
        	VideoConApplication.getInstance().setVideoConInfo(info);
        	// Paired with the call-over request sent from onDestroy.
        	WebLoginUtil.sendReq(10022, new CallStartReq(), false);
        
        	orientationListener = new OrientationEventListener(MeetingActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
        		@Override public void onOrientationChanged(int pOrientation) {
        			if (pOrientation == ORIENTATION_UNKNOWN) {
        				return;
        			}

        			// only calculate if change more than threashold
        			if (Math.abs(pOrientation - cameraOrientation) >= 45 && Math.abs(pOrientation - cameraOrientation - 360) >= 45) {
        				cameraOrientation = pOrientation;

        				int tmpDisplayRotation = 0;
        				// only calculate if out of threashold
        				if (pOrientation < 45 || 360-pOrientation < 45) tmpDisplayRotation = 0;
        				else if (Math.abs(pOrientation-90) <= 45) tmpDisplayRotation = 1;
        				else if (Math.abs(pOrientation-180) <= 45) tmpDisplayRotation = 2;
        				else if (Math.abs(pOrientation-270) <= 45) tmpDisplayRotation = 3;
        				else {
        					LogApi.e("MeetingActivity", "orientationChanged get wrong orientation:" + pOrientation +", getCameraOrientation with default displayRotation 0");
        					displayRotation = 0;
        				}

        				// The camera is rotated again only when the bucket really changes, not on
        				// every sensor change that passes the threshold.
        				if (displayRotation != tmpDisplayRotation) {
        					displayRotation = tmpDisplayRotation;
        					CallApi.setCameraRotate(computeCameraRotation(displayRotation));
        				}
        			}
        		}
        	};

        	if (orientationListener.canDetectOrientation()) {
        		orientationListener.enable();
        	} else {
        		Logger2.error(Common.LOG_TAG,"MeetingActivity: OrientationEventListener enable failed!!");
        	}

        	videoFrame = (RelativeLayout)findViewById(R.id.call_video_frame);
        	smallVideoFrame = (RelativeLayout)findViewById(R.id.call_video_small_frame);

        	controlView = new CallPopupWindow(currentActivity);
        	controlView.setListener(MeetingActivity.this);
        	controlView.setMicroState(muted);
        	
            wholeFrame = findViewById(R.id.rl_whole_frame);

        	// Sets the initial rotation from the actual display, because displayRotation starts at
        	// 0 whatever the device is doing.
        	CallApi.setCameraRotate(computeCameraRotation(getWindowManager().getDefaultDisplay().getRotation()));

        	if (remoteVideoView == null) {
        		remoteVideoView = CallApi.createRemoteVideoView(getApplicationContext());
        		// The remote view fills the frame with portrait-sized, vertically centred
        		// parameters.
        		videoFrame.addView(remoteVideoView, buildVideoLayoutParams());
        		remoteVideoView.setVisibility(View.VISIBLE);
        	}

        	if (localVideoView == null) {
        		localVideoView = CallApi.createLocalVideoView(getApplicationContext());
        		// The local preview lives in a floating window sized like the small frame in the
        		// layout. It stays hidden until the camera-started or camera-switched broadcast
        		// makes it visible.
        		videoViewManager = new FloatingWindow(currentActivity, localVideoView);
        		videoViewManager.setLayoutSize(getSmallFrameParams()).show();
        		localVideoView.setVisibility(View.GONE);
        	}

    		// Called only after both render views exist, so the session has somewhere to draw.
    		callSession.showVideoWindow();

        	LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(statusReceiver, new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
        	LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(videoStreamReceiver, new IntentFilter("com.huawei.rcs.call.VIDEO_STREAM_ARRIVED"));
        	LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(typeChangedReceiver, new IntentFilter("com.huawei.rcs.call.TYPE_CHANGED"));
        	LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraSwitchedReceiver, new IntentFilter("com.huawei.rcs.call.CAMERA_SWITCHED"));
        	LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cameraStartedReceiver, new IntentFilter("com.huawei.rcs.call.CAMERA_STARTED"));
        	LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(qosReceiver, new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));
        	
        	//获取点击的id
         	appContext.setActionListener(new ClickListener() {
    			@Override
    			public void onClick(int flag) {
    				switch (flag) {
    				case 0:
    					//挂断
    					hangUp();
    					break;
    				case 1:	
    					toggleMute();
    					break;
    				
    				}
    			}
    		});
        }
    }
    /** Release renderers. */
    final void releaseVideoViews() {
    	if (localVideoView != null) {
    		localVideoView.setVisibility(View.GONE);
    		if (videoViewManager != null) {
    			videoViewManager.hide();
    		}
    		CallApi.deleteLocalVideoView(localVideoView);
    		localVideoView = null;
    	}

    	if (remoteVideoView != null) {
    		remoteVideoView.setVisibility(View.GONE);
    		// The remote view is detached from its parent before the call library deletes it; the
    		// local view is hidden through its floating window instead.
    		videoFrame.removeView(remoteVideoView);
    		CallApi.deleteRemoteVideoView(remoteVideoView);
    		remoteVideoView = null;
    	}
    	
    }
    /**
     * Always returns portrait dimensions, with width the shorter side and height the longer. A
     * 1920x1080 landscape display yields width 1080 and height 1920, the same as a 1080x1920
     * portrait one.
     */
    final RelativeLayout.LayoutParams buildVideoLayoutParams() {
    	int[] widthAndHeight = new int[] {0, 0};
    	WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    	widthAndHeight[0] = wm.getDefaultDisplay().getHeight();
    	widthAndHeight[1] = wm.getDefaultDisplay().getWidth();
    	if (widthAndHeight[0] <= widthAndHeight[1]) {
    		int temp = widthAndHeight[0];
    		widthAndHeight[0] = widthAndHeight[1];
    		widthAndHeight[1] = temp;
    	}

    	RelativeLayout.LayoutParams params;
    	params = new RelativeLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1]);
    	if (widthAndHeight[0] > widthAndHeight[1]) {
    		params = new RelativeLayout.LayoutParams(widthAndHeight[1], widthAndHeight[0]);
    	} else {
    		params = new RelativeLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1]);
    	}
    	params.addRule(RelativeLayout.CENTER_VERTICAL);
    	return params;
    }
    final RelativeLayout.LayoutParams getSmallFrameParams() {
		return (RelativeLayout.LayoutParams) smallVideoFrame.getLayoutParams();
    }
	@Override
	public final void onAction(int action) {
		switch (action) {
			case 1:
				 hangUp();
				break;
			case 2:
				toggleMute();
				break;
			case 0:
				if (CallApi.getCameraCount() >= 2) {
					CallApi.switchCamera();
					// The preview is hidden while the camera changes and shown again by
					// cameraSwitchedReceiver. The rotation is recomputed because front and back
					// cameras use different formulas.
					localVideoView.setVisibility(View.GONE);
					CallApi.setCameraRotate(computeCameraRotation(displayRotation));
				}
				break;
	
		}
	}
	public final void hangUp() {
		// The views are released and the overlay shown before the session is terminated, so the
		// status broadcast that follows finds hangingUp set and only closes the screen.
		hangingUp = true;
		controlView.disable();
		releaseVideoViews();
		showFinishView();
		if (callSession!=null) {
			callSession.terminate();
		}
	}
	public final void toggleMute() {
		// The flag flips even when the session is already gone; the session and the mic icon are
		// updated only while a session exists.
		muted = !muted;
		if (callSession!=null){
			if(muted){
				callSession.mute();
				controlView.setMicroState(muted);
			}
			else{
				callSession.unMute();
				controlView.setMicroState(muted);
			}
		}
	}
    public final void showFinishView() {
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        // The overlay fills the video frame and is brought in front of whatever is left in it.
        View finishView = inflater.inflate(R.layout.common_layout_finish, null);
        finishView.setLayoutParams(new RelativeLayout.LayoutParams(
        		ViewGroup.LayoutParams.FILL_PARENT,
        		ViewGroup.LayoutParams.FILL_PARENT));
        videoFrame.addView(finishView);
        videoFrame.bringChildToFront(finishView);
    }
	@Override
	public final void onDismiss() {
		// When the popup closes, the floating preview is given a bottom offset equal to the
		// popup's content height.
		if (videoViewManager != null && controlView != null) {
			videoViewManager.setBottomOffset(controlView.getContentHeight());
		}
	}
	@Override public void onDestroy() {
		// Teardown mirrors initViews: the global flags are cleared, the call-over request is sent,
		// the receivers are unregistered, the popup is dismissed and the views are released.
		CommonVar.isConference = false;
		if (orientationListener != null) {
			orientationListener.disable();
		}
		if(callTimer != null) {
			callTimer.cancel();
			callTimer=null;
		}
		VideConInfo info = VideoConApplication.getInstance().getVideoConInfo();
    	if (info != null) {
    		info.isCall=0;
    	}
    	VideoConApplication.getInstance().setVideoConInfo(info);
    	WebLoginUtil.sendReq(10024, new CallOverReq(), false);
    	
    	LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(statusReceiver);
    	LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(videoStreamReceiver);
    	LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(typeChangedReceiver);
    	LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraSwitchedReceiver);
    	LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraStartedReceiver);
    	LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(qosReceiver);
    	if (controlView != null) {
    		controlView.dismiss();
    	}
    	
		releaseVideoViews();
		EventBus.getDefault().unregister(MeetingActivity.this);
		super.onDestroy();
	}

	/**
	 * EventBus calls these on the main thread with the server replies to the start and over
	 * requests; they only log.
	 */
	public void onEventMainThread(CallOverResp resp) {
        Logger2.info(Common.LOG_TAG, "MeetingActivity: call over");
	}

	public void onEventMainThread(CallStartResp resp) {
        Logger2.info(Common.LOG_TAG, "MeetingActivity: call start");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back sends the task to the background instead of finishing, so the call keeps
			// running; onStop then detaches the video.
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override public void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume(){	
		super.onResume();
	}
	@Override public void onStart() {
		super.onStart();
		
		// resume video if activity stop before
		if ((localVideoView != null || remoteVideoView != null) && 255 != callSession.getSessionId() && videoDetached) {
			callSession.showVideoWindow();
			videoFrame.addView(remoteVideoView, buildVideoLayoutParams());
			videoViewManager.setLayoutSize(getSmallFrameParams()).show();
			videoFrame.bringChildToFront(localVideoView);
		}
	}
	@Override public void onStop(){
		super.onStop();
		// stop video if activity stopped
		if ((localVideoView != null || remoteVideoView != null) && 255 != callSession.getSessionId()) {
    		callSession.hideVideoWindow();
    		if (videoViewManager != null) {
    			videoViewManager.hide();
    		}
    		// This removes every child of the frame, including a finish overlay if one is present,
    		// and only the remote view is added back in onStart.
    		videoFrame.removeAllViews();
    		videoDetached = true;
		}
	}
 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && videoViewManager != null) {
			// The top offset of the floating window is refreshed whenever the window regains
			// focus.
			videoViewManager.setTopOffset(displayFlags);
		}
	}

	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        // Any touch that no child view consumes brings up the call control popup, anchored on
	        // the whole frame.
	        if(wholeFrame!=null&&controlView!=null){
	            controlView.show(wholeFrame);
	        }
	        return super.onTouchEvent (event);
	    }
	    
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession)intent.getSerializableExtra("call_session");
			// Broadcasts for other sessions are ignored. A missing new_status extra defaults to 0
			// and is handled as a finished call.
			if (callSession != null && !callSession.equals(session)) {
				return;
			}
			int newStatus = intent.getIntExtra("new_status", 0);
			switch (newStatus) {
		    	case 0:
		    		// The talk time comes from the call timer in seconds and is stored
		    		// asynchronously; the result of the update is not used.
		    		final long timeLength=callTimer.getSeconds();
		    		callRecord.talkTime=timeLength;
		    		CallRecordHelper.getInstance().updateRecordAsync(currentActivity, callRecord, new OnResultListener(){
		            	@Override
		            	public void onResult(Integer result) {
		            		result.intValue();
		            	}
		            });
					controlView.disable();
					// After a local hang-up these steps have already run in hangUp.
					if (!hangingUp) {
						releaseVideoViews();
						showFinishView();
					}
					callSession = null;
					(new Handler()).postDelayed(new Runnable() {
						@Override public void run() {
							finish();
						}
					}, 1000);
		            break;
		    	
			}
		}
	};
	private BroadcastReceiver videoStreamReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession)intent.getSerializableExtra("call_session");
		    // When remote media arrives, the remote view is shown and laid out again, and the
		    // floating preview is shown on top of it.
		    if((callSession==null||callSession.equals(session)) && remoteVideoView != null) {
		    	remoteVideoView.setVisibility(View.VISIBLE);
		    	videoFrame.updateViewLayout(remoteVideoView, buildVideoLayoutParams());
		    	videoViewManager.setLayoutSize(getSmallFrameParams()).show();
		    	videoFrame.bringChildToFront(localVideoView);
		    }
		}
	};
	private BroadcastReceiver typeChangedReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession)intent.getSerializableExtra("call_session");
			if (callSession == null || callSession.equals(session)) {
				// the new call type is read but not shown
				intent.getIntExtra("new_type", -1);
			}
		}
	};
	private BroadcastReceiver cameraSwitchedReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			LogApi.d("V2OIP", "receive cameraSwitched broadcast");
			CallSession session = (CallSession)intent.getSerializableExtra("call_session");
			// Shows the preview again after the hide in onAction.
			if ((callSession == null || callSession.equals(session)) && localVideoView != null) {
				localVideoView.setVisibility(View.VISIBLE);
			}
		}
	};
	private BroadcastReceiver cameraStartedReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			LogApi.d("MeetingActivity", "receive cameraStarted broadcast");
			CallSession session = (CallSession)intent.getSerializableExtra("call_session");
			if ((callSession == null || callSession.equals(session)) && localVideoView != null) {
				// Rotation is applied from the current displayRotation once the camera is running,
				// before the preview is shown.
				CallApi.setCameraRotate(computeCameraRotation(displayRotation));
				localVideoView.setVisibility(View.VISIBLE);
				videoFrame.bringChildToFront(localVideoView);
			}
		}
	};
	private BroadcastReceiver qosReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession)intent.getSerializableExtra("call_session");
			if (callSession == null || callSession.equals(session)) {
				// A missing quality extra counts as 1 (Normal), and values outside 0 to 2 are not
				// logged.
				int qos = intent.getIntExtra("call_qos", 1);
				switch (qos) {
					case 0:
						Logger2.info(Common.LOG_TAG, "MeetingActivity: Network quality: Good");
						break;
					case 1:
						Logger2.info(Common.LOG_TAG, "MeetingActivity: Network quality: Normal");
						break;
					case 2:
						Logger2.info(Common.LOG_TAG, "MeetingActivity: Network quality: Bad");
						break;
				}
			}
		}
	};
}
