/*
 * Runs RCS voice, video, video-share and conference calls from one static class. Outgoing requests
 * go through SciCall, and each new call is stored as a CallSession in a map keyed by its native
 * session id. Native events reach the CallEventCallback, VideoShareEventCallback and
 * CallLogEventCallback instances, which forward them to the receive* methods; those update the
 * stored session and announce the change through LocalBroadcastManager intents. Alongside that,
 * the class drives ringtones, ringback, call-wait and end tones, vibration, speaker and Bluetooth
 * routing, and wake, keyguard and Wi-Fi locks, all held in static fields. initiateApi (or init)
 * must run first, because nearly every method dereferences appContext or audioManager without a
 * null check.
 */
package com.huawei.rcs.call;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.huawei.hme.Audio;
import com.huawei.rcs.call.provider.CallLogsProvider;
import com.huawei.rcs.common.PeerInfo;
import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login._LoginApi;
import com.huawei.sci.SciAudioManager;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciCall.RECT;
import com.huawei.sci.SciCall.VIDEO_WIN;
import com.huawei.sci.SciCallCb;
import com.huawei.sci.SciCallLogCb;
import com.huawei.sci.SciHmeVideo;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciMedia;
import com.huawei.sci.SciSys;
import com.huawei.sci.SciUplog;
import com.huawei.sci.SciVshrCb;
import com.huawei.sci.SciXBuffer;
import com.huawei.videoengine.ViERenderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class _CallApi {
	
    /**
     * Created lazily by acquireWakeLocks. Released and set back to null in
     * receiveCallSessionTerminated, but only when the native layer reports exactly one call.
     */
    static PowerManager.WakeLock wakeLock;
    
    /**
     * Obtained and used to disable the keyguard only while wakeWithoutUnlock is false. Reenabled
     * and nulled when the last call ends, so a non-null value means the keyguard is currently
     * disabled by this class.
     */
    static KeyguardManager.KeyguardLock keyguardLock;
    
    /**
     * Full-mode Wi-Fi lock with the same lifecycle as wakeLock: created once, acquired when not
     * held, released when the last call ends.
     */
    static WifiManager.WifiLock wifiLock;
    
    /**
     * Set by initiateApi. Tone, routing, DTMF and event-handling code uses it without null checks;
     * isBluetoothSupported and turnBluetoothSco are the exceptions that guard it.
     */
    static AudioManager audioManager;
    
    /**
     * Context passed to initiateApi. It is used for system services, raw resource lookup, receiver
     * registration and the local broadcast manager.
     */
    static Context appContext;
    
    /**
     * Fetched from the system only when startVibrate runs, so cancelVibrate does nothing until
     * some vibration has been started.
     */
    private static Vibrator vibrator;
    
    /**
     * Registered in initiateApi for outgoing-call and phone-state broadcasts. Unregistered and
     * cleared in closeApi.
     */
    private static CSCallStateReceiver callStateReceiver;
    
    /**
     * Live sessions keyed by native session id. The map is created lazily by recordCallSession and
     * stays null until the first session is recorded. Several event handlers call get on it
     * without a null check, so they assume a session was recorded earlier. Entries leave through
     * receiveCallSessionTerminated, receiveVideoSharingTerminated or removeCallSession.
     */
    static HashMap<Long, CallSession> callSessions;

    static String tag = "CallApi";
    
    /**
     * Created at class initialization with the no-argument constructor, so it is bound to the
     * looper of the thread that first loads this class. Every delayed task posted here (ring
     * delay, DTMF unmute, tone stops) runs on that thread.
     */
    static Handler handler = new Handler();
    
    /**
     * Milliseconds the add-video tone plays in receiveAddingVideoInvitation before a posted task
     * stops it.
     */
    static int callWaitDelay= 2000;
    
    /**
     * Milliseconds the end-of-call tone plays before the posted task stops it and calls
     * releaseAudioIfIdle.
     */
    static int toneDelay = 2500;

    /**
     * When true, sendDtmf mutes the microphone around each digit and playDtmfTone may play a local
     * tone. When false, both steps are skipped and only the native DTMF is sent.
     */
    private static boolean dtmfMode = true;
    
    /**
     * Set by receiveConferenceEntered and cleared at the end of receiveCallSessionTerminated.
     * While set, new invitations are terminated at once, and termination events are ignored while
     * more than one audio or video call exists.
     */
    static boolean enteredConference = false;

    /**
     * Looping player for the local ringback. It is owned by startRingbackTone and stopRingback,
     * which stop, release and null it.
     */
    private static MediaPlayer ringbackPlayer = null;
    /**
     * Looping player for the end-of-call tone, released by stopTerminatedTone, either directly or
     * from the task posted with toneDelay.
     */
    static MediaPlayer tonePlayer = null;
    /**
     * Looping player for the incoming ringtone. stopRingtone releases it when the call is
     * answered, rejected, ended, or the volume changes.
     */
    private static MediaPlayer ringtonePlayer = null;
    /**
     * Looping player shared by the call-waiting tone and the add-video request tone.
     * stopCallWaitTone releases it.
     */
    static MediaPlayer callWaitPlayer = null;

    /**
     * Gates the call-log write in updateCallSessionOnTerm. When false, no log entry is written for
     * ended calls.
     */
    private static boolean callLogInsertSysDb = true;
    /**
     * Gates all ringer-mode handling for a new invitation. When false, an incoming call neither
     * rings nor vibrates.
     */
    static boolean playIncomingRing = true;
    /**
     * Master switch for vibration, ringback, ringtone and the end-of-call tone. Each of those
     * checks it before starting.
     */
    static boolean playTone = true;
    /**
     * When false, acquireWakeLocks returns at once and the release step at call end is skipped, so
     * no locks are ever touched.
     */
    static boolean supWakeLock = true;
    /**
     * When true, acquireWakeLocks leaves the keyguard alone and only wakes the screen, and the
     * release step skips reenabling it.
     */
    static boolean wakeWithoutUnlock = false;
    /**
     * Chooses which CallLogHelper method records an ended call: insertSysCallLog when true,
     * insertCallLog with URI, user name and spam info when false.
     */
    private static boolean useSysCallLog = true;
    /**
     * Passed to ViERenderer.CreateRenderer by the renderer factory methods and addStrmLabel.
     */
    private static boolean openGles = true;

    // Plays the local ringback if the network has not reported alerting after the configured delay.
    static Runnable ringDelayTask = new Runnable() {

        // scheduleRingDelay posts this task and receiveCallSessionAlerted cancels it, so it only
        // runs when no alerting event arrived in time.
        @Override
        public void run() {
            // Any ringback already playing is stopped first. If the call has meanwhile been
            // answered or ended, existEstablishingCall is false and the task ends silent.
            stopRingback();
            if (SciCall.existEstablishingCall() && !isAdaptedPhone()) {
                startRingbackTone();
            }
        }

    };
    
    /**
     * These three callback objects are handed to the native layer in initiateApi. Every native
     * call, call-log and video-share event enters this class through them.
     */
    private static SciCallCb.Callback callCallback = new CallEventCallback();
    private static SciCallLogCb.Callback callLogCallback = new CallLogEventCallback();
    
    private static SciVshrCb.Callback vshrCallback = new VideoShareEventCallback();
    
    /**
     * Registered in initiateApi for the missed-call action and unregistered in closeApi.
     */
    private static BroadcastReceiver missCallReceiver = new MissCallReceiver();

    
    /**
     * Alias of initiateApi, which must run before any other method of the class.
     */
    public static void init(Context context){
    	initiateApi(context);
    }
    
    /**
     * Error codes placed on a CallSession with setErrCode. SUCCESSFUL is also the value
     * getErrorCodeBasedOnSessionStatus returns when a call may start.
     */
    public static final int SUCCESSFUL  = 0;
    public static final int FAILED      = 1;
    
    
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ASSTANT = 1;
    
    public static final int ALL_EXPARA_BASE2 = 2;
    public static final int CALL_EXPARA_BASE1 = 1;
    
    public static final int CALL_NAT_P2P = 1;
    public static final int CALL_NAT_P2N = 2;
    public static final int CALL_NAT_N2N = 3;
    public static final int  ALL_NAT_NULL = 0;
    
    public static final int VIDEO_DISPLAY_BORDER = 0;
    public static final int VIDEO_DISPLAY_CLIPPING = 1;
    public static final int VIDEO_DISPLAY_NONE = 2;
    
    public static final int VIDEO_PREFER_SIZE_352_288 = 1;
    public static final int VIDEO_PREFER_SIZE_4_3 = 2;
    
	/**
	 * Termination codes produced by mapScTerminatedCodeToSa and mapTerminatedCodeNew. Any unknown
	 * native code collapses to SESSION_TERMINATED_NOT_AVAILABLE.
	 */
	public static final int SESSION_TERMINATED_NORMAL = 0;
	
	public static final int SESSION_TERMINATED_NOT_AVAILABLE = 1;
	
	public static final int SESSION_TERMINATED_BUSY = 2;
        
    public static final int SESSION_TERMINATED_CAMERA_FAILED = 4;
	
	public static final int LONG_TIME_NORTP = 3;
	
	/**
	 * Quality levels that mapScNetworkQualityToSa passes through for 0 and 2. Both 1 and unknown
	 * values become QOS_QUALITY_NORMAL.
	 */
	public static final int QOS_QUALITY_GOOD = 0;
	
	public static final int QOS_QUALITY_NORMAL = 1;
	
	public static final int QOS_QUALITY_BAD = 2;

	/**
	 * Operation types for initiateSsopCall and getSSOpNumberByType. They go to SciCall unchanged,
	 * as an activate and deactivate pair per service.
	 */
	public static final int SSOP_CALL_ACTIVE_CW = 0;
	public static final int SSOP_CALL_DEACTIVE_CW = 1;
	public static final int SSOP_CALL_ACTIVE_CFU = 2;
	public static final int SSOP_CALL_DEACTIVE_CFU = 3;
	public static final int SSOP_CALL_ACTIVE_CFB = 4;
	public static final int SSOP_CALL_DEACTIVE_CFB = 5;
	public static final int SSOP_CALL_ACTIVE_CFNRY = 6;
	public static final int SSOP_CALL_DEACTIVE_CFNRY = 7;
	public static final int SSOP_CALL_ACTIVE_CFNRC = 8;
	public static final int SSOP_CALL_DEACTIVE_CFNRC = 9;
	public static final int SSOP_CALL_ACTIVE_CFNL = 10;
	public static final int SSOP_CALL_DEACTIVE_CFNL = 11;
	public static final int SSOP_CALL_ACTIVE_CFNLVM = 12;
	public static final int SSOP_CALL_DEACTIVE_CFNLVM = 13;
	public static final int SSOP_CALL_ACTIVE_CLIP = 14;
	public static final int SSOP_CALL_DEACTIVE_CLIP = 15;
	public static final int SSOP_CALL_ACTIVE_CLIR = 16;
	public static final int SSOP_CALL_DEACTIVE_CLIR = 17;
	public static final int SSOP_CALL_ACTIVE_CNIR = 18;
	public static final int SSOP_CALL_DEACTIVE_CNIR = 19;
	public static final int SSOP_CALL_ACTIVE_COLP = 20;
	public static final int SSOP_CALL_DEACTIVE_COLP = 21;
	public static final int SSOP_CALL_ACTIVE_COLR = 22;
	public static final int SSOP_CALL_DEACTIVE_COLR = 23;
	
	/**
	 * Placeholder id given to every session built by createCallSession until the native layer
	 * writes the real id. removeCallSession ignores this value.
	 */
	public static final int INVALID_ID = 255;

	/**
	 * Negative results of getErrorCodeBasedOnSessionStatus, where -3 means no session, -2 an
	 * active circuit-switched call and -1 no server login. Callers only compare the result with
	 * SUCCESSFUL.
	 */
	public static final int INITIATE_CALL_FAILED = -3;
	public static final int INITIATE_CALL_FAILED_CS_EXIST = -2;
	public static final int INITIATE_CALL_FAILED_NOT_CONN_SERVER = -1;
	
	/**
	 * Intent extra key under which the session-related broadcasts carry the CallSession. The value
	 * may be null when the session id is not in the map.
	 */
	public static final String PARAM_CALL_SESSION = "call_session";

	public static final String CALL_INITIATE_TIMEOUT = "com.huawei.rcs.call.CALL_INITIATE_TIMEOUT";

	/**
	 * Integer extra read by initiateAudioCallWithExtParas and stored under buffer key 4. Defaults
	 * to 0 when absent.
	 */
	public static final String EN_CALL_AUDIO_EXTPARAS_URI_FORMAT = "com.huawei.rcs.call.uri_format";
	
    /**
     * Extra key names offered as constants; none of them is read or written by the code in this
     * class.
     */
    public static final String EXTRA_KEY_SESSION_ID = "sessionId";    
    public static final String EXTRA_KEY_PEER_OFFER_VIDEO = "isPeerOfferVideo";
    public static final String EXTRA_KEY_DISPLAY_NAME = "Displayname";
    public static final String EXTRA_KEY_CONTACT = "contact";    

    
    /**
     * Builds a new list from the current map values, so later map changes do not alter it. Returns
     * null, not an empty list, when no session was ever recorded. If the map changes during the
     * loop, the exception is logged and the partial list collected so far is returned. The order
     * follows HashMap iteration and is unspecified.
     */
    protected static List<CallSession> getCallSessionList(){
    	List<CallSession> callSessionList = null;
	if(callSessions==null){
	    LogApi.d(tag,"CallApi getCallSessionList callSessionsHash is null.");
	    return null;
	}else{
	    callSessionList = new ArrayList<CallSession>();
	    Set<Long> sessionKeys = callSessions.keySet();
	    try {
		    for (long key : sessionKeys) {
			  callSessionList.add(callSessions.get(key));
		    }
		} catch (ConcurrentModificationException e) {
		    e.getStackTrace();
		    LogApi.d(tag,"CallApi getCallSessionList ConcurrentModificationException happened.");
		}
	}
	return callSessionList;
    }
    
    /**
     * Returns the live map itself, so any change a caller makes alters this class's session state
     * directly. Null until the first session is recorded.
     */
    protected static HashMap<Long, CallSession> getCallSessionHash() {
		return callSessions;
	}
    
	/**
	 * Returns null both when the map does not exist yet and when no session is stored under this
	 * id.
	 */
	public static CallSession getCallSessionById(long sessionId){
	    CallSession cs = null;
	    if (callSessions == null) {
		LogApi.d(tag, "CallApi getCallSessionById callSessionsHash is null");
		return cs;
	    }
	    cs = callSessions.get(sessionId);
	    return cs;
	}
	
	/**
	 * Asks the native layer for the foreground call id and looks it up in the map. Null when that
	 * call has no recorded CallSession, for example a call whose session was never recorded.
	 */
	public static CallSession getFgCallSession() {
	    CallSession cs = null;
	    if (callSessions == null) {
		LogApi.d(tag, "CallApi getFgCallSession callSessionsHash is null");
		return cs;
	    }
	    // The id is autoboxed to Long, matching the Long keys used by recordCallSession.
	    cs = callSessions.get(SciCall.getFgCall());
	    return cs;
	}

	public static long getFgCallId() {
	    long fgId = SciCall.getFgCall();
	    return fgId;
	}

	public static long getFgAudioCallId() {
		long id = SciCall.getFgAudioCall();
		return id;
	}

	/**
	 * Counts native calls of type 0 or 1 (audio or video, as named in broadcastTypeChanged) and
	 * leaves out other types such as the video-share type 2. Example: three native calls of types
	 * 0, 2 and 1 give 2. receiveCallSessionTerminated uses this count to decide whether a
	 * conference leg is ignored.
	 */
	public static long getCallSessionAmount() {
	    long amount = 0;
	    long callCount = SciCall.getCallCount();
	    for (long index = 0; index < callCount; index++) {
	        int callType = SciCall.getCallType(SciCall.getCallId(index));
	        if (callType == 0 || callType == 1) {
	            amount++;
	        }
	    }
	    return amount;
	}

	/**
	 * The session is keyed by its id at the moment of the put, so setSessionId must come before
	 * this call. A second session with the same id replaces the first. The map is created even
	 * when the argument is null.
	 */
	protected static void recordCallSession(CallSession callSession) {
	    if (callSessions == null) {
	        callSessions = new HashMap<Long, CallSession>();
	    }
	    if (callSession == null) {
	        LogApi.d(tag, "recordCallSession session param is null.");
	        return;
	    }
	    callSessions.put(callSession.getSessionId(), callSession);
	}

	/**
	 * Ignores INVALID_ID so a session that never got a native id cannot remove anything, and does
	 * nothing before the map exists.
	 */
	protected static void removeCallSession(long sessionId) {
	    if (callSessions != null && INVALID_ID != sessionId) {
	        callSessions.remove(Long.valueOf(sessionId));
	    }
	}
    
	/**
	 * Shared body of the two plain video-call starters. It records attempt statistics, builds an
	 * outgoing session of type 1 and detail type 5, and runs the pre-check. On success it starts
	 * the native video call and then prepares ringback timing, speaker routing and wake locks. The
	 * session is returned whether or not the call started, so callers read its error code: 2 or 3
	 * from the pre-check, FAILED from the native call.
	 */
	private static CallSession startVideoCall(String contact, long asLabel, long layout,
            long layNum, long codecNum, long codecs, long dwBitRate, long dwPort, long dwPeerAddr) {
	    
	    // Statistics are logged before any check, so attempts rejected by the pre-check are
	    // counted as sends too.
	    SciUplog.logStatic("Ca_VCa", "VideoCall_SendCount", "SA_SuccessRate", false);
        SciUplog.logStatic("Ca_VCa", "VideoCall_SendCount", "SA_SuccessRate_AutoTest", true);
        
        CallSession callSession = createCallSession(contact, 1, 5, false);
        
	    if(SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)){
	        
	        // Both video windows are handed to the native call with zero position and size.
	        VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
	        stwModifyVideoWin.stRect = new RECT();
	        stwModifyVideoWin.stRect.dwX = 0;
	        stwModifyVideoWin.stRect.dwY = 0;
	        stwModifyVideoWin.stRect.dwWidth = 0;
	        stwModifyVideoWin.stRect.dwHeight = 0;
	        
	        VIDEO_WIN stwOffVideoWin = new VIDEO_WIN();
	        stwOffVideoWin.stRect = new RECT();
	        stwOffVideoWin.stRect.dwX = 0;
	        stwOffVideoWin.stRect.dwY = 0;
	        stwOffVideoWin.stRect.dwWidth = 0;
	        stwOffVideoWin.stRect.dwHeight = 0;
	        
	        // One-element out parameter that the native call fills with the new session id. It
	        // stays 0 if nothing is written.
	        long[] pulSid = {0};
	        
	        // A non-zero result means the call was not started. In that case the session is
	        // returned with FAILED and is never recorded in the map.
	        int result = SciCall.video(contact, 0, stwModifyVideoWin, stwOffVideoWin, pulSid);
	        if(result != 0) {
	            LogApi.d(tag, "CallApi initiateVideoCall: initiate video call failed");
	            callSession.setErrCode(FAILED);
	        } else {
	        	LogApi.d(tag, "initiateVideoCall isAdaptedPhone:"+isAdaptedPhone() + "current device "+Build.MODEL);
	        	// Ring delay, speaker route and wake locks are set up only after a successful
	        	// start, so a failed attempt leaves audio and locks untouched.
	        	scheduleRingDelay();
		    	setupAudioRoute(true);
		        acquireWakeLocks();
		        // The native id must be set before recordCallSession, because the map key is read
		        // from the session at insertion time.
		        callSession.setSessionId(pulSid[0]);
		        recordCallSession(callSession);
	        }
	    }
	    return callSession;
	}
    
	/**
	 * Replaces a null or empty value with a single space, so the key is still written to the
	 * buffer. Example: an attendee without an email still gets an entry under key 55, holding " ".
	 */
	private static void addXBufStr(long lXBufId, int usKey, String strValue) {
        String str = strValue;
        if(TextUtils.isEmpty(strValue)) {
            str = " ";
        }
        SciXBuffer.XBufAddStr(lXBufId, usKey, str);
    }
    
   	/**
   	 * Starts an outgoing audio call with the same flow as startVideoCall, using type 0 and detail
   	 * type 2 and no speaker. Wake locks and routing are applied only when getCallCount is exactly
   	 * 1 after the start, so a second call placed while one is active keeps the existing route.
   	 * Example: one call active, new call started, count is 2, routing skipped.
   	 */
   	public static CallSession initiateAudioCall(String contact){
	
	    SciUplog.logStatic("Ca_ACa", "AudioCall_SendCount", "SA_SuccessRate", false);
	    SciUplog.logStatic("Ca_ACa", "AudioCall_SendCount", "SA_SuccessRate_AutoTest", true);
	    
	    CallSession callSession = createCallSession(contact, 0, 2, false);
	
		if(SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)){
		    long[] pulSid = {0};
		    int result  = SciCall.audio(contact, 0, pulSid);

		    if(result != 0) {
		        LogApi.d(tag, "CallApi initiateAudioCall: initiate audio call failed");
		        callSession.setErrCode(FAILED);
		    } else {
		    	LogApi.d(tag, "initiateAudioCall isAdaptedPhone:"+isAdaptedPhone() + " current device" + Build.MODEL);
		    	scheduleRingDelay();
		        // The count is read after the native start, so the new call is included. A value
		        // of 1 means this is the only call.
		        if((1 == SciCall.getCallCount()) ) {
		            acquireWakeLocks();
                    setupAudioRoute(false);
		        } 
		        callSession.setSessionId(pulSid[0]);
		        recordCallSession(callSession);
		    }
		}
	
	    return callSession;
	}
   	
   	/**
   	 * Audio call variant that passes a native extension buffer. The buffer is created and filled
   	 * before the pre-check, and the URI format is taken from extParas or defaults to 0. When the
   	 * pre-check passes, the buffer is deleted after the native call whatever its result. After a
   	 * successful start the flow matches initiateAudioCall.
   	 */
   	public static CallSession initiateAudioCallWithExtParas(String contact, Intent extParas){
   		
   	    SciUplog.logStatic("Ca_ACa", "AudioCall_SendCount", "SA_SuccessRate", false);
   	    SciUplog.logStatic("Ca_ACa", "AudioCall_SendCount", "SA_SuccessRate_AutoTest", true);
   	    
   	    CallSession callSession = createCallSession(contact, 0, 2, false);
   	
   	    long xBufId = SciXBuffer.XBufCreate("mExtParasBufID");

   		int uriFormat = 0;
   		if (null != extParas) {
   			uriFormat = extParas.getIntExtra(EN_CALL_AUDIO_EXTPARAS_URI_FORMAT,
   					uriFormat);
   		}
   		// Buffer key 4 carries the URI format integer. The other extension keys are used only by
   		// the video variants.
   		SciXBuffer.XBufAddUInt(xBufId, 4, uriFormat);

   		LogApi.d(tag,
   				"CallApi initiateAudioCallWithExtParas: Initiate an audio call session with "
   						+ contact + ", uri format " + uriFormat);

   		if (SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
   			long[] pulSid = { 0 };
   			int result = SciCall.audioWithExtParas(contact, 0, pulSid, xBufId);

   			if (result != 0) {
   				LogApi
   						.d(tag,
   								"CallApi initiateAudioCallWithExtParas: initiate audio call failed");
   				callSession.setErrCode(FAILED);
   				SciXBuffer.XBufDelete(xBufId);
   			} else {
   				SciXBuffer.XBufDelete(xBufId);
   				LogApi.d(tag,"initiateAudioCallWithExtParas isAdaptedPhone:"+isAdaptedPhone() + " current device" + Build.MODEL);
   				scheduleRingDelay();
   				if ((1 == SciCall.getCallCount())) {
   					acquireWakeLocks();
   					setupAudioRoute(false);
   				}
   				callSession.setSessionId(pulSid[0]);
   				recordCallSession(callSession);
   			}
   		}

   		return callSession;
   	}
   	
	
   	/**
   	 * Asks the native layer for a dial string built from the three arguments, logs it, and places
   	 * an ordinary audio call to that string with all of initiateAudioCall's checks.
   	 */
   	public static CallSession initiateAudioCallForSpecAdjust(String microBlogMarkerId, String amrResource, long remoteHandle){
   		String strResult = SciCall.callAdjustNum(microBlogMarkerId, amrResource, remoteHandle);
   		LogApi.d(tag, "initiateAudioCallForSpecAdjust adjustNum:" + strResult);
   		return initiateAudioCall(strResult);
   	}

    /**
     * Plain video call; the extra numeric parameters of startVideoCall are all passed as zero.
     */
    public static CallSession initiateVideoCall( String contact) {
       return startVideoCall(contact, 0, 0, 0, 0, 0, 0, 0, 0);
        
    }
    
    /**
     * Same body as initiateVideoCall; initiateVideoCallForSpecAdjust calls this one.
     */
    public static CallSession initiateVideoCallX( String contact) {
        return startVideoCall(contact, 0, 0, 0, 0, 0, 0, 0, 0);

    }
    
    
	/**
	 * Video call variant with local media addresses. A null extParas marks the session FAILED
	 * without any native call or buffer. Otherwise audio IP and port go under keys 0 and 1, video
	 * IP and port under keys 2 and 3, and the integer read under "com.huawei.rcs.call.nurse" under
	 * key 8. Missing ports default to 0 and missing IPs are passed as null. After the pre-check
	 * the flow matches startVideoCall, with speaker routing and wake locks.
	 */
	public static CallSession initiateVideoCallWithExtParas(String contact, Intent extParas){
		
	    SciUplog.logStatic("Ca_VCa", "VideoCall_SendCount", "SA_SuccessRate", false);
	    SciUplog.logStatic("Ca_VCa", "VideoCall_SendCount", "SA_SuccessRate_AutoTest", true);
	    
	    CallSession callSession = createCallSession(contact, 1, 5, false);

		if (null == extParas) {
	            LogApi.d(tag, "CallApi initiateVideoCallWithExtParas: extParas null");
	            callSession.setErrCode(FAILED);
		} else {
			String audioLocalIp = extParas
					.getStringExtra("com.huawei.rcs.call.audio_local_ip");
			int audioLocalPort = extParas.getIntExtra(
					"com.huawei.rcs.call.audio_local_port", 0);
			String videoLocalIp = extParas
					.getStringExtra("com.huawei.rcs.call.video_local_ip");
			int videoLocalPort = extParas.getIntExtra(
					"com.huawei.rcs.call.video_local_port", 0);
			int nurseMode = extParas.getIntExtra("com.huawei.rcs.call.nurse", 0);

			long xBufId = SciXBuffer.XBufCreate("mExtParasBufID");

			SciXBuffer.XBufAddStr(xBufId, 0, audioLocalIp);
			SciXBuffer.XBufAddUInt(xBufId, 1, audioLocalPort);
			SciXBuffer.XBufAddStr(xBufId, 2, videoLocalIp);
			SciXBuffer.XBufAddUInt(xBufId, 3, videoLocalPort);
			SciXBuffer.XBufAddInt(xBufId, 8, nurseMode);

			if (SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
			    long[] pulSid = {0};
				int result = SciCall.videoWithExtParas(contact, 0, pulSid, xBufId);
			    
				if(result != 0) {
		            LogApi.d(tag, "CallApi initiateVideoCallWithExtParas: initiate video call failed");
		            callSession.setErrCode(FAILED);
				} else {
			       	// The buffer is deleted here only after a successful start.
			       	SciXBuffer.XBufDelete(xBufId);
				    LogApi.d(tag, "initiateVideoCallWithExtParas isAdaptedPhone:"+isAdaptedPhone() + "current device "+Build.MODEL);
				    scheduleRingDelay();
				    	setupAudioRoute(true);
				    acquireWakeLocks();
				    
				    callSession.setSessionId(pulSid[0]);
				    recordCallSession(callSession);
				}
			}
		}
        return callSession; 
	}

  
	/**
	 * Asks the native layer for a dial string built from the arguments and starts a plain video
	 * call to it through initiateVideoCallX.
	 */
	public static CallSession initiateVideoCallForSpecAdjust(String microBlogMarkerId, String amrResource, long remoteHandle){
		String strResult = SciCall.callAdjustNum(microBlogMarkerId, amrResource, remoteHandle);
		LogApi.d(tag, "initiateVideoCallForSpecAdjust adjustNum:" + strResult);
		return initiateVideoCallX(strResult);
	}
    
    
    /**
     * Starts a supplementary-service operation as an audio-type session whose contact is the
     * native SSOp number for ssopType. Routing and wake locks are applied before the native call.
     * The native result is not examined, so after a passed pre-check the session is always
     * recorded, with id 0 if the native layer wrote none.
     */
    public static CallSession initiateSsopCall(int ssopType, String ssopNumber) {
        String contact = SciCall.getSSOpNumber(ssopType);
        LogApi.d(tag, "CallApi initiateSsopCall: ssopType " + ssopType + ", contact" + contact);
        CallSession callSession = createCallSession(contact, 0, 2, false);
        if(SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
            setupAudioRoute(false);
            acquireWakeLocks();
            long[] pulSid = {0};
            SciCall.SSOp(ssopType, ssopNumber, 0, pulSid);
            callSession.setSessionId(pulSid[0]);
            recordCallSession(callSession);
        }
        return callSession;
    }
    
    
    
    /**
     * Hold and unhold only send the request. The outcome arrives later through sciCallCbHoldResult
     * or sciCallCbUnHoldResult and updates the session status in receiveCallSessionHoldResult and
     * receiveCallSessionUnholdResult.
     */
    public static void holdAudio( long sessionId) {
        SciCall.audioHold(sessionId);
    }
     
	public static void unholdAudio( long sessionId) {
	    SciCall.audioUnHold(sessionId);
	}
    
	public static void startAudio(long sessionId) {
		SciCall.audioStart( sessionId);
	}
    
	public static void stopAudio( long sessionId) {
	    SciCall.audioStop( sessionId);
	}
	/**
	 * Returns the native result code unchanged.
	 */
	public static int increaseSpeedVideo( long sessionId){
		return SciCall.videoIncreaseSpeed( sessionId);
	}
    
	/**
	 * Asks the peer to upgrade the call to video, with both windows at zero geometry. The answer
	 * comes back as sciCallCbVideoAdded, sciCallCbVideoRejected or sciCallCbVideoCanceled, handled
	 * by the receiveAddingVideo* methods.
	 */
	public static void addVideoX( long sessionId) {
	     VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
	     stwModifyVideoWin.stRect = new RECT();
	     stwModifyVideoWin.stRect.dwX = 0;
	     stwModifyVideoWin.stRect.dwY = 0;
	     stwModifyVideoWin.stRect.dwWidth = 0;
	     stwModifyVideoWin.stRect.dwHeight = 0;
	     
	     VIDEO_WIN stwOffVideoWin = new VIDEO_WIN();
	     stwOffVideoWin.stRect = new RECT();
	     stwOffVideoWin.stRect.dwX = 0;
	     stwOffVideoWin.stRect.dwY = 0;
	     stwOffVideoWin.stRect.dwWidth = 0;
	     stwOffVideoWin.stRect.dwHeight = 0;
	     
	    SciCall.addVideo(sessionId, stwModifyVideoWin, stwOffVideoWin);
	}
    
	public static void removeVideo( long sessionId) {
	    SciCall.rmvVideo(sessionId);
	}

	/**
	 * Declines an upgrade request that arrived through receiveAddingVideoInvitation.
	 */
	public static void rejectAddingVideo(long sessionId) {
	    SciCall.disagreeAddVideo(sessionId);
	}
    
   
 /**
  * Starts an outgoing video share. Unlike calls, there is no pre-check, ring delay, audio routing
  * or wake lock. On success the session is recorded with origin type 8 and type 2. On failure it
  * is returned with FAILED and not recorded.
  */
 public static CallSession initiateVideoShare(String contact) {
        
        CallSession callSession = createCallSession(contact, 2, 8, false);

        VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
        stwModifyVideoWin.stRect = new RECT();
        stwModifyVideoWin.stRect.dwX = 0;
        stwModifyVideoWin.stRect.dwY = 0;
        stwModifyVideoWin.stRect.dwHeight = 0;
        stwModifyVideoWin.stRect.dwWidth = 0;
        long innerId[] = { 0 };
        int result = SciCall.videoShare(contact, 0, stwModifyVideoWin, innerId);
        if (result != SUCCESSFUL) {
            LogApi.d(tag, "CallApi initiateVideoShare: initiate video share failed");
            callSession.setErrCode(FAILED);
        } else {
            callSession.setSessionId(innerId[0]);
            callSession.setOriginType(8);
            callSession.setType(2);
            recordCallSession(callSession);
        }
        return callSession;
    }

    /**
     * Same as initiateVideoShare but uses the native request variant and records origin type 5
     * instead of 8.
     */
    public static CallSession initiateVideoShareReq(String contact) {
        
        CallSession callSession = createCallSession(contact, 2, 8, false);

        VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
        stwModifyVideoWin.stRect = new RECT();
        stwModifyVideoWin.stRect.dwX = 0;
        stwModifyVideoWin.stRect.dwY = 0;
        stwModifyVideoWin.stRect.dwHeight = 0;
        stwModifyVideoWin.stRect.dwWidth = 0;
        long innerId[] = { 0 };
        int result = SciCall.videoShareReq(contact, 0, stwModifyVideoWin, innerId);
        if (result != SUCCESSFUL) {
            LogApi.d(tag, "CallApi initiateVideoShareReq: initiate video share failed");
            callSession.setErrCode(FAILED);
        } else {
            callSession.setSessionId(innerId[0]);
            callSession.setOriginType(5);
            callSession.setType(2);
            recordCallSession(callSession);
        }
        
        return callSession;
    }

    /**
     * Answers an incoming share with a zero-size window and returns the native result.
     */
    public static int acceptVideoShare(long callId) {
        
        VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
        stwModifyVideoWin.stRect = new RECT();
        stwModifyVideoWin.stRect.dwX = 0;
        stwModifyVideoWin.stRect.dwY = 0;
        stwModifyVideoWin.stRect.dwWidth = 0;
        stwModifyVideoWin.stRect.dwHeight = 0;        
        
        return SciCall.videoShareAnswer(callId, 0, stwModifyVideoWin);        
    }

    /**
     * Answers a share request delivered through receiveVideoShareRequestInvitation and returns the
     * native result.
     */
    public static int acceptVideoShareReq(long callId) {
        
    	VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
        stwModifyVideoWin.stRect = new RECT();
        stwModifyVideoWin.stRect.dwX = 0;
        stwModifyVideoWin.stRect.dwY = 0;
        stwModifyVideoWin.stRect.dwWidth = 0;
        stwModifyVideoWin.stRect.dwHeight = 0;
    	
        return SciCall.videoShareAnswerReq(callId, 0, stwModifyVideoWin);
    }
    


    	/**
    	 * Sets the playTone master switch. It affects only tones and vibration started after the
    	 * call, not a player that is already running.
    	 */
    	protected static void setIsPlayTone( boolean enable){
	    playTone= enable;
	}

    	/**
    	 * Sets playIncomingRing, checked once per invitation in receiveCallSessionInvitation.
    	 */
    	protected static void setIsPlayIncomingRing( boolean playIncomingRing){
	    _CallApi.playIncomingRing=playIncomingRing;
	
	}

    protected static boolean isPlayTone() {
        return playTone;
    }

    protected static boolean isPlayIncomingRing() {
        return playIncomingRing;
    }

    /**
     * Sets whether updateCallSessionOnTerm writes a call-log entry for ended calls.
     */
    protected static void setCallLogInsertSysDb(boolean insert) {
        callLogInsertSysDb = insert;
    }

    protected static boolean isCallLogInsertSysDb() {
        return callLogInsertSysDb;
    }

    /**
     * Chooses the CallLogHelper method that updateCallSessionOnTerm uses for a log entry.
     */
    protected static void setIsUseSysCallLog(boolean use) {
        useSysCallLog = use;
    }

    protected static boolean getIsUseSysCallLog() {
        return useSysCallLog;
    }

    /**
     * When set to false, acquireWakeLocks does nothing and the lock release at call end is
     * skipped.
     */
    protected static void setSupWakeLock(boolean support) {
        supWakeLock = support;
    }

    /**
     * When set to true, the keyguard is neither disabled during calls nor reenabled afterwards.
     */
    protected static void setWakeWithoutUnLock(boolean withoutUnlock) {
        wakeWithoutUnlock = withoutUnlock;
    }

    /**
     * True from the conference-entered event until the next processed termination clears it.
     */
    public static boolean isEnteredConference() {
        return enteredConference;
    }
    
    /**
     * One-time setup in this order: record the authorities of the two content providers declared
     * in this package's manifest, store the context and audio manager, initialise the call-log
     * helper and the native call layer, register the three native callbacks, initialise MediaApi,
     * report CPU and screen data, then register the two broadcast receivers. A native
     * initialisation failure is only logged and setup continues, so later calls may still fail.
     */
    public static void initiateApi(Context context){
	   
           try {
                PackageManager localPackageManager = context.getPackageManager();
                String str = context.getApplicationContext().getPackageName();
                PackageInfo localPackageInfo = localPackageManager.getPackageInfo(str, PackageManager.GET_PROVIDERS);
                ProviderInfo[] arrayOfProviderInfo = localPackageInfo.providers;
                if (arrayOfProviderInfo != null) {
                    for (ProviderInfo info : arrayOfProviderInfo) {
                        // Providers are matched by class name, ignoring case, and each matched
                        // provider's declared authority is handed to its class.
                        if ("com.huawei.rcs.call.RichAddressBookProvider".equalsIgnoreCase(info.name)) {
                            RichAddressBookProvider.setAuthority(info.authority);
                        } else if (CallLogsProvider.class.getName().equalsIgnoreCase(info.name)) {
                            CallLogsProvider.setAuthority(info.authority);
                        }
                    }
                }
           } catch (PackageManager.NameNotFoundException nnfe) {
               LogApi.d(tag, "setProviderAuth: failed to setProviderAuth, error message" + nnfe.getMessage());
           }

	   // These two fields are set before the native init and callback registration, because
	   // callbacks and helpers that run later use them without checks.
	   appContext = context;
	   audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	
	   CallLogHelper.init(context);
	   
	   int result = 0;
	   result = SciCall.initial();
	   
	   if (result != 0) {
	       LogApi.e(tag, "CallApi initiateApi: Call API initiate failed");
	   }
	   
	   SciCallCb.setCallback(callCallback);
	   SciCallLogCb.setCallback(callLogCallback);
       SciVshrCb.setCallback(vshrCallback);

           MediaApi.init(context);
	   
	    
	   // Screen size in pixels, which the check below reorders into width and height. Example: a
	   // 720 x 1280 portrait reading becomes 1280 and 720.
	   int[] screenSize = new int[2];
	   WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
	   screenSize[0] = wm.getDefaultDisplay().getWidth();
	   screenSize[1] = wm.getDefaultDisplay().getHeight();
           
           // the longer side goes first
           if (screenSize[0] < screenSize[1]) {
               int temp = screenSize[1];
               screenSize[1] = screenSize[0];
               screenSize[0] = temp;
           }

	   // Kernel count and CPU frequency come from sysfs reads that fall back to 1 and 800000 when
	   // unreadable.
	   SciCall.setSystemInfo(getKernelCount(), getCpuFrequency(), screenSize[0], screenSize[1]);
	   
           IntentFilter is = new IntentFilter();
           is.addAction("android.intent.action.NEW_OUTGOING_CALL");
           is.addAction("android.intent.action.PHONE_STATE");
           callStateReceiver = new CSCallStateReceiver(); 
           appContext.registerReceiver(callStateReceiver, is);
           
           IntentFilter intentFilter = new IntentFilter("com.huawei.rcs.messaging.MESSAGE_MISSCALL_RECEIVED");
           appContext.registerReceiver(missCallReceiver, intentFilter);

           LogApi.d(tag, "CallApi initiateApi: Call API is initiated");
    }
    

	
    /**
     * Destroys the native audio engine and unregisters both receivers. initiateApi must have run
     * first, since appContext and the receivers are dereferenced here. The native callbacks and
     * the session map are left as they are.
     */
    public static void closeApi(){
	
        Audio.onDestroy();
            
            
            appContext.unregisterReceiver(callStateReceiver);
            callStateReceiver = null;
            
            
            appContext.unregisterReceiver(missCallReceiver);
	
    }

    

    /**
     * Ringing and vibration stop before the native answer, so the ringtone does not keep looping
     * into the call. The status change to connected arrives later through sciCallCbTalking.
     */
    public static void  acceptAudioCall(long sessionId){
	stopRingtone();
	cancelVibrate();

	SciCall.audioAnswer( sessionId, 0);
    }
    
    /**
     * Answers an incoming video call with both windows at zero geometry, after silencing ringtone
     * and vibration.
     */
    public static void acceptVideoCallX(long sessionId) {
        
        VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
        stwModifyVideoWin.stRect = new RECT();
        stwModifyVideoWin.stRect.dwX = 0;
        stwModifyVideoWin.stRect.dwY = 0;
        stwModifyVideoWin.stRect.dwWidth = 0;
        stwModifyVideoWin.stRect.dwHeight = 0;
        
        VIDEO_WIN stwOffVideoWin = new VIDEO_WIN();
        stwOffVideoWin.stRect = new RECT();
        stwOffVideoWin.stRect.dwX = 0;
        stwOffVideoWin.stRect.dwY = 0;
        stwOffVideoWin.stRect.dwWidth = 0;
        stwOffVideoWin.stRect.dwHeight = 0;

        stopRingtone();
        cancelVibrate();

        SciCall.videoAnswer( sessionId, 0,stwModifyVideoWin,stwOffVideoWin);
    }
    
    /**
     * Answers with local media addresses, using the same key layout (0 to 3) as
     * initiateVideoCallWithExtParas but without key 8. A null extParas returns before the ringtone
     * is stopped, so the phone keeps ringing.
     */
    public static void acceptVideoCallWithExtParas(long sessionId, Intent extParas) {
    	if (null == extParas) {
    		LogApi.d(tag, "CallApi acceptVideoCallWithExtParas: extParas null");
            return;
        }
    	String audioLocalIp = extParas.getStringExtra("com.huawei.rcs.call.audio_local_ip");
    	int audioLocalPort = extParas.getIntExtra("com.huawei.rcs.call.audio_local_port", 0);

    	String videoLocalIp = extParas.getStringExtra("com.huawei.rcs.call.video_local_ip");
    	int videoLocalPort = extParas.getIntExtra("com.huawei.rcs.call.video_local_port", 0);

        long xBufId = SciXBuffer.XBufCreate("mExtParasBufID");

    	SciXBuffer.XBufAddStr(xBufId, 0, audioLocalIp);
    	SciXBuffer.XBufAddUInt(xBufId, 1, audioLocalPort);
    	SciXBuffer.XBufAddStr(xBufId, 2, videoLocalIp);
    	SciXBuffer.XBufAddUInt(xBufId, 3, videoLocalPort);
 
        stopRingtone();
        cancelVibrate();

    	SciCall.videoAnswerWithExtParas(sessionId, 0, xBufId);
    }
    
    
    /**
     * Accepts the peer's request to add video, with both windows at zero geometry.
     */
    public static void acceptAddingVideoX(long sessionId) {
        VIDEO_WIN stwModifyVideoWin = new VIDEO_WIN();
        stwModifyVideoWin.stRect = new RECT();
        stwModifyVideoWin.stRect.dwX = 0;
        stwModifyVideoWin.stRect.dwY = 0;
        stwModifyVideoWin.stRect.dwWidth = 0;
        stwModifyVideoWin.stRect.dwHeight = 0;
        
        VIDEO_WIN stwOffVideoWin = new VIDEO_WIN();
        stwOffVideoWin.stRect = new RECT();
        stwOffVideoWin.stRect.dwX = 0;
        stwOffVideoWin.stRect.dwY = 0;
        stwOffVideoWin.stRect.dwWidth = 0;
        stwOffVideoWin.stRect.dwHeight = 0;
        
        SciCall.agreeAddVideo(sessionId, stwModifyVideoWin, stwOffVideoWin);
    } 

   

    /**
     * Sets dtmfMode. It is read again on each sendDtmf and playDtmfTone call, and also when the
     * delayed unmute is scheduled.
     */
    public static void setDtmfMode( boolean oneTime){
    	dtmfMode= oneTime;
    }

    /**
     * Sends one DTMF key. The string must be exactly one of "0" to "9", "*" or "#"; longer strings
     * such as "12" count as unknown. Digits map to codes 0 to 9, "*" to 10 and "#" to 11. In
     * dtmfMode the microphone is muted first, the local tone plays, the native DTMF is sent, and a
     * task posted on the handler unmutes 500 ms later. A null or empty string returns before
     * anything is muted.
     */
    public static void sendDtmf(long id,String dtmf){
	if(TextUtils.isEmpty(dtmf)) {
		LogApi.e(tag, "CallApi sendDtmf: dtmf is null.");
		return;
	}
	
    	if (true==dtmfMode) {
    	    // Muting comes before the local tone and the native send, so the microphone stays
    	    // muted for the whole 500 ms window.
    	    audioManager.setMicrophoneMute(true);
    	}

    	int type = 0;
    	
    	if (dtmf.equals("0")) {
    		type = 0;
    		playDtmfTone(0);
    	} else if (dtmf.equals("1")) {
    		type = 1;
    		playDtmfTone(1);
    	} else if (dtmf.equals("2")) {
    		type = 2;
    		playDtmfTone(2);
    	} else if (dtmf.equals("3")) {
    		type = 3;
    		playDtmfTone(3);
    	} else if (dtmf.equals("4")) {
    		type = 4;
    		playDtmfTone(4);
    	} else if (dtmf.equals("5")) {
    		type = 5;
    		playDtmfTone(5);
    	} else if (dtmf.equals("6")) {
    		type = 6;
    		playDtmfTone(6);
    	} else if (dtmf.equals("7")) {
    		type = 7;
    		playDtmfTone(7);
    	} else if (dtmf.equals("8")) {
    		type = 8;
    		playDtmfTone(8);
    	} else if (dtmf.equals("9")) {
    		type = 9;
    		playDtmfTone(9);
    	} else if (dtmf.equals("*")) {
    		type = 10;
    		playDtmfTone(10);
    	} else if (dtmf.equals("#")) {
    		type = 11;
    		playDtmfTone(11);
    	} else {
    		LogApi.d(tag, "CallApi sendDtmf: Unknown dtmf");
    		// An unknown digit returns before the native send, so the microphone is unmuted here
    		// at once.
    		if (true==dtmfMode) {
    		    audioManager.setMicrophoneMute(false);
    		}
    		return;
    	}
    	
    	// The numeric code is cast to char, so the native layer receives code 5 for "5", not the
    	// character '5'.
    	SciCall.dtmf(id, (char) type);

		if (true==dtmfMode) {
		    handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				audioManager.setMicrophoneMute(false);
			}
		    }, 500);
		}
    }

    /**
     * Plays a short local DTMF tone through ToneGenerator. Codes 0 to 11 match ToneGenerator's
     * TONE_DTMF_0 to TONE_DTMF_9, TONE_DTMF_S and TONE_DTMF_P. It returns without sound when the
     * ringer is silent or vibrate, when dtmfMode is off, or when the system setting "dtmf_tone" is
     * not 1 (missing counts as 1).
     */
    private static void playDtmfTone(int toneType) {
        boolean toneEnabled = true;
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return;
        }
        if (!dtmfMode) {
            LogApi.d(tag, "dtmf playTone WithTone:" + dtmfMode);
            return;
        }
        if (Settings.System.getInt(appContext.getContentResolver(), "dtmf_tone", 1) != 1) {
            toneEnabled = false;
        }
        ToneGenerator generator = null;
        try {
            // The generator uses the music stream at full volume, 100. Its constructor can throw
            // RuntimeException, which is caught.
            generator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        } catch (RuntimeException e) {
            // no tone generator available, the digit is sent without a local tone
        }
        if (toneEnabled && generator != null) {
            // The audio mode is forced to MODE_NORMAL for the 150 ms tone request and restored to
            // the saved mode right after.
            int mode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            generator.startTone(toneType, 150);
            generator.release();
            audioManager.setMode(mode);
        } else if (generator != null) {
            generator.release();
        }
    }
    

	/**
	 * Returns audio to its pre-call state when at most one native call exists and no
	 * circuit-switched call is active. The limit of one lets it run while the call being ended may
	 * still be counted. It saves and clears the SDK audio configuration, restores the saved system
	 * configuration, sets normal mode, abandons focus requested with a null listener, and turns
	 * the speaker off.
	 */
	static void releaseAudioIfIdle(){
	if (1>=SciCall.getCallCount()
		&&!SciCall.existCSCall()) 
	    {
		SciAudioManager.saveSdkCfg(appContext);
		SciAudioManager.clearSdkCfg(appContext);
		SciAudioManager.restoreSysCfg(appContext);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.abandonAudioFocus(null);
		LogApi.d(tag, "exit RCS call set speaker phone off");
		audioManager.setSpeakerphoneOn(false);
	    }
	}

	/**
	 * Stops every local tone, hides the local preview if a foreground video call exists, ends the
	 * call natively and releases audio if idle. Session status and removal happen later, when the
	 * native termination event reaches receiveCallSessionTerminated.
	 */
	public static void terminateCall(long sessionId){
	    stopTerminatedTone();
	    stopRingtone();
	    cancelVibrate();
	    // This checks for any foreground video call, not specifically the given session, before
	    // hiding the given session's local video.
	    if(SciCall.existFgVideoCall()) {
	        showLocalVideo(sessionId, false);
	    }
	SciCall.term(sessionId, 0);
	releaseAudioIfIdle();
	}

    /**
     * Silences the incoming ring and vibration, for example when the user presses a volume key
     * while a call rings. Any other tone keeps playing.
     */
    public static void handleVolumeChanged(){
	
	
	stopRingtone();
	cancelVibrate();
	}
    
    
	/**
	 * No-op when no ringback is playing. After it returns, startRingbackTone can create a new
	 * player.
	 */
	static void stopRingback() {
	    if (null != ringbackPlayer) {
			ringbackPlayer.stop();
			ringbackPlayer.release();
			ringbackPlayer = null;
		}
	}


	static void stopRingtone() {
	    if (null != ringtonePlayer) {
	        ringtonePlayer.stop();
	        ringtonePlayer.release();
	        ringtonePlayer = null;
		}
	}

	static void stopTerminatedTone() {
	    if (null != tonePlayer) {
	        tonePlayer.stop();
	        tonePlayer.release();
	        tonePlayer = null;
	    }
	}


	/**
	 * Vibrates with pattern {1000, 1000} and repeat index 0: wait one second, vibrate one second,
	 * and repeat until cancelVibrate. Any earlier vibration is cancelled first. Nothing happens
	 * while playTone is false.
	 */
	static void startVibrate() {
	    if (true==playTone) {
	        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
	        cancelVibrate();
	        vibrator.vibrate(new long[] { 1000, 1000 }, 0);
	    }
	}


	static void cancelVibrate() {
		if (null != vibrator) {
			vibrator.cancel();
		}
	}

	/**
	 * Plays the raw resource named "ringback" on a loop until stopRingback. It plays nothing when
	 * playTone is off or no such resource exists, since getIdentifier returns 0. One specific
	 * device model gets the system stream; every other model uses the voice-call stream.
	 */
	static void startRingbackTone() {
	    if (true == playTone) {
	        stopRingback();
	        String pkgName = appContext.getPackageName();
	        int resId = appContext.getResources().getIdentifier("ringback", "raw", pkgName);
	        if (resId != 0) {
	            if (Build.MODEL.equalsIgnoreCase("HTC X720d")) {
	                LogApi.d(tag, "startRingbackTone current device is HTC X720d");
	                ringbackPlayer = createRingtoneFromRaw(appContext, resId, AudioManager.STREAM_SYSTEM);
	            } else {
	                ringbackPlayer = createRingtoneFromRaw(appContext, resId, AudioManager.STREAM_VOICE_CALL);
	            }
	            if (ringbackPlayer != null) {
	                ringbackPlayer.start();
	            }
	        }
	    }
	}

	/**
	 * Posts ringDelayTask after the native local ring delay, in milliseconds. A delay of 0
	 * disables the local ringback timer, and adapted phones never schedule it.
	 * receiveCallSessionAlerted cancels the task when the network reports alerting first.
	 */
	private static void scheduleRingDelay() {
	    int localRingDelayTime = SciCall.getLocalRingDelayTime();
	    if (!isAdaptedPhone() && localRingDelayTime != 0) {
	        handler.postDelayed(ringDelayTask, localRingDelayTime);
	    }
	}


    /**
     * Keeps the device usable during a call: disables the keyguard (unless wakeWithoutUnlock),
     * holds a wake lock that turns on and keeps on the screen, and holds a full Wi-Fi lock. Each
     * lock is created once and acquired only when not held, so repeated calls for further calls
     * take no extra counts. All three are released in receiveCallSessionTerminated when the native
     * call count is 1.
     */
    static void acquireWakeLocks(){
        	if (!supWakeLock) {
        		LogApi.d(tag, "acquireKeyguardWakeWifiLocks is not Support WakeLock");
        		return;
        	}
            LogApi.d(tag, "CallApi acquierKeybuardWakeWifiLocks: acquierKeybuardWakeWifiLocks is called");
            if (!wakeWithoutUnlock) {
                KeyguardManager keyguardManager = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
                String keyguardTag = tag + " CallApi";
                // A lock already held from an earlier call is kept, so the one released later is
                // the only one taken.
                if (keyguardLock == null) {
                    keyguardLock = keyguardManager.newKeyguardLock(keyguardTag);
                    keyguardLock.disableKeyguard();
                }
            }
            
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            String wakeTag = tag + " CallApi";
            if (wakeLock == null) {
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP switches the screen on when acquired,
                // not just keeps the CPU running.
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, wakeTag);
            }
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiLock == null) {
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, wakeTag);
            }
            if (!wifiLock.isHeld()) {
                wifiLock.acquire();
            }
        }


    /**
     * Native capability checks; both reflect the native layer's current state and are not cached.
     */
    public static boolean isAbleToInitAudioCall(){
	return SciCall.canAudio();	
    }


    public static boolean isAbleToInitVideoCall(){
	return SciCall.canVideo();	
    }


    /**
     * Per-session native capability check, asked before calling holdAudio or unholdAudio.
     */
    public static boolean isAbleToHold(long sessionId) {
        return SciCall.canHold(sessionId);
    }

    public static boolean isAbleToUnhold(long sessionId) {
        return SciCall.canUnHold(sessionId);
    }

    /**
     * Toggles native rendering of the local or remote image for one session, without creating or
     * destroying any view.
     */
    public static void showLocalVideo(long sessionId, boolean visible) {
        SciCall.videoShowLocal(sessionId, visible);
    }

    public static void showRemoteVideo(long sessionId, boolean visible) {
        SciCall.videoShowRemote(sessionId, visible);
    }
    
    /**
     * Opens or closes the session's local camera stream and returns the native result.
     */
    public static int openLocalVideo(long sessionId) {
        return SciCall.videoOpenLocal(sessionId);
    }
    
    public static int closeLocalVideo(long sessionId) {
        return SciCall.videoCloseLocal(sessionId);
    }

    /**
     * Opens or closes the local camera view at media level, independent of any session, and
     * returns the native result.
     */
    public static int openLocalView() {
        return SciMedia.openLocalView();
    }

    public static int closeLocalView() {
        return SciMedia.closeLocalView();
    }

    /**
     * Creates a renderer with OpenGL forced on regardless of isOpenGles and attaches the
     * assistant-stream renderer to it.
     */
    public static SurfaceView createAssistantVideoView(Context context) {
        SurfaceView view = ViERenderer.CreateRenderer(context, true);
        SciHmeVideo.createAssistantHMERender(view);
        return view;
    }

    /**
     * Factory methods that create a view or surface and attach it to the matching native renderer.
     * Each has a delete counterpart further down that should be called when the view goes away.
     */
    public static SurfaceView createLocalPreview(Context context) {
        SurfaceView view = ViERenderer.CreateRenderer(context, isOpenGles());
        SciHmeVideo.createLocalPreview(view);
        return view;
    }

    public static int createLocalPreviewSurface(Surface surface) {
        return SciHmeVideo.createLocalPreviewSurface(surface);
    }

    public static SurfaceView createLocalVideoRender(Context context) {
        SurfaceView view = ViERenderer.CreateRenderer(context, isOpenGles());
        SciHmeVideo.createLocalRender(view);
        return view;
    }

    public static int createLocalVideoSurface(Surface surface) {
        return SciHmeVideo.createLocalSurface(surface);
    }

    /**
     * Returns the renderer's local view as created by ViERenderer, with no native attach step.
     */
    public static SurfaceView createLocalVideoView(Context context) {
        return ViERenderer.CreateLocalRenderer(context);
    }

    public static int createRemoteVideoSurface(Surface surface) {
        return SciHmeVideo.createRemoteSurface(surface);
    }

    public static SurfaceView createRemoteVideoView(Context context) {
        SurfaceView view = ViERenderer.CreateRenderer(context, isOpenGles());
        SciHmeVideo.createHMERender(view);
        return view;
    }

    /**
     * Counterparts to the create methods above, which detach or free the native render target.
     */
    public static void deleteLocalPreviewSurface() {
        SciHmeVideo.deleteLocalPreviewSurface();
    }

    public static void deleteLocalVideoRender(SurfaceView view) {
        ViERenderer.setSurfaceNull(view);
    }

    public static void deleteLocalVideoSurface(Surface surface) {
        SciHmeVideo.deleteLocalSurface(surface);
    }

    /**
     * Frees the local render resource held by ViERenderer; the view argument is not passed on.
     */
    public static void deleteLocalVideoView(SurfaceView view) {
        ViERenderer.FreeLocalRenderResource();
    }

    public static void deleteRemoteVideoSurface(Surface surface) {
        SciHmeVideo.deleteRemoteSurface(surface);
    }

    public static void deleteRemoteVideoView(SurfaceView view) {
        ViERenderer.setSurfaceNull(view);
    }

    /**
     * Packs the coordinates into a RECT and moves the session's local video window, in the units
     * the native layer expects.
     */
    public static void moveLocalVideo(long sessionId, long x, long y, long width, long height) {
        RECT stwRect = new RECT();
        stwRect.dwX = x;
        stwRect.dwY = y;
        stwRect.dwWidth = width;
        stwRect.dwHeight = height;
        SciCall.videoMoveLocal(sessionId, stwRect);
    }
    
    /**
     * Same packing for the remote video window.
     */
    public static void moveRemoteVideo(long sessionId, long x, long y, long width, long height) {
        RECT stwRect = new RECT();
        stwRect.dwX = x;
        stwRect.dwY = y;
        stwRect.dwWidth = width;
        stwRect.dwHeight = height;
        SciCall.videoMoveRemote(sessionId, stwRect);
    }
    
    /**
     * Show, hide, start and stop requests pass straight to the native video of the given session.
     */
    public static void showVideoWindow(long sessionId) {
        SciCall.videoWinShow(sessionId);
    }
    
    public static void hideVideoWindow(long sessionId) {
        SciCall.videoWinHide(sessionId);
    }
    
    public static void startVideo(long sessionId) {
        SciCall.videoStart(sessionId);
    }
    
    /**
     * Has the native layer show a picture file in place of video. loopNum and interval are passed
     * unchanged; receiveStopPictureDisplayFinish reports when the display has stopped.
     */
    public static void startDisplayStaticPicture(long sessionId, String filePathName, int loopNum, int interval) {
        SciCall.startDisplayStaticPicture(sessionId, filePathName, loopNum, interval);
    }
    
    public static void stopDisplayStaticPicture(long sessionId) {
        SciCall.stopDisplayStaticPicture(sessionId);
    }
    
    public static void stopVideo(long sessionId) {
        SciCall.videoStop(sessionId);
    }
    
    /**
     * Orientation and rotation values are passed to the native layer unchanged, and the rotation
     * setters return its result code.
     */
    public static void setScreenOrientation(int orientation) {
        SciCall.setScreenOrientation(orientation);
    }
    
    
    public static int setCameraRotate(int rotate) {
        return SciCall.setVideoCameraRotate(rotate);
    }
    
    public static int setRenderRotate(int rotate) {
        return SciCall.setVideoRenderRotate(rotate);
    }
    
    /**
     * Accepts VIDEO_PREFER_SIZE_352_288 or VIDEO_PREFER_SIZE_4_3. setVideoPrefer below makes the
     * same native call.
     */
    public static int setVideoPreferSize(int preferSize) {
        return SciCall.setVideoPreferSize(preferSize);
    }

    public static int setVideoPrefer(int preferSize) {
        return SciCall.setVideoPreferSize(preferSize);
    }
    
    public static int setVideoConfigSet(int preferConfigSet) {
        return SciCall.setVideoConfigSet(preferConfigSet);
    }
    
    /**
     * Accepts VIDEO_DISPLAY_BORDER, VIDEO_DISPLAY_CLIPPING or VIDEO_DISPLAY_NONE.
     */
    public static int setDisplayType(int displayType) {
        return SciCall.setVideoDisplayType(displayType);
    }
    
    /**
     * Converts the flag to the native integer form: true to 1, false to 0.
     */
    public static int setVideoHardwareAcc(boolean hwAcc) {
        return hwAcc ? SciCall.setVideoHardwareAcc(1) : SciCall.setVideoHardwareAcc(0);
    }
    
    /**
     * The session id is narrowed to int for this native call.
     */
    public static void prepareVideo(long sessionId) {
        SciCall.prepareVideo((int) sessionId, 0);
    }
    
    public static int getVideoQuality() {
        return SciCall.callGetVideoQuality();
    }
    
    public static int setVideoQuality(int level) {
        return SciCall.callSetVideoQuality(level);
    }

    /**
     * Camera queries read from the native media layer each time. getCameraRotateByCameraId and
     * getCameraRotateById make the same call.
     */
    public static int getCamera() {
        return SciMedia.getCamPos();
    }

    public static int getCameraCount() {
        return SciMedia.getCameraCount();
    }

    public static int getCameraRotate() {
        return SciMedia.getCameraRotate();
    }

    public static int getCameraRotateByCameraId(int cameraId) {
        return SciMedia.getCameraRotateByID(cameraId);
    }

    public static int getCameraRotateById(int cameraId) {
        return SciMedia.getCameraRotateByID(cameraId);
    }

    /**
     * Fills the caller's values array with the native extension parameter of the given type and
     * returns the native result.
     */
    public static int getExtendPara(long sessionId, int paraType, int[] values) {
        return SciCall.getExtPara(sessionId, paraType, values);
    }

    /**
     * Level and volume getters and setters delegate to the native media layer and return its
     * values unchanged.
     */
    public static int getMicLevel() {
        return SciMedia.getMicLevel();
    }

    public static int getSpkLevel() {
        return SciMedia.getSpkLevel();
    }

    public static int getSpkVol() {
        return SciMedia.getSpkVol();
    }

    public static int setSpkVol(int volume) {
        return SciMedia.setSpkVol(volume);
    }

    /**
     * Positions a native media region of the given type and layer, and returns the native result.
     */
    public static int setRegion(int type, int x, int y, int width, int height, int layer) {
        return SciMedia.setRegion(type, x, y, width, height, layer);
    }

    public static int setVisible(int type, boolean visible) {
        return SciMedia.setVisible(type, visible);
    }

    /**
     * Starts or stops native playback and microphone recording of a file, returning the native
     * result code.
     */
    public static int startMediaPlay(String fileName) {
        return SciMedia.mediaPlayPttStart(fileName);
    }

    public static int stopMediaPlay() {
        return SciMedia.mediaPlayPttStop();
    }

    public static int startMediaRecMic(String fileName, String format) {
        return SciMedia.mediaRecMicStart(fileName, format);
    }

    public static int stopMediaRecMic() {
        return SciMedia.mediaRecMicStop();
    }

    /**
     * Switches camera or speaker through the native media layer. The "To" variants select a
     * specific device.
     */
    public static void switchCamera() {
        SciMedia.switchCam();
    }

    public static void switchCameraTo(int camera) {
        SciMedia.switchCamTo(camera);
    }

    public static void switchSpeaker() {
        SciMedia.switchSpk();
    }

    public static void switchSpeakerTo(int speaker) {
        SciMedia.switchSpkToX(speaker);
    }
    
    
    /**
     * Returns the native dial string for a supplementary-service type, the same lookup
     * initiateSsopCall uses for its contact.
     */
    public static String getSSOpNumberByType(int type) {
	String number = SciCall.getSSOpNumber(type);
	return number;
    }

    /**
     * Maps a native result to a termination code: 0 stays normal (0), 2 becomes busy (2), and 1 or
     * any other value becomes not-available (1). Unknown values are also logged. Example: 7 gives
     * 1. The hold and unhold operate-result handlers use this mapping.
     */
    static int mapTerminatedCodeNew(long callReason) {
        int scTerminatedCode = SESSION_TERMINATED_NOT_AVAILABLE;
        switch((int)callReason) {
            case 0:
                scTerminatedCode = SESSION_TERMINATED_NORMAL;
                break;
            case 1:
                break;
            case 2:
                scTerminatedCode = SESSION_TERMINATED_BUSY;
                break;
            default:
                LogApi.d(tag, "CallApi mapScTerminatedCodeToSaNew: mapScTerminatedCodeToSaNew, Unknown code from SC");
                break;
        }
        return scTerminatedCode;
    }

    /**
     * Like mapTerminatedCodeNew but also passes 4 (camera failed) through. Examples: 4 stays 4, 3
     * becomes 1 with a log line. receiveCallSessionTerminated therefore only ever sees 0, 1, 2 or
     * 4 as its reason.
     */
    static long mapScTerminatedCodeToSa(long code) {
        long saCode = 1;
        switch ((int) code) {
            case 0:
                saCode = 0;
                break;
            case 1:
                break;
            case 2:
                saCode = 2;
                break;
            case 4:
                saCode = 4;
                break;
            default:
                LogApi.d(tag, "CallApi mapScTerminatedCodeToSa: mapScTerminatedCodeToSa, Unknown code from SC:" + code);
                break;
        }
        return saCode;
    }

    /**
     * Collapses a native result to 0 for success and 1 for anything else, logging values other
     * than 0 and 1.
     */
    static long mapScResultCodeToSa(long code) {
        long saCode = 1;
        switch ((int) code) {
            case 0:
                saCode = 0;
                break;
            case 1:
                break;
            default:
                LogApi.d(tag, "CallApi mapScResultCodeToSa: mapScResultCodeToSa, Unknown code from SC");
                break;
        }
        return saCode;
    }

    /**
     * Passes qualities 0, 2 and 3 through and maps 1 or unknown values to 1 (normal). Example: 3
     * while connected stays 3, and 0 while disconnected becomes 2 through the check below.
     */
    static long mapScNetworkQualityToSa(long quality) {
        long saQuality = 1;
        switch ((int) quality) {
            case 0:
                saQuality = 0;
                break;
            case 1:
                break;
            case 2:
                saQuality = 2;
                break;
            case 3:
                saQuality = 3;
                break;
            default:
                LogApi.d(tag, "CallApi mapScNetworkQualityToSa: mapScNetworkQualityToSa, Unknown code from SC");
                break;
        }
        // without an IMS connection the quality is always reported as bad
        return _LoginApi.isImsConnected() ? saQuality : 2;
    }

    /**
     * Broadcasts a status change inside the app with the session, old and new status, and the SIP
     * cause, status code and reason text. A null session sends nothing. The switch only picks a
     * name for the log line; the intent carries the raw numbers. The names cover 0 idle, 1
     * outgoing, 2 incoming, 3 alerting, 4 connected, 5 hold, 6 held, 7 forwarded and 8 answering.
     */
    private static void broadcastStatusChanged(CallSession session, int oldStatus, int newStatus) {
		String statusDesc = "unknown";
	    if(session == null) {
	    	LogApi.d(tag, "error:CallApi sent CallStatusChangedBroadcast invalid sessionId.");
	        return;
	    }
		Intent intent = new Intent("com.huawei.rcs.call.STATUS_CHANGED");
		intent.putExtra(PARAM_CALL_SESSION, session);
		intent.putExtra("old_status", oldStatus);
		intent.putExtra("new_status", newStatus); 
		intent.putExtra("sip_cause", session.getSipCause());
		intent.putExtra("sip_status_code", session.getSipStatusCode());
		intent.putExtra("sip_reason_text", session.getReasonText());
		// LocalBroadcastManager delivers only to receivers registered in this process, so these
		// intents never leave the app.
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

		switch(newStatus)
		{
			case 0:
				statusDesc = "idle";
				break;
			case 1:
				statusDesc = "outgoing";
				break;
			case 2:
				statusDesc = "incoming";
				break;
			case 3:
				statusDesc = "alerting";
				break;
			case 4:
				statusDesc = "connected";
				break;
			case 5:
				statusDesc = "hold";
				break;
			case 6:
				statusDesc = "held";
				break;
			case 7:
				statusDesc = "forwarded";
				break;
			case 8:
				statusDesc = "answering";
				break;
				default:
					break;
		}

		SciLog.logNty(tag, "EVENT_CALL_STATUS_CHANGED: call " + statusDesc + " ID:" + session.getSessionId() +
				" oldStatus:"+ oldStatus + " newStatus:" + newStatus +
				"Sip StatusCode:" + session.getSipStatusCode() + "Sip ReasonText:" + session.getReasonText());
	}

    /**
     * Unlike broadcastStatusChanged, the intent is sent even for a null session, carrying a null
     * session extra; the null check only skips the log. Type 1 is logged as video and any other
     * type as audio.
     */
    static void broadcastTypeChanged(CallSession session, int oldType, int newType) {
        Intent intent = new Intent("com.huawei.rcs.call.TYPE_CHANGED");
        intent.putExtra(PARAM_CALL_SESSION, session);
        intent.putExtra("old_type", oldType);
        intent.putExtra("new_type", newType);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

        if(session == null) {
        	LogApi.d(tag, "CallApi sent CallTypeChangedBroadcast invalid sessionId.");
            return;
        }

        String typeDesc = "audio";
        if(newType == 1) {
            typeDesc = "video";
        }
		SciLog.logNty(tag, "EVENT_CALL_TYPE_CHANGED: switch to " + typeDesc
                    + " ID: "+ session.getSessionId()
					+ " oldType: "+oldType
                    + " newType: " + newType );
	}

	/**
	 * The intent is sent even when the session is null; the null check only controls the log line.
	 */
	private static void broadcastCameraStarted(CallSession session) {
		Intent intent = new Intent("com.huawei.rcs.call.CAMERA_STARTED");
		intent.putExtra(PARAM_CALL_SESSION, session);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

		if(session == null) {
		    LogApi.d(tag, "CallApi sent CameraStartedBroadcast invalid sessionId.");
		    return;
		}

		SciLog.logNty(tag, "EVENT_CALL_CAMERA_STARTED: camera started ID:"
				+ session.getSessionId());
	}

	/**
	 * Reports the audio delay value, in milliseconds per the callback parameter name, without any
	 * session attached.
	 */
	static void sendAudioDelayBroadcast(int audioDelay) {
		Intent intent = new Intent("com.huawei.rcs.call.AUDIO_DELAY");
		intent.putExtra("audio_delay", audioDelay);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_AUDIO_DELAY:recv AudioDelay change: " + audioDelay);
	}

	/**
	 * Forwards the three native media error values under separate extras, without any session
	 * attached.
	 */
	static void sendMediaErrorBroadcast(int errCode, int mediaType, int errorType) {
		Intent intent = new Intent("com.huawei.rcs.call.MEDIA_ERROR");
		intent.putExtra("media_errcode", errCode);
		intent.putExtra("media_type", mediaType);
		intent.putExtra("media_error_type", errorType);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVNET_MEDIA_ERROR: error mediaType " + mediaType + " errCode " + errCode
				+ " errorType " + errorType);
	}

	/**
	 * Broadcasts a missed call with the caller and the time the receiver worked out.
	 */
	static void sendMissCallBroadcast(String caller, long time) {
		Intent intent = new Intent("com.huawei.rcs.call.MISS_CALL");
		intent.putExtra("caller", caller);
		intent.putExtra("time", time);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_MISS_CALL: caller " + caller);
	}

	/**
	 * Marks a recorded session outgoing (status 1) and broadcasts it. A missing map or unknown id
	 * only logs.
	 */
	static void receiveCallSessionOutgoing(long sessionId) {
		LogApi.d(tag, "CallApi receiveCallSessionOutgoing: receiveCallSessionOutgoing, sessionId: " + sessionId);
		if (callSessions == null) {
			LogApi.d(tag, "updateCallSessionOnOutgoing callSessionsHash is null.");
			return;
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnOutgoing session is null.");
			return;
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(1);
		broadcastStatusChanged(callSession, oldStatus, 1);
	}

	/**
	 * Relays a DTMF report for a known session. The map is dereferenced without a null check, so a
	 * session must have been recorded before.
	 */
	static void receiveCallDtmfEventReport(long sessionId, int dtmfType) {
		LogApi.d(tag, "CallApi receiveCallDtmfEventReport sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.e(tag, "CallApi receiveCallDtmfEventReport invalid sessionId: " + sessionId);
			return;
		}
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_DTMF_EVENT_REPORT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("call_dtmf_event_result", dtmfType);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "sendDtmfEventReport: session ID:" + callSession.getSessionId() + ", iDtmfType: " + dtmfType);
	}

	/**
	 * For stream type 0 it broadcasts a video network status with the raw status value. For type 1
	 * it broadcasts the assistant-video stop mode (status 0) or start mode (status 1), and sends
	 * nothing for other statuses. Any other stream type is ignored. The session extra may be null.
	 */
	static void sendNetStatusChangeBroadcast(long sessionId, int netStatus, int streamType) {
		if (streamType == 0) {
			CallSession callSession = callSessions.get(sessionId);
			Intent intent = new Intent("com.huawei.rcs.call.VIDEO_NET_STATUS_CHANGE");
			intent.putExtra(PARAM_CALL_SESSION, callSession);
			intent.putExtra("net_status", netStatus);
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
			if (callSession == null) {
				LogApi.d(tag, "CallApi sent sendNetStatusChangeBroadcast invalid sessionId.");
			} else {
				SciLog.logNty(tag, "EVENT_CALL_VIDEO_NET_STATUS_CHANGE: recv net status change:" + netStatus);
			}
		} else if (1 == streamType) {
			CallSession callSession = callSessions.get(sessionId);
			if (netStatus == 0) {
				Intent intent = new Intent("com.huawei.rcs.call.ASSIANT_VIDEO_STOP_MODE");
				intent.putExtra(PARAM_CALL_SESSION, callSession);
				LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
			} else if (1 == netStatus) {
				Intent intent = new Intent("com.huawei.rcs.call.ASSIANT_VIDEO_START_MODE");
				intent.putExtra(PARAM_CALL_SESSION, callSession);
				LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
			}
			if (callSession == null) {
				LogApi.d(tag, "CallApi sent sendNetStatusChangeAssiantBroadcast invalid sessionId.");
			} else {
				SciLog.logNty(tag, "sendNetStatusChangeAssiantBroadcast: recv assiant video mode:" + netStatus);
			}
		}
	}

	/**
	 * Relays a decode-side resolution change as four values forwarded in order from the native
	 * callback. The intent is sent even when the session is unknown.
	 */
	static void receiveResolutionChange(long sessionId, int videoType, int width, int height) {
		LogApi.d(tag, "CallApi receiveResolutionChange: Session video resolution change, session " + sessionId
				+ " VideoType:" + videoType + " width:" + width + " height:" + height);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.VIDEO_RESOLUTION_CHANGE");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("video_type", videoType);
		intent.putExtra("video_width", width);
		intent.putExtra("video_height", height);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent sendResolutionChangeBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_VIDEO_RESOLUTION_CHANGE: VideoType:" + videoType + " width:" + width
					+ " height:" + height);
		}
	}

	/**
	 * Encoder-side counterpart, which also passes the restartCamera flag so listeners can decide
	 * whether to restart capture.
	 */
	static void receiveEncodeResolutionChange(long sessionId, int videoType, int width, int height,
			boolean restartCamera) {
		LogApi.d(tag, "CallApi receiveEncodeResolutionChange: Session video resolution change, session " + sessionId
				+ " VideoType:" + videoType + " width:" + width + " height:" + height + " restartCamera:"
				+ restartCamera);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.VIDEO_ENCODERESOLUTION_CHANGE");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("video_type", videoType);
		intent.putExtra("video_width", width);
		intent.putExtra("video_height", height);
		intent.putExtra("video_restartcamera", restartCamera);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent sendEncodeResolutionChangeBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_VIDEO_ENCODERESOLUTION_CHANGE: VideoType:" + videoType + " width:"
					+ width + " height:" + height + " restartCamera:" + restartCamera);
		}
	}

	/**
	 * Relays a SIP INFO body with its type values. The broadcast is sent even for an unknown call,
	 * and its delivery result is logged.
	 */
	static void receiveCallSipInfo(long callId, int bodyType, int minorType, String body) {
		CallSession callSession = callSessions.get(callId);
		LogApi.d(tag, "callSipInfo dwCallId:" + callId + "iBodyType:" + bodyType + "iMinorType" + minorType);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_CONN_INFO_REPORT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("call_info_body", body);
		intent.putExtra("call_info_body_type", bodyType);
		intent.putExtra("call_info_body_minor_type", minorType);
		boolean sent = LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		LogApi.d(tag, "CallApi callSipInfo result:" + sent);
	}

	/**
	 * Handles the mapped hold result, 0 for success. While a conference is established the event
	 * is ignored. On success the status becomes 5 (hold). On failure the status is unchanged, but
	 * a broadcast with equal old and new status is still sent.
	 */
	static void receiveCallSessionHoldResult(long sessionId, long result) {
		LogApi.d(tag, "CallApi reveiveCallSessionHoldResult: reveiveCallSessionHoldResult, sessionId: " + sessionId);
		if (ConferenceApi.isConferenceEstablished()) {
			LogApi.d(tag, "CallApi reveiveCallSessionUnholdResult: 3pty conference, sessionId: " + sessionId);
			return;
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnHoldResult session is null.");
		} else if (result == 0) {
			int oldStatus = callSession.getStatus();
			callSession.setStatus(5);
			broadcastStatusChanged(callSession, oldStatus, 5);
		} else {
			int oldStatus = callSession.getStatus();
			broadcastStatusChanged(callSession, oldStatus, oldStatus);
		}
	}

	/**
	 * Unhold counterpart: ignored during a conference, status 4 on success, otherwise an
	 * old-equals-new broadcast.
	 */
	static void receiveCallSessionUnholdResult(long sessionId, long result) {
		LogApi.d(tag, "CallApi reveiveCallSessionUnholdResult: reveiveCallSessionUnholdResult, sessionId: " + sessionId);
		if (ConferenceApi.isConferenceEstablished()) {
			return;
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnUnholdResult session is null.");
		} else if (result == 0) {
			int oldStatus = callSession.getStatus();
			callSession.setStatus(4);
			broadcastStatusChanged(callSession, oldStatus, 4);
		} else {
			int oldStatus = callSession.getStatus();
			broadcastStatusChanged(callSession, oldStatus, oldStatus);
		}
	}

	/**
	 * Ends a video share: status 0, SIP status code stored, a status broadcast built here rather
	 * than through broadcastStatusChanged (so there are no SIP cause or reason extras), then
	 * removal from the map. Unknown ids only log.
	 */
	static void receiveVideoSharingTerminated(long sessionId, long statCode, long sipStatusCode) {
		CallSession callSession = getCallSessionById(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "CallApi receiveVideoSharingTerminated invalid sessionId");
			return;
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(0);
		callSession.setSipStatusCode(sipStatusCode);
		Intent intent = new Intent("com.huawei.rcs.call.STATUS_CHANGED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("old_status", oldStatus);
		intent.putExtra("new_status", 0);
		intent.putExtra("sip_status_code", callSession.getSipStatusCode());
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_STATUS_CHANGED: video share term idle ID:" + sessionId + " statCode" + statCode
				+ "StatusCode" + sipStatusCode);
		callSessions.remove(Long.valueOf(sessionId));
	}

	/**
	 * Runs when a call ends natively. Unknown ids and conference legs (more than one call while in
	 * a conference) return early and leave the session in place. Otherwise all tones stop, an end
	 * tone may play, audio is released, error and SIP details are stored, locks are released when
	 * this is the last call, and the call is logged and broadcast as idle. Only then are the
	 * conference flag cleared and the session removed.
	 */
	static void receiveCallSessionTerminated(long sessionId, long reason, long sipCause, long sipStatusCode,
			long q850Cause, String warningText, String reasonText) {
		LogApi.d(tag, "CallApi receiveCallSessionTerminated: receiveCallSessionTerminated, sessionId: " + sessionId);
		if (callSessions == null || !callSessions.containsKey(sessionId)) {
			LogApi.d(tag, "CallApi receiveCallSessionTerminated: the session has already termed ");
			return;
		}
		// Both getCallSessionAmount and enteredConference must hold, so a single remaining leg of
		// a conference still runs the full cleanup.
		if (getCallSessionAmount() > 1 && enteredConference) {
			LogApi.d(tag, "CallApi receiveCallSessionTerminated: sessionId: " + sessionId + " getCallSessionAmount(): "
					+ getCallSessionAmount() + " isEnteredConference: " + enteredConference);
			return;
		}
		stopCallWaitTone();
		stopRingback();
		stopRingtone();
		cancelVibrate();
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "receiveCallSessionTerminated session is null.");
			return;
		}
		int status = callSession.getStatus();
		// a call ended by the peer while it was set up or active gets a terminated tone
		if ((status == 4 || status == 6 || status == 5 || status == 1 || status == 3)
				&& callSession.isTerminatedByPeer() && !ConferenceApi.isConferenceEstablished()) {
			stopTerminatedTone();
			// The end tone goes to the earpiece in call mode, and to Bluetooth SCO when available,
			// unless the speaker is already in use.
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				if (isBluetoothAvailable()) {
					turnBluetoothSco(true);
				}
			}
			String pkgName = appContext.getPackageName();
			int toneResId = 0;
			// The reason has already been mapped, so 0 plays "term", 1 or 4 play "call_failed", 2
			// plays "busy", and any other value plays nothing. Example: the peer hangs up a
			// connected call with reason 2, and "busy" loops for toneDelay ms (2500) before the
			// posted task stops it.
			switch ((int) reason) {
				case 0:
					toneResId = appContext.getResources().getIdentifier("term", "raw", pkgName);
					break;
				case 1:
				case 4:
					toneResId = appContext.getResources().getIdentifier("call_failed", "raw", pkgName);
					break;
				case 2:
					toneResId = appContext.getResources().getIdentifier("busy", "raw", pkgName);
					break;
				default:
					break;
			}
			boolean tonePlaying = false;
			if (toneResId != 0 && true == playTone) {
				tonePlayer = createRingtoneFromRaw(appContext, toneResId, AudioManager.STREAM_VOICE_CALL);
				if (tonePlayer != null) {
					tonePlayer.start();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							stopTerminatedTone();
							releaseAudioIfIdle();
						}
					}, toneDelay);
					tonePlaying = true;
				}
			}
			// When no tone started, because of a missing resource, failed player or playTone off,
			// audio is released at once instead of after the delay.
			if (!tonePlaying) {
				releaseAudioIfIdle();
			}
		} else {
			releaseAudioIfIdle();
		}
		// The error code is overwritten on every termination: 4 for a camera failure, 1 otherwise.
		if (reason == 4) {
			LogApi.d(tag, "receiveCallSessionTerminated reason:" + reason);
			callSession.setErrCode(4);
		} else {
			LogApi.d(tag, "receiveCallSessionTerminated old errcode:" + callSession.getErrCode());
			callSession.setErrCode(1);
		}
		// Values stored here are forwarded positionally from the native callback and read back by
		// updateCallSessionOnTerm and broadcastStatusChanged.
		callSession.setSipCause(sipCause);
		callSession.setQ850Cause(q850Cause);
		callSession.setWarningText(warningText);
		callSession.setReasonText(reasonText);
		callSession.setSipStatusCode(sipStatusCode);
		// Locks are released only when the native layer counts exactly one call, which keeps them
		// held while another call continues.
		if (1 == SciCall.getCallCount()) {
			if (!supWakeLock) {
				LogApi.d(tag, "releaseKeyguardWakeWifiLocks is not Support WakeLock");
			} else {
				if (!wakeWithoutUnlock && keyguardLock != null) {
					keyguardLock.reenableKeyguard();
					keyguardLock = null;
				}
				if (wakeLock != null && wakeLock.isHeld()) {
					wakeLock.release();
					wakeLock = null;
				}
				if (wifiLock != null && wifiLock.isHeld()) {
					wifiLock.release();
					wifiLock = null;
				}
			}
		}
		// updateCallSessionOnTerm looks the session up in the map, so it has to run before the
		// removal below.
		updateCallSessionOnTerm(sessionId);
		enteredConference = false;
		callSessions.remove(Long.valueOf(sessionId));
	}

	/**
	 * Marks a share connected (status 4), stores the string from the native event as feature caps
	 * URI, and broadcasts directly with old and new status only.
	 */
	static void receiveVideoSharingAccepted(long sessionId, String featureCapsUri) {
		CallSession callSession = getCallSessionById(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "CallApi receiveVideoSharingAccepted invalid sessionId");
			return;
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(4);
		callSession.setFeatureCapsUri(featureCapsUri);
		Intent intent = new Intent("com.huawei.rcs.call.STATUS_CHANGED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("old_status", oldStatus);
		intent.putExtra("new_status", 4);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_STATUS_CHANGED: video share connected:" + sessionId);
	}

	/**
	 * Records a new incoming share request before broadcasting. The constructor arguments follow
	 * createCallSession's order: call type 2, detail type 4, the native id, then 2 where outgoing
	 * sessions use 1. The specific VIDEO_SHARE_REQUEST_INVITATION action is used.
	 */
	static void receiveVideoShareRequestInvitation(long sessionId, String name, String number,
			String featureCapsUri, String referredByUri) {
		PeerInfo peerInfo = new PeerInfo(name, number);
		CallSession callSession = new CallSession(0, 2, 4, peerInfo, sessionId, 2, true, false, false);
		recordCallSession(callSession);
		callSession.setFeatureCapsUri(featureCapsUri);
		callSession.setReferredByUri(referredByUri);
		Intent intent = new Intent("com.huawei.rcs.call.VIDEO_SHARE_REQUEST_INVITATION");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_VIDEO_SHARE_REQUEST_INVITATION: video share request incoming ID:" + sessionId);
	}

	/**
	 * Records an incoming share with detail type 7 and announces it on the same INVITATION action
	 * used for calls, so listeners must check the session type.
	 */
	static void receiveVideoSharingInvitation(long sessionId, String name, String number,
			String featureCapsUri, String referredByUri) {
		PeerInfo peerInfo = new PeerInfo(name, number);
		CallSession callSession = new CallSession(0, 2, 7, peerInfo, sessionId, 2, true, false, false);
		recordCallSession(callSession);
		callSession.setFeatureCapsUri(featureCapsUri);
		callSession.setReferredByUri(referredByUri);
		Intent intent = new Intent("com.huawei.rcs.call.INVITATION");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_INVITATION: video share incoming ID:" + sessionId);
	}

	/**
	 * Marks a recorded share as alerting (status 3). The early-media flag is received but not
	 * stored.
	 */
	static void receiveVideoSharingAlerted(long sessionId, boolean withEarlyMedia) {
		CallSession callSession = getCallSessionById(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "receiveVideoSharingAlerted invalid sessionId");
			return;
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(3);
		Intent intent = new Intent("com.huawei.rcs.call.STATUS_CHANGED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("old_status", oldStatus);
		intent.putExtra("new_status", 3);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_STATUS_CHANGED: video share alerting ID:" + sessionId);
	}

	/**
	 * Handles the connected event. It stops all tones and, for two specific device models, forces
	 * a communication audio mode. On the callee side it turns on the speaker for native video
	 * calls without a wired headset. It then sets status 4 and the start time, corrects the call
	 * type from the detail type, broadcasts, and counts answers for the caller side. The map is
	 * dereferenced without a null check.
	 */
	static void receiveCallSessionAccepted(long sessionId, boolean isVideoCall, String featureCapsUri) {
		LogApi.d(tag, "CallApi receiveCallSessionAccepted: receiveCallSessionAccepted, sessionId: " + sessionId
				+ "isVideoCall: " + isVideoCall + " pcFeatureCapsUri : " + featureCapsUri);
		if (!callSessions.containsKey(sessionId)) {
			LogApi.d(tag, "CallApi receiveCallSessionAccepted: the session is termed " + sessionId);
			return;
		}
		stopCallWaitTone();
		stopRingback();
		stopRingtone();
		cancelVibrate();
		if (Build.MODEL.equalsIgnoreCase("GT-I9103") || Build.MODEL.equalsIgnoreCase("M030")) {
			LogApi.d(tag, "setAudioModeInComunication currrent device is " + Build.MODEL);
			// SDK level 11 and above get MODE_IN_COMMUNICATION; older levels fall back to
			// MODE_IN_CALL.
			if (Build.VERSION.SDK_INT >= 11) {
				LogApi.d(SciCallCb.class.getName(), "Android 11 or bigger");
				audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			} else {
				LogApi.d(SciCallCb.class.getName(), "Android smaller 11");
				audioManager.setMode(AudioManager.MODE_IN_CALL);
			}
		}
		// Only the answering side changes the speaker here. The caller side keeps the route set by
		// setupAudioRoute when the call started.
		if (!SciCall.isCaller(sessionId)) {
			if (1 == SciCall.getCallType(sessionId) && !audioManager.isWiredHeadsetOn()) {
				audioManager.setSpeakerphoneOn(true);
			} else {
				audioManager.setSpeakerphoneOn(false);
			}
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnAccepted session is null.");
			return;
		}
		int oldStatus = callSession.getStatus();
		// A call accepted locally passes through 8 (answering), but it is reported as 2
		// (incoming), so listeners see incoming to connected.
		if (oldStatus == 8) {
			oldStatus = 2;
		}
		callSession.setStatus(4);
		// The current time is stored as the occur date, the start point for the duration later
		// computed in updateCallSessionOnTerm.
		callSession.setOccurDate(System.currentTimeMillis());
		callSession.setFeatureCapsUri(featureCapsUri);
		// Detail type 3 (an incoming audio call) becomes origin 1, type 0. Detail 5 (an outgoing
		// video call) connected without video is downgraded to origin 2, type 0. Detail 6 (an
		// incoming video call) becomes origin 4, type 1 or origin 1, type 0, depending on whether
		// video started.
		switch (callSession.getDetailsType()) {
			case 3:
				callSession.setOriginType(1);
				callSession.setType(0);
				break;
			case 5:
				if (!isVideoCall) {
					callSession.setOriginType(2);
					callSession.setType(0);
				}
				break;
			case 6:
				callSession.setOriginType(isVideoCall ? 4 : 1);
				callSession.setType(isVideoCall ? 1 : 0);
				break;
			default:
				break;
		}
		broadcastStatusChanged(callSession, oldStatus, 4);
		if (SciCall.isCaller(sessionId)) {
			if (callSession.getType() == 0) {
				SciUplog.logStatic("Ca_ACa", "AudioCall_Answer", "SA_SuccessRate", false);
				SciUplog.logStatic("Ca_ACa", "AudioCall_Answer", "SA_SuccessRate_AutoTest", true);
			}
			if (1 == callSession.getType()) {
				SciUplog.logStatic("Ca_VCa", "VideoCall_Answer", "SA_SuccessRate", false);
				SciUplog.logStatic("Ca_VCa", "VideoCall_Answer", "SA_SuccessRate_AutoTest", true);
			}
		}
	}

	/**
	 * Handles remote alerting. It cancels the pending ring-delay task, replaces any ringback, and
	 * starts local ringback when the network sends no early media, except on adapted phones. It
	 * then sets the call type (1 for video, else 0 when early media is present), status 3 and the
	 * early-media flag, and broadcasts. The ring statistic is logged only on the first alert, when
	 * the old status is 1 (outgoing).
	 */
	static void receiveCallSessionAlerted(long sessionId, boolean withEarlyMedia, boolean isVideoCall) {
		LogApi.d(tag, "CallApi receiveCallSessionAlerted: receiveCallSessionAlerted, sessionId: " + sessionId);
		if (!isAdaptedPhone()) {
			LogApi.d(tag, "receiveCallSessionAlerted currrent device is " + Build.MODEL);
			handler.removeCallbacks(ringDelayTask);
		}
		stopRingback();
		if (!withEarlyMedia && !isAdaptedPhone()) {
			startRingbackTone();
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnAlerted session is null.");
			return;
		}
		if (isVideoCall) {
			callSession.setType(1);
		} else if (withEarlyMedia) {
			callSession.setType(0);
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(3);
		callSession.setWithEarlyMedia(withEarlyMedia);
		broadcastStatusChanged(callSession, oldStatus, 3);
		if (1 == oldStatus) {
			if (callSession.getType() == 0) {
				SciUplog.logStatic("Ca_ACa", "AudioCall_Ring", "SA_SuccessRate", false);
				SciUplog.logStatic("Ca_ACa", "AudioCall_Ring", "SA_SuccessRate_AutoTest", true);
			}
			if (1 == callSession.getType()) {
				SciUplog.logStatic("Ca_VCa", "VideoCall_Ring", "SA_SuccessRate", false);
				SciUplog.logStatic("Ca_VCa", "VideoCall_Ring", "SA_SuccessRate_AutoTest", true);
			}
		}
	}

	/**
	 * Handles a new incoming call. While a conference is entered the call is terminated at once
	 * and never recorded. With an active foreground audio call, only the call-waiting tone plays.
	 * Otherwise music is paused, locks are taken, and the phone rings or vibrates according to the
	 * ringer mode. The session is then built, filled with history-info numbers and native flags,
	 * recorded and broadcast on INVITATION.
	 */
	static void receiveCallSessionInvitation(long sessionId, boolean isVideoCall, boolean isConference,
			boolean withSdp, String displayName, String uri, String number, String featureCapsUri,
			String referredByUri) {
		LogApi.d(tag, "CallApi receiveCallSessionInvitation: Receive call invitation from " + number
				+ "isEnteredConference: " + enteredConference + " bWithSDP: " + withSdp + " pcFeatureCapsUri : "
				+ featureCapsUri + "pcReferredByUri : " + referredByUri);
		if (enteredConference) {
			terminateCall(sessionId);
			return;
		}
		if (SciCall.existFgAudioCall()) {
			// a call is already active: play the call waiting tone
			stopCallWaitTone();
			String pkgName = appContext.getPackageName();
			// The call-waiting tone reuses the "ringback" resource, not "callwait", and loops
			// until stopCallWaitTone.
			int resId = appContext.getResources().getIdentifier("ringback", "raw", pkgName);
			if (resId != 0) {
				callWaitPlayer = createRingtoneFromRaw(appContext, resId, AudioManager.STREAM_VOICE_CALL);
				if (callWaitPlayer != null) {
					callWaitPlayer.start();
				}
			}
		} else {
			if (audioManager.isMusicActive()) {
				// A return of 1 is AUDIOFOCUS_REQUEST_GRANTED. Either way, pause and media-stop
				// broadcasts follow, for players that ignore audio focus.
				if (1 == audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)) {
					LogApi.d(tag, "CallApi pausePlayingMusic: AudioManager Request Audio Success");
				} else {
					LogApi.d(tag, "CallApi pausePlayingMusic: AudioManager Request Audio Failed");
				}
				Intent pauseIntent = new Intent("com.android.music.musicservicecommand.togglepause");
				pauseIntent.putExtra("command", "pause");
				appContext.sendBroadcast(pauseIntent);
				Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
				mediaButtonIntent.putExtra("android.intent.extra.KEY_EVENT",
						new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP));
				appContext.sendBroadcast(mediaButtonIntent);
			}
			acquireWakeLocks();
			stopTerminatedTone();
			// The system audio configuration is saved before ringing changes the mode, so
			// releaseAudioIfIdle can restore it later.
			SciAudioManager.saveSysCfg(appContext);
			if (true == playIncomingRing) {
				// Silent mode plays nothing and cancels leftovers, vibrate mode only vibrates, and
				// normal mode rings and also vibrates when the system ringer-vibrate setting asks
				// for it. Any other mode rings.
				switch (audioManager.getRingerMode()) {
					case AudioManager.RINGER_MODE_SILENT:
						cancelVibrate();
						stopRingtone();
						break;
					case AudioManager.RINGER_MODE_VIBRATE:
						startVibrate();
						break;
					case AudioManager.RINGER_MODE_NORMAL:
						startRingTone(sessionId);
						if (audioManager.shouldVibrate(AudioManager.VIBRATE_TYPE_RINGER)) {
							startVibrate();
						}
						break;
					default:
						startRingTone(sessionId);
						break;
				}
			}
		}
		PeerInfo peerInfo = new PeerInfo(displayName, number, uri);
		// Incoming video is type 1 with detail type 6, and audio is type 0 with detail type 3. The
		// last argument is true when the invitation came without SDP.
		CallSession callSession = new CallSession(0, isVideoCall ? 1 : 0, isVideoCall ? 6 : 3, peerInfo, sessionId,
				2, true, isConference, !withSdp);
		callSession.setFeatureCapsUri(featureCapsUri);
		callSession.setReferredByUri(referredByUri);
		int hiInfoCount = SciCall.getHiInfoCount((int) sessionId);
		callSession.setRingtype(sessionId);
		// The list stays null, not empty, when the native layer reports no history-info entries.
		List historyInfoNumbers = null;
		if (hiInfoCount != 0) {
			historyInfoNumbers = new ArrayList();
			for (int index = 0; index < hiInfoCount; index++) {
				historyInfoNumbers.add(SciCall.getHiInfoNumber((int) sessionId, index));
			}
			LogApi.d(tag, "CallApi receiveCallSessionInvitation:  History-info Numbers:  " + historyInfoNumbers.toString());
		}
		callSession.setHistoryInfoNumList(historyInfoNumbers);
		callSession.setAutoAnswer(SciCall.getAnswerMode((int) sessionId));
		callSession.setNurse(SciCall.getNurse((int) sessionId));
		LogApi.d(tag, "CallApi receiveCallSessionInvitation isNurse:" + callSession.isNurse());
		// The session is recorded before the broadcast, so listeners can already find it by id
		// through getCallSessionById.
		recordCallSession(callSession);
		Intent intent = new Intent("com.huawei.rcs.call.INVITATION");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_INVITATION: call incoming ID:" + callSession.getSessionId());
	}

	/**
	 * Validates a diagnosis before storing and broadcasting it. Results 0, 3, 4 and 5 accept any
	 * source. Result 1 needs source 0 to 10, result 2 needs source 11 to 14, and any other result
	 * is rejected. Example: result 2 with source 5 is logged as invalid and dropped. Unknown
	 * session ids are dropped too.
	 */
	static void receiveCallDiagnosesReport(long sessionId, int diagnosesResult, int diagnosesSrc) {
		boolean valid = true;
		LogApi.d(tag, "CallApi receiveCallDiagnosesReport sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.e(tag, "CallApi receiveCallDiagnosesReport invalid sessionId: " + sessionId);
			return;
		}
		switch (diagnosesResult) {
			case 0:
			case 3:
			case 4:
			case 5:
				break;
			case 1:
				if (diagnosesSrc < 0 || diagnosesSrc > 10) {
					valid = false;
				}
				break;
			case 2:
				if (diagnosesSrc < 11 || diagnosesSrc > 14) {
					valid = false;
				}
				break;
			default:
				valid = false;
				break;
		}
		if (!valid) {
			LogApi.e(tag, "CallApi receiveCallDiagnosesReport invalid diagnoses report { iDiagnosesResult: "
					+ diagnosesResult + ", iDiagnosesSrc: " + diagnosesSrc + " }.");
			return;
		}
		callSession.setDiagnosesResult(diagnosesResult);
		callSession.setDiagnosesSrc(diagnosesSrc);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_DIAGNOSES_REPORT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("call_diagnoses_result", diagnosesResult);
		intent.putExtra("call_diagnoses_src", diagnosesSrc);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_DIAGNOSES_REPORT: session ID:" + callSession.getSessionId()
				+ ", iDiagnosesResult: " + diagnosesResult + ", iDiagnosesSrc: " + diagnosesSrc);
	}

	/**
	 * Sets status 5 whatever the result, then broadcasts the result mapped by mapTerminatedCodeNew
	 * with the old status. Example: raw 0 gives 0, raw 9 gives 1. It runs right after
	 * receiveCallSessionHoldResult for the same native event.
	 */
	static void receiveCallHoldOperateResult(long sessionId, long result) {
		LogApi.d(tag, "CallApi receiveCallHoldOperateResult sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "CallApi receiveCallHoldOperateResult invalid sessionId");
			return;
		}
		int operateResult = mapTerminatedCodeNew(result);
		int oldStatus = callSession.getStatus();
		callSession.setStatus(5);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_HOLD_RESULT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("call_operate_result", operateResult);
		intent.putExtra("old_status", oldStatus);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_HOLD_RESULT: call hold result ID:" + callSession.getSessionId());
	}

	/**
	 * Unhold counterpart: status 4 whatever the result, and the mapped result with the old status
	 * in the broadcast.
	 */
	static void receiveCallUnholdOperateResult(long sessionId, long result) {
		LogApi.d(tag, "CallApi receiveCallUnholdOperateResult sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "CallApi receiveCallUnholdOperateResult invalid sessionId");
			return;
		}
		int operateResult = mapTerminatedCodeNew(result);
		int oldStatus = callSession.getStatus();
		callSession.setStatus(4);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_UNHOLD_RESULT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("call_operate_result", operateResult);
		intent.putExtra("old_status", oldStatus);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		SciLog.logNty(tag, "EVENT_CALL_UNHOLD_RESULT: call unhold result ID:" + callSession.getSessionId());
	}

	/**
	 * The peer put the call on hold, so status becomes 6 (held). The unheld event below sets it
	 * back to 4.
	 */
	static void receiveCallSessionHeld(long sessionId) {
		LogApi.d(tag, "CallApi reveiveCallSessionHeld: reveiveCallSessionHeld, sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnHeld session is null.");
			return;
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(6);
		broadcastStatusChanged(callSession, oldStatus, 6);
	}

	static void receiveCallSessionUnheld(long sessionId) {
		LogApi.d(tag, "CallApi reveiveCallSessionUnheld:  reveiveCallSessionUnheld, sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "updateCallSessionOnUnheld session is null.");
			return;
		}
		int oldStatus = callSession.getStatus();
		callSession.setStatus(4);
		broadcastStatusChanged(callSession, oldStatus, 4);
	}

	/**
	 * The quality has already been mapped by mapScNetworkQualityToSa. The broadcast is sent even
	 * for an unknown session.
	 */
	static void receiveNetworkQualityNotification(long sessionId, long quality) {
		LogApi.d(tag, "CallApi reveiveNetworkQualityNotification: Notify session network quality: " + quality);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.QOS_REPORT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("call_qos", (int) quality);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent CallQosReportBroadcast invalid sessionId.");
		}
	}

	/**
	 * The flag is set before the lookup, so it takes effect even when the session is unknown.
	 * After the local broadcast, ConferenceApi sends its own entered broadcast.
	 */
	static void receiveConferenceEntered(long sessionId) {
		LogApi.d(tag, "CallApi reveiveConferenceEntered: reveiveConferenceEntered, sessionId: " + sessionId);
		enteredConference = true;
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.CONFERENCE_ENTERED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent ConferenceEnteredBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_CONFERENCE_ENTERED: conference entered ID:" + callSession.getSessionId());
		}
		ConferenceApi.sendConferenceEnteredBroadcast(sessionId);
	}

	/**
	 * Relays the assistant status value as a long extra. The broadcast goes out even without a
	 * session.
	 */
	static void receiveAssistantStatusChange(long sessionId, long assistStatus) {
		LogApi.d(tag, "CallApi receiveAssistantStatusChange: receiveAssistantStatusChange, sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_ASSIST_STATUS_CHANGE");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("assist_status", assistStatus);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			SciLog.logNty(tag, "EVENT_CALL_ASSIST_STATUS_CHANGE: change assistant no session");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_ASSIST_STATUS_CHANGE: change assistant ID:" + callSession.getSessionId()
					+ " status:" + assistStatus);
		}
	}

	/**
	 * Relays the assistant error status under "error_assist__status", with two underscores, which
	 * listeners must match exactly.
	 */
	static void receiveAssistantErrorStatusChange(long sessionId, long errorStatus) {
		LogApi.d(tag, "CallApi receiveAssistantStatusChange: receiveAssistantStatusChange, sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_ASSIST_ERROR_STATUS_CHANGE");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("error_assist__status", errorStatus);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			SciLog.logNty(tag, "EVENT_CALL_ASSIST_ERROR_STATUS_CHANGE: change assistant no session");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_ASSIST_ERROR_STATUS_CHANGE: change assistant ID:"
					+ callSession.getSessionId() + " status:" + errorStatus);
		}
	}

	/**
	 * Sent on the first received video packet, with a null session extra if the id is unknown.
	 */
	static void receiveVideoArrived(long sessionId) {
		LogApi.d(tag, "CallApi reveiveVideoArrived: Session video arrived");
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.VIDEO_STREAM_ARRIVED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent VideoStreamArrivedBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_VIDEO_STREAM_ARRIVED: recv first video packet ID:"
					+ callSession.getSessionId());
		}
	}

	/**
	 * The status code arrives already collapsed to 0 or 1 by mapScResultCodeToSa, and the delivery
	 * result is logged.
	 */
	static void callTransferResult(long callId, long statCode) {
		CallSession callSession = callSessions.get(callId);
		LogApi.d(tag, "callTransferResult dwCallId:" + callId + " dwStatCode" + statCode);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_TRANSFER_RESULT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("transfer_result", statCode);
		boolean sent = LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		LogApi.d(tag, "CallApi callTransferResult result:" + sent);
	}

	static void receiveFirstFrameArrived(long sessionId) {
		LogApi.d(tag, "CallApi receiveFirstFrameArrived: Session frame arrived");
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.VIDEO_FIRST_FRAME_ARRIVED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent sendVideoFirstFrameArrivedBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_VIDEO_FIRST_FRAME_ARRIVED: recv first video frame ID:"
					+ callSession.getSessionId());
		}
	}

	/**
	 * The SIP result is forwarded raw, without mapping.
	 */
	static void callTransferTermed(long callId, long sipRet) {
		CallSession callSession = callSessions.get(callId);
		LogApi.d(tag, "callTransferTermed dwCallId:" + callId + "dwSipRet:" + sipRet);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_TRANSFER_TERMED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("transfer_result", sipRet);
		boolean sent = LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		LogApi.d(tag, "CallApi callTransferTermed result:" + sent);
	}

	/**
	 * Plays the "callwait" resource as an alert for an add-video request and posts a task that
	 * stops it after callWaitDelay ms. The stop task is only posted when the resource exists. Then
	 * it broadcasts a type-change invitation from 0 to 1, even for an unknown session.
	 */
	static void receiveAddingVideoInvitation(long sessionId) {
		LogApi.d(tag, "CallApi reveiveAddingVideoInvitation: reveiveAddingVideoInvitation, sessionId: " + sessionId);
		stopCallWaitTone();
		String pkgName = appContext.getPackageName();
		int resId = appContext.getResources().getIdentifier("callwait", "raw", pkgName);
		if (resId != 0) {
			callWaitPlayer = createRingtoneFromRaw(appContext, resId, AudioManager.STREAM_VOICE_CALL);
			if (callWaitPlayer != null) {
				callWaitPlayer.start();
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					stopCallWaitTone();
				}
			}, callWaitDelay);
		}
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.TYPE_CHANGE_INVITATION");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("old_type", 0);
		intent.putExtra("new_type", 1);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			SciLog.logNty(tag, "EVENT_CALL_TYPE_CHANGED_INVITATION: add video request no session");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_TYPE_CHANGED_INVITATION: add video request ID:"
					+ callSession.getSessionId());
		}
	}

	static void receiveStopPictureDisplayFinish(long sessionId) {
		LogApi.d(tag, "CallApi receiveStopPictureDisplayfinish: receiveStopPictureDisplayfinish, sessionId: "
				+ sessionId);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_STOP_PICTURE_DISPLAY_FINISH");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			SciLog.logNty(tag, "sendStopPictureDisplayfinishBroadcast:  no session");
		} else {
			SciLog.logNty(tag, "sendStopPictureDisplayfinishBroadcast: session ID:" + callSession.getSessionId());
		}
	}

	static void receiveAssistantVideoAddReq(long sessionId) {
		LogApi.d(tag, "CallApi receiveAssistantVideoAddReq: receiveAssistantVideoAddReq, sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_ADDASSITANT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			SciLog.logNty(tag, "EVENT_CALL_ADDASSITANT: add assistant no session");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_ADDASSITANT: add assistant ID:" + callSession.getSessionId());
		}
	}

	static void receiveAssistantVideoRmvReq(long sessionId) {
		LogApi.d(tag, "CallApi receiveAssistantVideoRmvReq: receiveAssistantVideoRmvReq, sessionId: " + sessionId);
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.EVENT_CALL_RMVASSITANT");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			SciLog.logNty(tag, "EVENT_CALL_RMVASSITANT: rmv assistant no session");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_RMVASSITANT: rmv assistant ID:" + callSession.getSessionId());
		}
	}

	/**
	 * The peer accepted video. The speaker is turned on only when no other output (speaker,
	 * Bluetooth SCO or wired headset) is active. Then the session type becomes 1 and a 0 to 1 type
	 * change is broadcast.
	 */
	static void receiveAddingVideoAccepted(long sessionId) {
		LogApi.d(tag, "CallApi reveiveAddingVideoAccepted: reveiveAddingVideoAccepted, sessionId: " + sessionId);
		stopCallWaitTone();
		if (!audioManager.isSpeakerphoneOn() && !audioManager.isBluetoothScoOn() && !audioManager.isWiredHeadsetOn()) {
			audioManager.setSpeakerphoneOn(true);
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "receiveAddingVideoAccepted session is null.");
			return;
		}
		callSession.setType(1);
		broadcastTypeChanged(callSession, 0, 1);
	}

	/**
	 * Both old and new type are sent as 0, meaning the call stays audio. The waiting tone is
	 * stopped first.
	 */
	static void receiveAddingVideoRejected(long sessionId) {
		LogApi.d(tag, "CallApi reveiveAddingVideoRejected: reveiveAddingVideoRejected, sessionId invalid: " + sessionId);
		stopCallWaitTone();
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.TYPE_CHANGE_REJECTED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("old_type", 0);
		intent.putExtra("new_type", 0);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "sent CallTypeChangeRejectBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_TYPE_CHANGED_REJECTED: reject add video ID:" + callSession.getSessionId());
		}
	}

	/**
	 * Same shape as the rejection, with its own action, for a request withdrawn before it was
	 * answered.
	 */
	static void receiveAddingVideoCanceled(long sessionId) {
		LogApi.d(tag, "CallApi receiveAddingVideoCanceled: receiveAddingVideoCanceled, sessionId invalid: " + sessionId);
		stopCallWaitTone();
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.TYPE_CHANGE_CANCELED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		intent.putExtra("old_type", 0);
		intent.putExtra("new_type", 0);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "sent sendCallTypeChangeCanceledBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_TYPE_CHANGED_CANCELED: reject add video ID:" + callSession.getSessionId());
		}
	}

	/**
	 * The speaker is turned off before the lookup, so it changes even for an unknown session. The
	 * type becomes 0 and a 1 to 0 change is broadcast.
	 */
	static void receiveVideoRemoved(long sessionId) {
		LogApi.d(tag, "CallApi reveiveVideoRemoved: reveiveVideoRemoved, sessionId: " + sessionId);
		if (audioManager.isSpeakerphoneOn()) {
			audioManager.setSpeakerphoneOn(false);
		}
		CallSession callSession = callSessions.get(sessionId);
		if (callSession == null) {
			LogApi.d(tag, "receiveVideoRemoved session is null.");
			return;
		}
		callSession.setType(0);
		broadcastTypeChanged(callSessions.get(Long.valueOf(sessionId)), 1, 0);
	}

	/**
	 * Reports a 1 to 7 (forwarded) change without altering the stored status. An unknown id sends
	 * nothing, because broadcastStatusChanged drops null sessions.
	 */
	static void receiveForwarded(long sessionId) {
		LogApi.d(tag, "CallApi reveiveForwarded: reveiveForwarded, sessionId: " + sessionId);
		broadcastStatusChanged(callSessions.get(Long.valueOf(sessionId)), 1, 7);
	}

	/**
	 * Unknown ids return early, so the later null check in this method never finds a null session.
	 */
	static void receiveCallCameraSwitched(long sessionId) {
		LogApi.d(tag, "CallApi receiveCallCameraSwitched sessionId: " + sessionId);
		if (callSessions.get(sessionId) == null) {
			LogApi.d(tag, "CallApi receiveCallCameraSwitched invalid sessionId");
			return;
		}
		CallSession callSession = callSessions.get(sessionId);
		Intent intent = new Intent("com.huawei.rcs.call.CAMERA_SWITCHED");
		intent.putExtra(PARAM_CALL_SESSION, callSession);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		if (callSession == null) {
			LogApi.d(tag, "CallApi sent CameraSwitchedBroadcast invalid sessionId.");
		} else {
			SciLog.logNty(tag, "EVENT_CALL_CAMERA_SWITCHED: camera switched ID:" + callSession.getSessionId());
		}
	}

	/**
	 * Video-started and camera-started events both lead to the same CAMERA_STARTED broadcast.
	 */
	static void receiveCallVideoStarted(long sessionId) {
		LogApi.d(tag, "CallApi receiveCallVideoStarted sessionId: " + sessionId);
		if (callSessions.get(sessionId) == null) {
			LogApi.d(tag, "CallApi receiveCallVideoStarted invalid sessionId");
			return;
		}
		broadcastCameraStarted(callSessions.get(Long.valueOf(sessionId)));
	}

	static void receiveCallCameraStarted(long sessionId) {
		LogApi.d(tag, "CallApi receiveCallCameraStarted sessionId: " + sessionId);
		if (callSessions.get(sessionId) == null) {
			LogApi.d(tag, "CallApi receiveCallCameraStarted invalid sessionId");
			return;
		}
		broadcastCameraStarted(callSessions.get(Long.valueOf(sessionId)));
	}


    /**
     * Builds a prepared, looping MediaPlayer for a raw resource on the given stream. Because
     * looping is always on, every tone created here plays until its stop method runs. It returns
     * null when the resource descriptor cannot be opened or preparing throws IOException,
     * IllegalArgumentException or SecurityException, so callers check for null before start.
     */
    private static MediaPlayer createRingtoneFromRaw(Context context, int resid, int streamType) {
        
        MediaPlayer mp = null;
        AssetFileDescriptor fd = null;
        
        try {
            fd = context.getResources().openRawResourceFd(resid);
            if (fd == null) {
                return null;
            }
	   
            mp = new MediaPlayer();
            // Offset and length are needed because a raw resource lives inside the APK, and its
            // descriptor covers the whole file.
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            
            mp.setAudioStreamType(streamType);
            mp.setLooping(true);
            mp.prepare();
            return mp;
	   
        } 
        catch (IOException e) {
	       try {
	    	   mp.stop();
	       } catch (IllegalStateException ex) {
	    	  LogApi.e(tag, "createRingToneFromRaw IOException IllegalStateException " + ex);
	       }
            LogApi.e(tag, "createRingToneFromRaw IOException" + e);
            return null;
        } 
        catch(IllegalArgumentException e) {
            LogApi.e(tag, "createRingToneFromRaw IllegalArgumentException" + e);
            return null;
        } 
        catch (SecurityException e) {
            LogApi.e(tag, "createRingToneFromRaw SecurityException" + e);
            return null;
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e2) {
                    LogApi.e(tag, "createRingToneFromRaw IOException" + e2);
                }
            }
        }
    }
    
    /**
     * Rings for an incoming call, unless playTone is off. The audio mode is ringtone, or in-call
     * with a wired headset. The native alert-info type selects the resource: 0x08 to 0x0D give
     * "pattern1" to "pattern6", and anything else gives "ring". Example: 0x0A plays "pattern3".
     * With Bluetooth enabled, SCO starts and the mode becomes in-call. The stream is the ring
     * stream unless Bluetooth or a headset moves it to the voice-call stream.
     */
    static void startRingTone(long sessionId) {
        
	if (true==playTone) {
            stopRingtone();
        
            int audioMode = AudioManager.MODE_RINGTONE;
            
            if (audioManager.isWiredHeadsetOn()) {
                audioMode = AudioManager.MODE_IN_CALL;
            }
            audioManager.setMode(audioMode);
            String pkgName = appContext.getPackageName();
            String resource = "ring";
            int alertInfoType = SciCall.getAlertInfoType((int) sessionId);

            if (0x08 == alertInfoType) {
                resource = "pattern1";
            } else if (0x09 == alertInfoType) {
                resource = "pattern2";
            } else if (0x0A == alertInfoType) {
                resource = "pattern3";
            } else if (0x0B == alertInfoType) {
                resource = "pattern4";
            } else if (0x0C == alertInfoType) {
                resource = "pattern5";
            } else if (0x0D == alertInfoType) {
                resource = "pattern6";
            } else {
                resource = "ring";
            }

            int resId = appContext.getResources().getIdentifier(resource, "raw", pkgName); 
            // The audio mode and SCO change even when the resource is missing and nothing plays.
            if (isBluetoothAvailable()) {
                LogApi.d(tag, "startRingTone  Bluetooth is Available");
                turnBluetoothSco(true);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            
            if (resId != 0) {
                int streamType = AudioManager.STREAM_RING;                
                if (isBluetoothAvailable() || audioManager.isWiredHeadsetOn()) {
                    streamType = AudioManager.STREAM_VOICE_CALL;
                } 
                ringtonePlayer = createRingtoneFromRaw(appContext, resId, streamType);
                if (ringtonePlayer != null) {
                    ringtonePlayer.start();
                }
	    }
	}
    }

    /**
     * True only when SCO is supported off-call and the default adapter exists and is enabled. A
     * device without an adapter returns false.
     */
    public static boolean isBluetoothAvailable() {
        boolean available = false;
        LogApi.d(tag, "isBluetoothAvailable.");
        if (!isBluetoothSupported()) {
            LogApi.d(tag, "isBluetoothAvailable. !isBluetoothSupported ");
        } else {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                available = defaultAdapter.isEnabled();
            }
        }
        return available;
    }

    /**
     * Requires SDK level 8 or higher, parsed from the string field, and an initialised
     * audioManager before it asks isBluetoothScoAvailableOffCall. Otherwise it returns false.
     */
    public static boolean isBluetoothSupported() {
        LogApi.d(tag, "isBluetoothSupported.");
        return Integer.parseInt(Build.VERSION.SDK) >= 8 && audioManager != null
                ? audioManager.isBluetoothScoAvailableOffCall() : false;
    }

    /**
     * Does nothing unless Bluetooth is available. Turning on sets the SCO flag and then starts the
     * SCO link, and turning off reverses both.
     */
    public static void turnBluetoothSco(boolean on) {
        if (!isBluetoothAvailable()) {
            LogApi.d(tag, "turnBluetoothSco. !isBluetoothAvailable");
            return;
        }
        if (audioManager != null) {
            if (on) {
                LogApi.d(tag, "turnBluetoothSco. set on");
                audioManager.setBluetoothScoOn(true);
                audioManager.startBluetoothSco();
            } else {
                LogApi.d(tag, "turnBluetoothSco. set off");
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        }
    }
    
    /**
     * Attended transfer joins two existing calls and unattended transfer sends one call to a
     * number. The outcome arrives through callTransferResult and callTransferTermed.
     */
    protected static int callAttendedTransfer(long transfereId, long transfereeCallId) {
        return SciCall.callATrsf(transfereId, transfereeCallId, 0);
    }

    protected static int callUnattendedTransfer(long transfereId, String transferNumber) {
        return SciCall.callUTrsf(transfereId, transferNumber, 0);
    }

    public static boolean isAbleToAddVideo(long callId) {
        return SciCall.canAddVideo(callId);
    }

    protected static int callUpdateDirect(long callId, int flags) {
        return SciCall.callUpdateDirect(callId, flags);
    }

    public static long getForegroundCallSessionId() {
        return SciCall.getFgCall();
    }

    /**
     * True while the native layer counts any call at all, of any type.
     */
    public static boolean isInRcsCall() {
        return (SciCall.getCallCount() > 0);
    }

    /**
     * Creates a renderer view and attaches it to the native renderer before asking the native
     * layer for a stream label. A native result of 1 means failure, and null is returned.
     * Otherwise the view and the label id the native layer wrote are returned together in a
     * StreamLabel.
     */
    protected static StreamLabel addStrmLabel(long callId, Context context, char label) {
        long[] pdwLabelId={0};
        SurfaceView mlc = ViERenderer.CreateRenderer( context, isOpenGles());
        SciHmeVideo.createHMERender(mlc);

        int ret = SciCall.callAddStrmLabel(callId, label, pdwLabelId);
        StreamLabel strmLabel = null;
        if(1 == ret){
            LogApi.d(tag, "CallApi addStrmLabel strmLabel failed");
        } else {
            LogApi.d(tag, "CallApi addStrmLabel strmLabel is ."+pdwLabelId[0]);
            strmLabel = new StreamLabel(mlc,pdwLabelId[0]);
        }
        return strmLabel;
    }

    /**
     * strmLabel must not be null; its label id and surface are read directly.
     */
    protected static void rmvStrmLabel(long callId, StreamLabel strmLabel, char pusLabel) {
        SciCall.callRmvStrmLabel(callId, pusLabel, strmLabel.getLabelId());
        SciHmeVideo.deleteRemoteSurface(strmLabel.getSurface());
    }

    /**
     * Accepts only the MIC, DEFAULT, VOICE_UPLINK and VOICE_DOWNLINK record sources, and rejects
     * any other MediaRecorder source.
     */
    protected static boolean isAudioRecordSourceLegal(int source) {
        return source == MediaRecorder.AudioSource.MIC
                || source == MediaRecorder.AudioSource.DEFAULT
                || source == MediaRecorder.AudioSource.VOICE_UPLINK
                || source == MediaRecorder.AudioSource.VOICE_DOWNLINK;
    }
   
	/**
	 * Joins an audio conference with the same flow as initiateAudioCall, but the session is
	 * flagged as a conference and the native conference call takes an id and a request string.
	 */
	protected static CallSession callAudioConf(String confDes, String strConfId, String confReq)
    {
    	LogApi.d(tag, "CallApi quickJoinAudioConf: Initiate an audio conference session with " + confDes);

    	CallSession callSession = createCallSession(confDes, 0, 2, true);
        
 	    if(SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
          long[] pulSid = {0};
          int result = SciCall.callAudioConf(confDes, strConfId, 0, pulSid, confReq);
 	    
 	      if(result != 0) {
 	          LogApi.d(tag, "CallApi quickJoinAudioConf: initiate audio conference failed");
 	          callSession.setErrCode(FAILED);
 	      } else {
 	    	  scheduleRingDelay();
 	    	  
 	          if((1 == SciCall.getCallCount()) ){
 	        	  acquireWakeLocks();
                  setupAudioRoute(false);
 	          }
 	         callSession.setSessionId(pulSid[0]);
 	         recordCallSession(callSession);
 	       } 
 	       
 	    }
 	    
 	   return callSession;
    }
    
	/**
	 * Starts an instant audio conference with a parameter buffer built only after the pre-check.
	 * It returns null instead of a session when the buffer cannot be created or an attendee is
	 * null; in that second case the buffer is deleted first. Meeting fields go under fixed keys,
	 * with key 10 always "MOBILE". Key 58 holds the attendee count, followed by one group of keys
	 * 50 to 57 per attendee. Example: two attendees give count 2, then two groups of eight
	 * entries.
	 */
	protected static CallSession callAudioInstantConf(String confDes, MeetingParams meetingParams)
    {
		LogApi.d(tag, "CallApi callAudioInstantConf: Initiate an audio conference session with " + confDes);

    	CallSession callSession = createCallSession(confDes, 0, 2, true);
        
 	    if(SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
        long xBufId = SciXBuffer.XBufCreate("meetingParams");
        if (0 == xBufId) {
            LogApi.e("MeetingApi", "callAudioInstantConf SciXBuffer.XBufCreate failed!");
            return null;
        } else {
            SciXBuffer.XBufAddStr(xBufId, 0, meetingParams.getStartTime());
            SciXBuffer.XBufAddInt(xBufId, 1, meetingParams.getTimeZone());
            SciXBuffer.XBufAddLong(xBufId, 2, meetingParams.getLength());
            SciXBuffer.XBufAddInt(xBufId, 3, meetingParams.getSize());
            SciXBuffer.XBufAddStr(xBufId, 4, meetingParams.getSubject());
            SciXBuffer.XBufAddInt(xBufId, 5, meetingParams.getMediaType());
            SciXBuffer.XBufAddStr(xBufId, 6, meetingParams.getLanguage());
            SciXBuffer.XBufAddStr(xBufId, 10, "MOBILE");
            SciXBuffer.XBufAddStr(xBufId, 15, meetingParams.getScheduleName());
            SciXBuffer.XBufAddBool(xBufId, 8, meetingParams.isAutoInvite());
            SciXBuffer.XBufAddBool(xBufId, 9,meetingParams.isAllowRecord());
            SciXBuffer.XBufAddInt(xBufId, 7, meetingParams.getEncryptMode());
            SciXBuffer.XBufAddBool(xBufId, 11, meetingParams.isAutoProlong());
            SciXBuffer.XBufAddBool(xBufId, 12, meetingParams.isAutoRecord());
            SciXBuffer.XBufAddBool(xBufId, 13, meetingParams.isWaitChairman());
            SciXBuffer.XBufAddBool(xBufId, 14, meetingParams.isCycleType());
            List<MeetingAttendee> attendeeList = meetingParams.getAttendeeList();
            if (attendeeList != null) {
                int size = attendeeList.size();
                SciXBuffer.XBufAddInt(xBufId, 58, size);

                for (int i = 0; i < size; i++) {
                    MeetingAttendee mtAttendee = attendeeList.get(i);
                    if (mtAttendee == null) {
                        LogApi.e("MeetingApi", "MeetingApi callAudioInstantConf : "
                                + "the %d attendee is null." + i);
                        SciXBuffer.XBufDelete(xBufId);
                        return null;
                    }
                    addXBufStr(xBufId, 50, mtAttendee.getName());
                    addXBufStr(xBufId, 51, mtAttendee.getNumber());
                    addXBufStr(xBufId, 52,
                            mtAttendee.getLeftNumber());
                    addXBufStr(xBufId, 53,
                            mtAttendee.getRightNumber());
                    addXBufStr(xBufId, 54, mtAttendee.getSmsNumber());
                    addXBufStr(xBufId, 55, mtAttendee.getEmail());
                    addXBufStr(xBufId, 57, mtAttendee.getAccountId());
                    SciXBuffer.XBufAddInt(xBufId, 56, mtAttendee.getRole());
                }
            }
        }

          long[] pulSid = {0};
          int result = SciCall.callAudioInstantConf(confDes, 0, xBufId, pulSid);
	    
          if(result != 0) {
            LogApi.d(tag, "CallApi callAudioInstantConf: initiate audio conference failed");
            callSession.setErrCode(FAILED);
          } else {
        	  scheduleRingDelay();
          
        	  // As with plain audio calls, wake locks and routing apply only when this is the
        	  // single native call.
        	  if((1 == SciCall.getCallCount()) ){
                    acquireWakeLocks();
                    setupAudioRoute(false);
        	  }
              callSession.setSessionId(pulSid[0]);
              recordCallSession(callSession); 
            } 
      }
 	    
 	   return callSession;
    }
        
	/**
	 * Quick join for audio conferences. The fallback string and request buffer id are passed to
	 * the native layer unchanged, and the rest follows initiateAudioCall.
	 */
	protected static CallSession quickJoinAudioConf(String conferenceDesc, String lastResort, String xBufReq){
		LogApi.d(tag, "CallApi quickJoinAudioConf: Initiate an audio conference session with " + conferenceDesc);

	    CallSession callSession = createCallSession(conferenceDesc, 0, 2, true);
	        
		if(SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
			long[] pulSid = {0};
	        int result = SciCall.quickAudioConf(conferenceDesc, lastResort, xBufReq, 0, pulSid);
		    
	        if(result != 0) {
	            LogApi.d(tag, "CallApi quickJoinAudioConf: initiate audio conference failed");
	            callSession.setErrCode(FAILED);
	        } else {
	        	scheduleRingDelay();
	        	
	        	if((1 == SciCall.getCallCount()) ){
	        		acquireWakeLocks();
	                setupAudioRoute(false);
	        	} 
	                
		        callSession.setSessionId(pulSid[0]);
		        recordCallSession(callSession); 
	        } 
	        
		}    
	    return callSession;
	 }

	/**
	 * Joins a video conference. Unlike the audio conference methods, routing to the speaker and
	 * wake locks apply after every successful start, whatever the call count.
	 */
	protected static CallSession callVideoConf(String confDes, String strConfId, String confReq) {
		LogApi.d(tag, "CallApi quickJoinVideoConf: Initiate an video conference session with " + confDes);

		CallSession callSession = createCallSession(confDes, 1, 5, true);

		if (SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
			long[] pulSid = { 0 };
			int result = SciCall.callVideoConf(confDes, strConfId, 0, pulSid, confReq);

			if (result != 0) {
				LogApi.d(tag, "CallApi quickJoinVideoConf: initiate video conference failed");
				callSession.setErrCode(FAILED);
			} else {
				scheduleRingDelay();
				setupAudioRoute(true);
				acquireWakeLocks();

				callSession.setSessionId(pulSid[0]);
				recordCallSession(callSession);
			}
		}
		return callSession;
	}
	
	/**
	 * Instant video conference with the same buffer layout as the audio variant, except that key
	 * 10 comes from getUserType, keys 16 and 17 carry image type and switch mode, and attendee
	 * keys 52 and 53 are not written. Null is returned on buffer failure or a null attendee. After
	 * a start, routing and locks follow callVideoConf.
	 */
	protected static CallSession callVideoInstantConf(String strConf, MeetingParams meetingParams) {
		LogApi.d(tag, "CallApi quickJoinVideoConf: Initiate an video conference session with "
				+ strConf);

		CallSession callSession = createCallSession(strConf,
				1, 5, true);

		if (SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {

			long xBufId = SciXBuffer.XBufCreate("meetingParams");
	        if (0 == xBufId) {
	            LogApi.e("MeetingApi", "callAudioInstantConf SciXBuffer.XBufCreate failed!");
	            return null;
	        } else {
	            SciXBuffer.XBufAddStr(xBufId, 0, meetingParams.getStartTime());
	            SciXBuffer.XBufAddInt(xBufId, 1, meetingParams.getTimeZone());
	            SciXBuffer.XBufAddLong(xBufId, 2, meetingParams.getLength());
	            SciXBuffer.XBufAddInt(xBufId, 3, meetingParams.getSize());
	            SciXBuffer.XBufAddStr(xBufId, 4, meetingParams.getSubject());
	            SciXBuffer.XBufAddInt(xBufId, 5, meetingParams.getMediaType());
	            SciXBuffer.XBufAddStr(xBufId, 6, meetingParams.getLanguage());
	            SciXBuffer.XBufAddStr(xBufId, 10, meetingParams.getUserType());
	            SciXBuffer.XBufAddStr(xBufId, 15, meetingParams.getScheduleName());
	            SciXBuffer.XBufAddBool(xBufId, 8, meetingParams.isAutoInvite());
	            SciXBuffer.XBufAddBool(xBufId, 9,meetingParams.isAllowRecord());
	            SciXBuffer.XBufAddInt(xBufId, 5, meetingParams.getMediaType());
	            SciXBuffer.XBufAddInt(xBufId, 7, meetingParams.getEncryptMode());
	            SciXBuffer.XBufAddInt(xBufId, 16, meetingParams.getImageType());
	            SciXBuffer.XBufAddInt(xBufId, 17, meetingParams.getSwitchMode());

	            List<MeetingAttendee> attendeeList = meetingParams.getAttendeeList();
	            if (attendeeList != null) {
	                int size = attendeeList.size();
	                SciXBuffer.XBufAddInt(xBufId, 58, size);

	                for (int i = 0; i < size; i++) {
	                    MeetingAttendee mtAttendee = attendeeList.get(i);
	                    if (mtAttendee == null) {
	                        LogApi.e("MeetingApi", "MeetingApi callVideoInstantConf : "
	                                + "the %d attendee is null." + i);
	                        SciXBuffer.XBufDelete(xBufId);
	                        return null;
	                    }
	                    addXBufStr(xBufId, 50, mtAttendee.getName());
	                    addXBufStr(xBufId, 51, mtAttendee.getNumber());
	                    addXBufStr(xBufId, 54, mtAttendee.getSmsNumber());
	                    addXBufStr(xBufId, 55, mtAttendee.getEmail());
	                    addXBufStr(xBufId, 57, mtAttendee.getAccountId());
	                    SciXBuffer.XBufAddInt(xBufId, 56, mtAttendee.getRole());
	                }
	            }
	            LogApi.d(tag, "CallApi quickJoinVideoConf: xBufId is " + xBufId);
	        }

	        long[] pulSid = { 0 };
	        int result = SciCall.callVideoInstantConf(strConf, 0, xBufId, pulSid);
			if (result != 0) {
				LogApi.d(tag,
						"CallApi quickJoinVideoConf: initiate video conference failed");
				callSession.setErrCode(FAILED);
			} else {
				scheduleRingDelay();
					setupAudioRoute(true);
				acquireWakeLocks();

				callSession.setSessionId(pulSid[0]);
				recordCallSession(callSession);
			}
		}
		return callSession;
	}

	/**
	 * Quick join for video conferences, passing flags through to the native layer. After a start
	 * it follows callVideoConf's speaker and lock handling.
	 */
	protected static CallSession quickJoinVideoConf(String strConf,
			String lastResort, String xBufReq, long flags) {
		LogApi
				.d(
						tag,
						"CallApi quickJoinVideoConf: Initiate an video conference session with "
								+ strConf);

		CallSession callSession = createCallSession(strConf, 1, 5, true);

		if (SUCCESSFUL == getErrorCodeBasedOnSessionStatus(callSession)) {
			long[] pulSid = { 0 };
			int result = SciCall.quickVideoConf(strConf, lastResort, xBufReq,
					0, pulSid, flags);

			if (result != 0) {
				LogApi.d(tag,
						"CallApi quickJoinVideoConf: initiate video conference failed");
				callSession.setErrCode(FAILED);
			} else {
				scheduleRingDelay();
					setupAudioRoute(true);
				acquireWakeLocks();

				callSession.setSessionId(pulSid[0]);
				recordCallSession(callSession);
			}
		}

		return callSession;
	}
    
	/**
	 * Read by the renderer factories at each call, so changing it affects only views created
	 * afterwards.
	 */
	public static boolean isOpenGles(){
		
		
		return openGles;
	}

	public static void setOpenGles(boolean enable) {
		openGles = enable;
	}

	/**
	 * No-op when neither the call-waiting tone nor the add-video tone is playing.
	 */
	static void stopCallWaitTone() {
	    if(null != callWaitPlayer) {
	        callWaitPlayer.stop();
	        callWaitPlayer.release();
	        callWaitPlayer = null;
	    }
	}
	    
    /**
     * Saves the system audio configuration first, so releaseAudioIfIdle can restore it after the
     * call. The speaker is turned on only when requested and neither Bluetooth nor a wired headset
     * is available; otherwise it is turned off. Voice-call focus is then requested with a null
     * listener, matching the abandonAudioFocus(null) in releaseAudioIfIdle.
     */
    private static void setupAudioRoute(boolean speaker) {
        SciAudioManager.saveSysCfg(appContext);
        if(speaker && !isBluetoothAvailable() && !audioManager.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
    }
    
    /**
     * Builds an outgoing session that starts with id INVALID_ID and an empty peer name. A contact
     * containing a colon, such as a sip: URI, is also stored as the peer URI; any other contact
     * leaves the URI null. A null contact is allowed and gives a null URI.
     */
    private static CallSession createCallSession(String contact, int callType,
            int detailType, boolean isConference) {
        String sipUri = null;
         PeerInfo peerInfo = null;
         
        if(contact!=null && contact.contains(":")){
            sipUri = contact;
        }         
         peerInfo = new PeerInfo("", contact, sipUri);
        
        CallSession callSession = new CallSession(0,
                callType, detailType, peerInfo, INVALID_ID, 1, false,
                isConference,false);
        
        return callSession;
    }


    public static int getSpeaker() {
        return SciMedia.getSpkPos();
    }
    
    /**
     * True for two specific device models, matched ignoring case. On those, local ringback and the
     * ring-delay timer are never used. Every call writes a log line.
     */
    static boolean isAdaptedPhone() {
		boolean isSpecialPhone = Build.MODEL.equalsIgnoreCase("HTC X920e")
				|| Build.MODEL.equalsIgnoreCase("M030");
		LogApi.d(tag, "isAdaptedPhone currrent device is " + Build.MODEL
				+ " isSpecialPhone " + isSpecialPhone);
		return isSpecialPhone;
	}

    /**
     * Reads the highest CPU index from sysfs and adds one. Example: "3" gives 4. An unreadable
     * file, a null line or a non-number gives the default of 1.
     */
    private static int getKernelCount() {
        int kernelCount = 1;
        LineNumberReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/devices/system/cpu/kernel_max");
            reader = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            kernelCount = Integer.valueOf(reader.readLine()).intValue() + 1;
        } catch (IOException | NumberFormatException e) {
            LogApi.d(tag, "CallApi getKernelAmount: failed to getKernelAmount, use the default value: single kernel");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogApi.d(tag, "getKernelAmount:input close failed, error message:" + e.getMessage());
                }
            }
        }
        return kernelCount;
    }

    /**
     * Reads the highest frequency of cpu0 from sysfs. The default of 800000 is logged as 800M, so
     * the value is in kHz. Any exception falls back to that default.
     */
    private static int getCpuFrequency() {
        int frequency = 800000;
        LineNumberReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            reader = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            frequency = Integer.valueOf(reader.readLine());
        } catch (Exception e) {
            LogApi.d(tag, "CallApi getCpuFrequency: failed to getCpuFrequency, use the default value: 800M");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogApi.d(tag, "CallApi getKernelAmount: failed to close LineNumberReader.");
                }
            }
        }
        return frequency;
    }

    /**
     * Finishes an ended session. It computes the duration only if the session was connected
     * (status 4), sets status 0, and answers incoming sessions when the local side ended. It
     * writes a call-log entry when allowed and then broadcasts the change to 0. Unknown ids only
     * log.
     */
    static void updateCallSessionOnTerm(long sessionId) {
        LogApi.d(tag, "CallApi updateCallSessionOnTerm: sessionId " + sessionId);
        CallSession callSession = callSessions.get(sessionId);
        if(callSession == null) {
        	LogApi.d(tag, "updateCallSessionOnTerm session is null.");
        	return;
        }
        int oldStatus = callSession.getStatus();
        int duration = 0;
        
        if(4 == callSession.getStatus()) {
            duration = callSession.calcDuration();
        }
        
        callSession.setStatus(0);
        
        // When this session was not ended by the peer, every other session still in status 2
        // (incoming) is accepted with SESSION_TERMINATED_NORMAL and moved to 8 (answering). The
        // ending session itself is already at 0, so the loop skips it.
        Iterator<Long> i = callSessions.keySet().iterator();
        while (i.hasNext()) {
            CallSession cs = callSessions.get(i.next());
            if((cs.getStatus() == 2) && (!callSession.isTerminatedByPeer())) {
            	cs.accept(SESSION_TERMINATED_NORMAL);
            	cs.setStatus(8);
            }
        }
        

        // A log entry is written only when the helper exists, callLogInsertSysDb is set, the SIP
        // cause is not 200, and no conference is established.
        if(null != CallLogHelper.getInstance() && callLogInsertSysDb && 200 != callSession.getSipCause()
                && !ConferenceApi.isConferenceEstablished()) {
	        String pnumber = callSession.getPeer().getNumber();
	        String cnURI;
	        String userName = null;
	        String spamInfo = null;

		        // For incoming calls, SIP content slots 0, 1 and 3 provide the URI (also stored on
		        // the peer), the user name and the spam info. Outgoing calls use the peer URI, and
		        // user name and spam info stay null.
		        if(callSession.isInComing()) {
		        	cnURI = callSession.getSipContent(0);
	        		callSession.getPeer().setUri(cnURI);
		            userName = callSession.getSipContent(1);
		            spamInfo = callSession.getSipContent(3);
		        }
		        else {
		        	cnURI = callSession.getPeer().getUri();
		        }
			
			    // The number is reduced to its user part. Example: "sip:12345@host" becomes
			    // "12345".
			    if(pnumber.startsWith("sip:")) {
				    pnumber = pnumber.substring("sip:".length());
			    }
			
			   if(pnumber.contains("@")) {
			       pnumber = pnumber.substring(0, pnumber.indexOf("@"));
			   }
			   boolean	bSaveSipLog = true;
	    	// With configuration item 72 set to "1", a session released because another device on
	    	// the same account answered gets no log entry; that case is recognised by its reason
	    	// text.
	    	String mConfigure = LoginApi.getConfig(72, Integer.MAX_VALUE);
	    	if( null != mConfigure && mConfigure.equals("1") ) 
			{
				LogApi.i(tag, "updateCallSessionOnTerm support Multi-Dev, ReasonText : " + callSession.getReasonText());
				String reasonText = callSession.getReasonText();
				    if( !TextUtils.isEmpty(reasonText) 
						&& reasonText.contains("SCSCF released the session because of parallel fork")) 
				    {
						LogApi.i(tag, "updateCallSessionOnTerm the invitation has been accepted by another callee with the same account, SDK should not add a calllog");
				     	bSaveSipLog = false;
				    }
			    } 
    	   if(bSaveSipLog){
				if( getIsUseSysCallLog() ) {
				    CallLogHelper.getInstance().insertSysCallLog(pnumber, callSession.getPeer().getName(),
						  callSession.getDetailsType(), duration, callSession.getOccurDate());
				}
				else {
				    CallLogHelper.getInstance().insertCallLog(pnumber, callSession.getPeer().getName(), cnURI,
							  callSession.getDetailsType(), duration, callSession.getOccurDate(), userName,spamInfo);
				}
    		}
        }

        broadcastStatusChanged(callSession, oldStatus, 0);
    }
	
	/**
	 * Pre-check for outgoing calls and conferences, tested in this order. A null session gives -3.
	 * An active circuit-switched call gives -2 and error code 3 on the session. A native login
	 * status other than 1 gives -1 and error code 2. Otherwise the result is SUCCESSFUL. Callers
	 * only test for SUCCESSFUL and read the session's error code for the reason.
	 */
	private static int getErrorCodeBasedOnSessionStatus(
			CallSession callSession) {
	    if(callSession == null) {
            LogApi.d(tag, "checkInitiateCallAbility session param is null.");
	        return INITIATE_CALL_FAILED;
	    }

        if (!CSCallStateReceiver.isCSCallStateIdle()) {
            LogApi.d(tag, "CallApi checkInitiateCallAbility: CSCallStateReceiver has a or more cs call isCSCallStateIdle " 
                + CSCallStateReceiver.isCSCallStateIdle());
            callSession.setErrCode(3);
            return INITIATE_CALL_FAILED_CS_EXIST;
        }
        else if(1!=SciSys.getServerLoginStatus()) {
            LogApi.d(tag, "CallApi checkInitiateCallAbility: Service is not connected to IMS");
            callSession.setErrCode(2);
            return INITIATE_CALL_FAILED_NOT_CONN_SERVER;
        }
        return SUCCESSFUL;
	}

	/**
	 * Adapter registered in initiateApi, through which the native layer reports call events. Each
	 * method forwards to a receive or broadcast method of _CallApi and returns 0. Termination,
	 * quality, transfer and hold results are mapped first, and other values are passed
	 * positionally.
	 */
	static final class CallEventCallback implements SciCallCb.Callback {
		CallEventCallback() {
		}

		@Override
		public final int sciCallCbAlerting(long call_id, long session, boolean locallyAnswer,
				boolean remotelyAnswer) {
			// The first flag of the native event is passed on as withEarlyMedia and the second as
			// isVideoCall.
			_CallApi.receiveCallSessionAlerted(call_id, locallyAnswer, remotelyAnswer);
			return 0;
		}

		@Override
		public final int sciCallCbAssistantErrStatusChange(long call_id, long session) {
			_CallApi.receiveAssistantErrorStatusChange(call_id, session);
			return 0;
		}

		@Override
		public final int sciCallCbAssistantStatusChange(long call_id, long session) {
			_CallApi.receiveAssistantStatusChange(call_id, session);
			return 0;
		}

		@Override
		public final int sciCallCbAssistantVideoAddReq(long call_id, long session) {
			_CallApi.receiveAssistantVideoAddReq(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbAssistantVideoRmvReq(long call_id, long session) {
			_CallApi.receiveAssistantVideoRmvReq(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbAudioDelay(int delay_ms) {
			_CallApi.sendAudioDelayBroadcast(delay_ms);
			return 0;
		}

		@Override
		public final int sciCallCbCameraStarted(long call_id, long session) {
			_CallApi.receiveCallCameraStarted(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbCameraSwitched(long call_id, long session) {
			_CallApi.receiveCallCameraSwitched(call_id);
			return 0;
		}

		@Override
		public final boolean sciCallCbCheckReferredCall(String call_number) {
			// Delegates the referred-call check to CallApi.mCallBack. It returns false when no
			// callback is set.
			LogApi.d(_CallApi.tag, "CallApi sciCallCbCheckReferredCall: " + call_number);
			boolean result = false;
			if (CallApi.mCallBack == null) {
				result = false;
			} else {
				result = CallApi.mCallBack.checkReferredCall(call_number);
			}
			return result;
		}

		@Override
		public final int sciCallCbConfEnter(long call_id, long conf_id_offset) {
			_CallApi.receiveConferenceEntered(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbDiagnosesReport(long call_id, int type, int info) {
			_CallApi.receiveCallDiagnosesReport(call_id, type, info);
			return 0;
		}

		@Override
		public final int sciCallCbDtmfEventReport(long call_id, int digit) {
			_CallApi.receiveCallDtmfEventReport(call_id, digit);
			return 0;
		}

		@Override
		public final int sciCallCbEncodeResolutionChange(long call_id, int w, int h, int rate, boolean audiooly) {
			_CallApi.receiveEncodeResolutionChange(call_id, w, h, rate, audiooly);
			return 0;
		}

		@Override
		public final int sciCallCbFirstFrameArrived(long call_id, long session) {
			_CallApi.receiveFirstFrameArrived(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbForwarded(long call_id, long session) {
			_CallApi.receiveForwarded(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbHeld(long call_id, long session) {
			_CallApi.receiveCallSessionHeld(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbHoldResult(long call_id, long session, long result) {
			// The hold result is passed on twice, once after conversion through mapScResultCodeToSa and once
			// as the raw value.
			_CallApi.receiveCallSessionHoldResult(call_id, _CallApi.mapScResultCodeToSa(result));
			_CallApi.receiveCallHoldOperateResult(call_id, result);
			return 0;
		}

		@Override
		public final int sciCallCbIncoming(long call_id, boolean with_audio, boolean with_video, boolean isChat, 
				boolean is_blind_transfer, String call_no, String bsft_no, String refered_no, String name, String dtmfMode) {
			// The call's native cookie is set to 0 before the invitation is processed. The
			// remaining arguments are forwarded positionally to receiveCallSessionInvitation.
			SciCall.setCookie(call_id, 0L);
			_CallApi.receiveCallSessionInvitation(call_id, with_video, isChat, is_blind_transfer, 
					call_no, bsft_no, refered_no, name, dtmfMode);
			return 0;
		}

		@Override
		public final int sciCallCbMediaErr(int err, int detailErrText, int session) {
			_CallApi.sendMediaErrorBroadcast(err, detailErrText, session);
			return 0;
		}

		@Override
		public final int sciCallCbNetQty(long call_id, long session, long netqty) {
			// The raw quality is mapped, including the IMS-connection override, before it reaches
			// the handler.
			_CallApi.receiveNetworkQualityNotification(call_id, _CallApi.mapScNetworkQualityToSa(netqty));
			return 0;
		}

		@Override
		public final int sciCallCbNetStatusChange(long call_id, int status, int avail) {
			// The native status goes in as netStatus and the availability value as streamType,
			// which selects video versus assistant handling.
			_CallApi.sendNetStatusChangeBroadcast(call_id, status, avail);
			return 0;
		}

		@Override
		public final int sciCallCbOutgoing(long call_id, long session) {
			_CallApi.receiveCallSessionOutgoing(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbResolutionChange(long call_id, int w, int h, int rate) {
			_CallApi.receiveResolutionChange(call_id, w, h, rate);
			return 0;
		}

		@Override
		public final int sciCallCbSipInfo(long call_id, int type, int req_id, String body) {
			_CallApi.receiveCallSipInfo(call_id, type, req_id, body);
			return 0;
		}

		@Override
		public final int sciCallCbStopPictureDisplay(long call_id, long session) {
			_CallApi.receiveStopPictureDisplayFinish(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbTalking(long call_id, long session, boolean videoEncStarted, boolean videoDecStarted, 
				String dtmf_mode) {
			// The decode-started flag becomes isVideoCall, and the trailing string is stored as
			// the feature caps URI.
			_CallApi.receiveCallSessionAccepted(call_id, videoDecStarted, dtmf_mode);
			return 0;
		}

		@Override
		public final int sciCallCbTermed(long call_id, long session, long result, long errId, long warnId, 
				long score, String pAif, String pOther) {
			// The result is mapped to 0, 1, 2 or 4 first. The next five values are forwarded
			// positionally as SIP cause, SIP status code, Q.850 cause, warning text and reason
			// text.
			_CallApi.receiveCallSessionTerminated(call_id, _CallApi.mapScTerminatedCodeToSa(result), errId, warnId, score, pAif, pOther);
			return 0;
		}

		@Override
		public final int sciCallCbTransferResult(long call_id, long session, long result) {
			_CallApi.callTransferResult(call_id, _CallApi.mapScResultCodeToSa(result));
			return 0;
		}

		@Override
		public final int sciCallCbTransferTermed(long call_id, long session, long result) {
			_CallApi.callTransferTermed(call_id, result);
			return 0;
		}

		@Override
		public final int sciCallCbUnHeld(long call_id, long session) {
			_CallApi.receiveCallSessionUnheld(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbUnHoldResult(long call_id, long session, long result) {
			// As with hold, the unhold result goes to both handlers: mapped for the status update
			// and raw for the operate-result broadcast.
			_CallApi.receiveCallSessionUnholdResult(call_id, _CallApi.mapScResultCodeToSa(result));
			_CallApi.receiveCallUnholdOperateResult(call_id, result);
			return 0;
		}

		@Override
		public final int sciCallCbVideoAddReq(long call_id, long session) {
			_CallApi.receiveAddingVideoInvitation(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbVideoAdded(long call_id, long session) {
			_CallApi.receiveAddingVideoAccepted(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbVideoArrived(long call_id, long session) {
			_CallApi.receiveVideoArrived(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbVideoCanceled(long call_id, long session) {
			_CallApi.receiveAddingVideoCanceled(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbVideoRejected(long call_id, long session) {
			_CallApi.receiveAddingVideoRejected(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbVideoRemoved(long call_id, long session) {
			_CallApi.receiveVideoRemoved(call_id);
			return 0;
		}

		@Override
		public final int sciCallCbVideoStarted(long call_id, long session) {
			_CallApi.receiveCallVideoStarted(call_id);
			return 0;
		}
	}

	/**
	 * Registered so that native call-log events have a receiver, but it ignores every entry and
	 * returns 0. Call-log entries are written in updateCallSessionOnTerm instead.
	 */
	static final class CallLogEventCallback implements SciCallLogCb.Callback {
		CallLogEventCallback() {
		}

		@Override
		public final int sciCallLogCbLogAdded(long call_id, SciCallLogCb.CALL_LOG log) {
			return 0;
		}
	}

	/**
	 * Adapter for native video-share events. It routes incoming shares by kind and maps the
	 * termination result.
	 */
	static final class VideoShareEventCallback implements SciVshrCb.Callback {
		VideoShareEventCallback() {
		}

		@Override
		public final int sciVshrCbAlerting(long call_id, long session, boolean locallyAnswer, boolean remotelyAnswer) {
			_CallApi.receiveVideoSharingAlerted(call_id, locallyAnswer);
			return 0;
		}

		@Override
		public final int sciVshrCbIncoming(long call_id, String call_no, String bsft_no, String call_number, int with_video, 
				String image_url, String imdn_id) {
			SciCall.setCookie(call_id, 0L);
			// A with_video value of 1 marks a share request, and anything else a plain share. The
			// two go to different handlers with different broadcast actions.
			if (with_video == 1) {
				_CallApi.receiveVideoShareRequestInvitation(call_id, call_no, call_number, image_url, imdn_id);
			} else {
				_CallApi.receiveVideoSharingInvitation(call_id, call_no, call_number, image_url, imdn_id);
			}
			return 0;
		}


		@Override
		public final int sciVshrCbTalking(long call_id, long session, String inviteTime) {
			_CallApi.receiveVideoSharingAccepted(call_id, inviteTime);
			return 0;
		}

		@Override
		public final int sciVshrCbTermed(long call_id, long session, long result, long sip_code, long error_code,
				long detail_code) {
			// The termination result is mapped, and error_code is the value stored as the SIP
			// status code.
			_CallApi.receiveVideoSharingTerminated(call_id, _CallApi.mapScTerminatedCodeToSa(result), error_code);
			return 0;
		}

	}

	/**
	 * Turns a missed-call broadcast into a call-log entry and a local MISS_CALL broadcast. A
	 * missing caller is only logged.
	 */
	static final class MissCallReceiver extends BroadcastReceiver {
		MissCallReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			String caller = intent.getStringExtra("caller");
			long callTime = intent.getLongExtra("timesec", 0L);
			if (caller == null) {
				LogApi.d(_CallApi.tag, "CallApi MissCallReceiver caller is null.");
			} else {
				// A missing or zero "timesec" extra is replaced by the current time in
				// milliseconds. Otherwise the received value is used unchanged.
				if (callTime == 0)
					callTime = System.currentTimeMillis();

				// The caller string serves as both number and name, with log type 3 and duration
				// 0.
				CallLogHelper.getInstance().addCallLog(caller, caller, 3, 0, callTime);

				_CallApi.sendMissCallBroadcast(caller, callTime);
				LogApi.d(_CallApi.tag, "CallApi MissCallReceiver caller(" +
														   caller + ") call at " +
											   new Date(callTime));
			}
		}
	}
}
