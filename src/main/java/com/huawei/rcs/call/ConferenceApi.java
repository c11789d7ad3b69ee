/*
 * Wraps the native SciCall and SciMedia conference functions in static methods and turns
 * ConferenceCallback events into local broadcasts. createConf collects existing call session ids
 * and extra peer URIs and starts the conference through initiateConference. It then marks every
 * collected number as inviting in a private participant list and records a CallSession with
 * _CallApi. Later callbacks update conferenceSessionId and conferenceEstablished, move
 * participants between inviting, invited and kicking in that list, and send status, participant
 * and list broadcasts through LocalBroadcastManager. init or initiateApi must run first, since
 * they set the shared context and audioManager and register the callback with SciConfCb.
 */
package com.huawei.rcs.call;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.common.PeerInfo;
import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciConfCb;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciMedia;
import com.huawei.sci.SciSys;

import java.util.ArrayList;
import java.util.List;

public class ConferenceApi {
    /**
     * Shared static state: context and audioManager come from init or initiateApi, the lock fields
     * are set by makeSureScreenIsOn and cleared by releaseLocks, and mediaPlayer holds the
     * end-of-conference tone started in ConferenceCallback.
     */
    static AudioManager audioManager;
    static MediaPlayer mediaPlayer;
    static KeyguardManager.KeyguardLock keyguardLock;
    static PowerManager.WakeLock wakeLock;
    static WifiManager.WifiLock wifiLock;
    static Context context;
    static ConferenceSessionListener sessionListener;
    /**
     * Set true by the talking callback and false by the terminated callback; createConf does
     * nothing and returns null while it is true.
     */
    static boolean conferenceEstablished;
    /**
     * Last session id reported by the incoming, outgoing or talking callback; muteConference and
     * unMuteConference act on this id, not on one passed in.
     */
    static long conferenceSessionId;
    /**
     * Locally tracked participants, matched by URI through SciCfg.compareUri, each with status 2
     * (inviting), 4 (invited) or 6 (kicking); only addPartpToList adds entries, and it first
     * removes any matching one.
     */
    private static List<ConfParticipant> partpList = new ArrayList();
    /**
     * The action strings and extra keys below equal the literals that the broadcast methods use,
     * so receivers can filter on these constants.
     */
    public static final String EVENT_CALL_CONF_PTPT_OPERATE_RESULT = "com.huawei.rcs.call.CONF_PTPT_OPERATTE_RESULLT";
    public static final String EVENT_CALL_CONF_PTPT_LIST_CHANGED = "com.huawei.rcs.call.CONF_PTPT_LIST_CHANGED";
    public static final String EVENT_CALL_CONF_STATUS_CHANGED = "com.huawei.rcs.call.CONF_STATUS_CHANGED";
    public static final String EVENT_CONFERENCE_CALL_INCOMING = "com.huawei.rcs.call.CONF_INCOMING";
    /**
     * Values put in the conference_status extra: entered by sendConferenceEnteredBroadcast,
     * connected by the connected broadcast, termed by the terminated broadcast and outgoing by the
     * outgoing broadcast.
     */
    public static final int CALL_CONF_STATUS_ENTERED = 0;
    public static final int CALL_CONF_STATUS_CONNECTED = 1;
    public static final int CALL_CONF_STATUS_TERMED = 2;
    public static final int CALL_CONF_STATUS_OUTGOING = 3;
    public static final int CALL_CONF_ERROR_CODE_OK = 0;
    public static final int CALL_CONF_ERROR_CODE_CREATE_FAILED = 1;
    public static final int CALL_CONF_PTPT_ERROR_CODE_OK = 0;
    public static final int CALL_CONF_PTPT_ERROR_CODE_INVITE_FAILED = 1;
    public static final int CALL_CONF_PTPT_ERROR_CODE_KICK_FAILED = 2;
    public static final int PARTICIPANT_STATE_IDLE = 0;
    public static final int PARTICIPANT_STATE_BOOKED = 1;
    public static final int PARTICIPANT_STATE_CALLING = 2;
    public static final int PARTICIPANT_STATE_ALERTING = 3;
    public static final int PARTICIPANT_STATE_CONNECTED = 4;
    public static final int PARTICIPANT_STATE_DISCONNECTED = 5;
    /**
     * Terminated reasons, matching the values sciConfCbTermed maps localReason to before it picks
     * a tone.
     */
    public static final int SESSION_TERMINATED_NORMAL = 0;
    public static final int SESSION_TERMINATED_NOT_AVAILABLE = 1;
    public static final int SESSION_TERMINATED_BUSY = 2;
    /**
     * One callback instance for the whole class; both init and initiateApi register this same
     * object with SciConfCb.
     */
    private static SciConfCb.Callback callback;
    public static final String PARAM_CONF_STATUS = "conference_status";
    public static final String PARAM_CONF_ERROR_CODE = "conference_error_code";
    public static final String PARAM_CONFERENCE_SESSION_ID = "conference_session_id";
    public static final String PARAM_CONF_PARTICIPANT = "conference_participant";
    public static final String PARAM_PARTICIPANT_ERR_CODE = "conference_participant_error_code";
    public static final String PARAM_CONF_PARTICIPANT_LIST = "conference_participant_list";

    static {
        conferenceEstablished = false;
        mediaPlayer = null;
        callback = new ConferenceCallback();
    }

    /**
     * Stores the context, fetches the audio service and registers the shared callback; initiateApi
     * does the same work in a different order with a different log text.
     */
    protected static void init(Context c) {
        context = c;
        audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);

        SciConfCb.setCallback(callback);
        SciLog.logApi("ConferenceApi", "Conference API is init");
    }

    public static void initiateApi(Context _context) {
        context = _context;

        SciConfCb.setCallback(callback);
        audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        SciLog.logApi("ConferenceApi", "Conference API is loaded");
    }

    public static void setConferenceSessionListener(ConferenceSessionListener _listener) {
        sessionListener = _listener;
    }

    public static boolean isAbleToInitConference() {
        return SciCall.canConf();
    }

    public static long getConferenceId() {
        return conferenceSessionId;
    }

    /**
     * Counts native calls whose type is 3 by walking every index from 0 to getCallCount minus 1;
     * for example, four calls of types 3, 1, 3 and 2 give 2.
     */
    public static long getConferenceAmount() {
        long count = 0L;
        long amount = SciCall.getCallCount();
        for (long i = 0L; i < amount; i += 1L) {
            long call = SciCall.getCallId(i);

            if (SciCall.getCallType(call) == 3) {
                count++;
            }
        }
        return count;
    }

    public static long getForegroundConference() {
        return SciCall.getFgConf();
    }

    /**
     * Returns -1 when the server login status is not 1, 255 when the native conf call fails, and
     * otherwise the id that SciCall.conf wrote into the one-element array; callers must test for
     * both sentinel values.
     */
    public static long initiateConference(long[] excludeSessionIds, String[] excludePeerUris) {
        SciLog.logApi("ConferenceApi", "Initiate an conference");

        long sessionId = -1L;
        if (1 != SciSys.getServerLoginStatus()) {
            LogApi.e("ConferenceApi", "Service is not connected to IMS");
        } else {
            // One-element array used as an out-parameter that receives the new session id.
            long[] id = new long[1];
            id[0] = 0L;

            // Keyguard, wake and wifi locks are taken only once logged in and are released again
            // if the native start fails; otherwise sciConfCbTermed releases them.
            makeSureScreenIsOn();

            int ret = SciCall.conf(0L, id, excludeSessionIds, excludePeerUris);
            if (ret != 0) {
                releaseLocks();
                id[0] = 255L;
            }
            sessionId = id[0];
        }
        return sessionId;
    }

    /**
     * Returns null with no side effects while a conference is established; otherwise the
     * participant list is cleared before any new numbers are tracked.
     */
    public static CallSession createConf(List<CallSession> callSessions, List<String> peerlist, Intent i) {
        CallSession result = null;
        if (!conferenceEstablished) {
            clearPartpsList();

            // Gathers the peer number of each existing call plus each extra URI. For calls to A
            // and B and peerlist [C], sessionIds holds the two session ids, peerUris is [C], and
            // A, B and C are each marked inviting after a successful start.
            List partpNumList = new ArrayList();
            // Null or empty inputs leave these arrays null, and null is what is passed on to
            // SciCall.conf.
            long[] sessionIds = null;
            if ((callSessions != null) && (callSessions.size() > 0)) {
                sessionIds = new long[callSessions.size()];
                for (int index = 0; index < sessionIds.length; index++) {
                    sessionIds[index] = ((CallSession) callSessions.get(index)).getSessionId();
                    String peerNum = ((CallSession) callSessions.get(index)).getPeer().getNumber();
                    SciLog.logApi("ConferenceApi", "createConf peerNum in call : " + peerNum);
                    partpNumList.add(peerNum);
                }
            }

            String[] peerUris = null;
            if ((peerlist != null) && (peerlist.size() > 0)) {
                peerUris = new String[peerlist.size()];
                for (int index = 0; index < peerUris.length; index++) {
                    peerUris[index] = ((String) peerlist.get(index));
                    partpNumList.add(peerUris[index]);
                }
            }

            long sessionId = initiateConference(sessionIds, peerUris);
            SciLog.logApi("ConferenceApi", "createConf sessionId: " + sessionId);

            // Participants are marked inviting only after initiateConference returns neither
            // sentinel, so a failed start leaves the cleared list empty.
            if ((255L != sessionId) && (-1L != sessionId)) {
                for (int index = 0; index < partpNumList.size(); index++) {
                    setPartpStatusInviting((String) partpNumList.get(index));
                }
                // The session is recorded because later callbacks look sessions up by id in
                // _CallApi and drop events for unknown ids.
                result = newCallSession(0, 2, sessionId, 1, false);
                _CallApi.recordCallSession(result);
            }
        }
        return result;
    }

    /**
     * Codes 0 to 5 pass through unchanged, and any other value is logged and becomes 0. The switch
     * compares the value cast to int, so only its low 32 bits are matched.
     */
    public static long mapScParticipantStateCodeToSa(long scCode) {
        long saCode = 0L;
        switch ((int) scCode) {
            case 0:
                saCode = 0L;
                break;
            case 1:
                saCode = 1L;
                break;
            case 2:
                saCode = 2L;
                break;
            case 3:
                saCode = 3L;
                break;
            case 4:
                saCode = 4L;
                break;
            case 5:
                saCode = 5L;
                break;
            default:
                LogApi.e("ConferenceApi", "mapScParticipantStateCodeToSa, Unknown code from SC");
        }

        return saCode;
    }

    public static long getParticipantAmount(long sessionId) {
        return SciCall.getConfPtptCount(sessionId);
    }

    public static long getParticipantLeftAmount(long sessionId) {
        return SciCall.getConfLeftCount(sessionId);
    }

    /**
     * Resolves the URI stored at the given index first, then asks the native layer for the number
     * that belongs to that URI.
     */
    public static String getParticipantByIndex(long sessionId, long index) {
        return SciCall.getConfPtptNum(sessionId, SciCall.getConfPtptUri(sessionId, index));
    }

    public static long getParticipantState(long sessionId, String peerUri) {
        return mapScParticipantStateCodeToSa(SciCall.getConfPtptStatus(sessionId, peerUri));
    }

    public static void conferenceInvite(long sessionId, long[] excludeSession, String[] excludePeer) {
        SciCall.confInvite(sessionId, excludeSession, excludePeer);
    }

    /**
     * True only when the native layer reports at least one free place left in the conference.
     */
    public static boolean isAbleToConferenceInvite(long sessionId) {
        boolean canInvite = false;
        if (SciCall.getConfLeftCount(sessionId) > 0L) {
            canInvite = true;
        }
        return canInvite;
    }

    /**
     * Any tone still playing from an earlier termination is stopped and released before the native
     * term call.
     */
    public static void terminateSession(long sessionId) {
        stopMediaPlayer();

        SciCall.term(sessionId, 0L);
    }

    /**
     * Like CallSession.mute and unMute: mute calls audioStop and unmute calls audioStart, both on
     * the last conference id seen in a callback.
     */
    public static void muteConference() {
        SciCall.audioStop(conferenceSessionId);
    }

    public static void unMuteConference() {
        SciCall.audioStart(conferenceSessionId);
    }

    public static boolean isConferenceEstablished() {
        return conferenceEstablished;
    }

    /**
     * Stops and releases the player and clears the field, so calls after the first do nothing
     * until a new tone is created.
     */
    static void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Turns a reported participant state into an operate-result broadcast. The event is dropped
     * when the session is not recorded or the URI is not tracked, and the broadcast carries the
     * stored original URI rather than the reported one.
     */
    static void sendParticipantOperateResultBroadcast(long sessionId, String unifiedPartpUri, long state) {
        if (_CallApi.getCallSessionById(sessionId) == null) {
            LogApi.e("ConferenceApi", "sendParticipantOperateResultBroadcast sessionId: " + sessionId + " is unexpected");
            return;
        }

        if (!inPartpsList(unifiedPartpUri)) {
            LogApi.e("ConferenceApi", "ConferenceApi sent participantOperateResult unknown participant: " + unifiedPartpUri);

            return;
        }

        String participant = getPartpOriginalUri(unifiedPartpUri);
        if (participant == null) {
            LogApi.e("ConferenceApi", "ConferenceApi sent receiveParticipantUpdate get uri failed");

            return;
        }

        // State 0 or 5 while inviting gives error 1 and state 4 while kicking gives error 2. State
        // 0 or 5 while kicking, or 4 while inviting, gives 0, and each of these cases is
        // broadcast. A participant in neither pending state is only removed or marked invited with
        // no broadcast, and any other state is logged and ignored.
        int errorCode = 0;
        switch ((int) state) {
            case 0:
            case 5:
                if (isPartpOnInviting(participant)) {
                    errorCode = 1;
                } else if (!isPartpOnKicking(participant)) {
                    LogApi.d("ConferenceApi", "ConferenceApi sent receiveParticipantUpdate already out conf ");
                    removePartpInList(participant);

                    return;
                }

                // Participants reported as leaving or failing are dropped from tracking, while
                // state 4 always ends as local status 4 (invited).
                removePartpInList(participant);
                break;
            case 4:
                if (isPartpOnKicking(participant)) {
                    errorCode = 2;
                } else if (!isPartpOnInviting(participant)) {
                    LogApi.d("ConferenceApi", "ConferenceApi sent receiveParticipantUpdate already in conf ");
                    setPartpStatusInvited(participant);
                    return;
                }
                setPartpStatusInvited(participant);

                break;
            default:
                LogApi.d("ConferenceApi", "ConferenceApi receive unsupported ParticipantUpdate state: " + state);

                return;
        }
        // The broadcast participant carries the reported state, not the tracked local status.
        ConfParticipant confParticipant = new ConfParticipant(participant, (int) state);
        Intent i = new Intent("com.huawei.rcs.call.CONF_PTPT_OPERATTE_RESULLT");

        i.putExtra("conference_participant", confParticipant);
        i.putExtra("conference_participant_error_code", errorCode);

        boolean result = LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        SciLog.logNty("ConferenceApi", "ConferenceApi sent receiveParticipantUpdate participant: " + participant + ", state: " + state + ", errorCode: " + errorCode + ", result: " + result);
    }

    /**
     * Removing first keeps one entry per matching URI, so the new status replaces the old one; a
     * null URI is ignored.
     */
    private static void addPartpToList(String partpUri, int status) {
        if (partpUri != null) {
            removePartpInList(partpUri);

            ConfParticipant newInvited = new ConfParticipant(partpUri, status);
            partpList.add(newInvited);
        }
    }

    /**
     * Stops at the first entry whose URI matches and compares only that entry's status. For an
     * entry tracked as 2, asking for 2 gives true and asking for 6 gives false, and a null or
     * untracked URI gives false.
     */
    private static boolean hasPartpWithStatus(String partpUri, int status) {
        boolean hasPartp = false;
        if (partpUri != null) {
            for (int i = 0; i < partpList.size(); i += 1) {
                if (SciCfg.compareUri(partpUri, ((ConfParticipant) partpList.get(i)).getPeerInfo().getNumber())) {
                    int scStatus = ((ConfParticipant) partpList.get(i)).getStatus();

                    if (scStatus == status) {
                        hasPartp = true;
                    }

                    return hasPartp;
                }
            }
        }
        return hasPartp;
    }

    protected static void clearPartpsList() {
        partpList.clear();
    }

    /**
     * Local statuses are 4 for invited, 2 for inviting and 6 for kicking; 6 has no
     * PARTICIPANT_STATE constant.
     */
    protected static boolean isPartpOnInvited(String unifiedPartpUri) {
        return hasPartpWithStatus(unifiedPartpUri, 4);
    }

    protected static boolean isPartpOnInviting(String unifiedPartpUri) {
        return hasPartpWithStatus(unifiedPartpUri, 2);
    }

    protected static boolean isPartpOnKicking(String unifiedPartpUri) {
        return hasPartpWithStatus(unifiedPartpUri, 6);
    }

    protected static void setPartpStatusInvited(String partpUri) {
        addPartpToList(partpUri, 4);
    }

    protected static void setPartpStatusInviting(String partpUri) {
        addPartpToList(partpUri, 2);
    }

    protected static void setPartpStatusKicking(String partpUri) {
        addPartpToList(partpUri, 6);
    }

    /**
     * Removes only the first matching entry; a null or unmatched URI leaves the list unchanged.
     */
    protected static void removePartpInList(String unifiedPartpUri) {
        if (unifiedPartpUri != null) {
            int index = -1;
            for (int i = 0; i < partpList.size(); i += 1) {
                if (SciCfg.compareUri(unifiedPartpUri, ((ConfParticipant) partpList.get(i)).getPeerInfo().getNumber())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                partpList.remove(index);
            }
        }
    }

    protected static boolean inPartpsList(String unifiedPartpUri) {
        if (unifiedPartpUri != null) {
            for (int i = 0; i < partpList.size(); i += 1) {
                if (SciCfg.compareUri(unifiedPartpUri, ((ConfParticipant) partpList.get(i)).getPeerInfo().getNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static ConfParticipant getConfParticipant(String unifiedPartpUri) {
        if (unifiedPartpUri != null) {
            for (int i = 0; i < partpList.size(); i += 1) {
                ConfParticipant confPtpt = (ConfParticipant) partpList.get(i);
                if (SciCfg.compareUri(unifiedPartpUri, confPtpt.getPeerInfo().getNumber())) {
                    return confPtpt;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list holding the same participant objects, so callers can add or remove
     * entries without touching partpList.
     */
    protected static List<ConfParticipant> getConfParticipantList() {
        List confPtpt = new ArrayList();

        confPtpt.addAll(partpList);
        return confPtpt;
    }

    /**
     * Maps a URI, in whatever form the native layer reported it, to the number stored when the
     * participant was added; matching goes through SciCfg.compareUri, and null comes back when no
     * entry matches.
     */
    protected static String getPartpOriginalUri(String unifiedPartpUri) {
        if (unifiedPartpUri != null) {
            for (int i = 0; i < partpList.size(); i += 1) {
                String original = ((ConfParticipant) partpList.get(i)).getPeerInfo().getNumber();
                if (SciCfg.compareUri(unifiedPartpUri, original)) {
                    return original;
                }
            }
        }
        return null;
    }

    /**
     * The broadcast methods synchronize on the class and set the session status before sending: 1
     * for outgoing, 4 for connected or entered, and 0 on termination.
     */
    static synchronized void sendConferenceOutgoingBroadcast(long sessionId) {
        CallSession session = _CallApi.getCallSessionById(sessionId);
        if (session == null) {
            LogApi.e("ConferenceApi", "sendConferenceOutgoingBroadcast sessionId: " + sessionId + " is unexpected");

            return;
        }
        session.setStatus(1);

        Intent i = new Intent("com.huawei.rcs.call.CONF_STATUS_CHANGED");
        i.putExtra("conference_status", 3);
        i.putExtra("conference_error_code", 0);
        i.putExtra("call_session", session);

        boolean result = LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        SciLog.logNty("ConferenceApi", "ConferenceApi sent conferenceOutgoing session id: " + sessionId + " sendBroadcast:" + result);
    }

    /**
     * Uses the shared context, so init or initiateApi must have run first; the full wake lock with
     * ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as it is acquired.
     */
    private static void makeSureScreenIsOn() {
        LogApi.d("ConferenceApi", "makeSureScreenIsOn is called");

        releaseLocks();

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("ConferenceApi");

        keyguardLock.disableKeyguard();

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Each call creates and acquires a fresh wake lock and overwrites the field; locks from an
        // earlier call are released first.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "ConferenceApi");

        wakeLock.acquire();

        WifiManager wifiManage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManage.createWifiLock(WifiManager.WIFI_MODE_FULL, "ConferenceApi");

        wifiLock.acquire();
    }

    /**
     * The keyguard is re-enabled whenever its lock is present. The wake and wifi locks are
     * released and cleared only while held, so an unheld lock stays in its field until
     * makeSureScreenIsOn replaces it.
     */
    static void releaseLocks() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        if ((wakeLock != null) && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        if ((wifiLock != null) && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }
    }

    static synchronized void sendConferenceConnectedBroadcast(long sessionId) {
        CallSession session = _CallApi.getCallSessionById(sessionId);
        if (session == null) {
            LogApi.e("ConferenceApi", "sendConferenceConnectedBroadcast sessionId: " + sessionId + " is unexpected");

            return;
        }
        session.setStatus(4);

        Intent i = new Intent("com.huawei.rcs.call.CONF_STATUS_CHANGED");
        i.putExtra("conference_status", 1);

        i.putExtra("conference_error_code", 0);

        i.putExtra("call_session", session);

        boolean result = LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        SciLog.logNty("ConferenceApi", "ConferenceApi sent conferenceConnected session id: " + sessionId + " sendBroadcast:" + result);
    }

    /**
     * A session that is not yet recorded is created here with call type 1, result type 4 and the
     * incoming flag set, and is then recorded; the other broadcast methods drop unknown ids
     * instead.
     */
    protected static synchronized void sendConferenceEnteredBroadcast(long sessionId) {
        CallSession callSession = _CallApi.getCallSessionById(sessionId);
        if (callSession == null) {
            callSession = newCallSession(0, 1, sessionId, 4, true);

            _CallApi.recordCallSession(callSession);
        } else {
            callSession.setStatus(4);
            callSession.setIsConf(true);
        }

        Intent i = new Intent("com.huawei.rcs.call.CONF_STATUS_CHANGED");

        i.putExtra("conference_status", 0);
        i.putExtra("conference_error_code", 0);
        i.putExtra("call_session", callSession);

        boolean result = LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        SciLog.logNty("ConferenceApi", "ConferenceApi sent conferenceEntered session id: " + sessionId + " sendBroadcast:" + result);
    }

    /**
     * A session still at status 1, which the outgoing broadcast sets and a connect would have
     * moved to 4, ends with error code 1; any other status gives 0.
     */
    static synchronized void sendConferenceTerminatedBroadcast(long sessionId) {
        CallSession session = _CallApi.getCallSessionById(sessionId);
        if (session == null) {
            LogApi.e("ConferenceApi", "sendConferenceTerminatedBroadcast sessionId: " + sessionId + " is unexpected");

            return;
        }
        int reason = 0;
        if (session.getStatus() == 1) {
            reason = 1;
        }
        session.setStatus(0);

        Intent i = new Intent("com.huawei.rcs.call.CONF_STATUS_CHANGED");
        i.putExtra("conference_status", 2);

        i.putExtra("conference_error_code", reason);

        i.putExtra("call_session", session);

        // The broadcast is sent before the session is removed from _CallApi and the participant
        // list is cleared, so it still carries the session.
        boolean result = LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        SciLog.logNty("ConferenceApi", "ConferenceApi sent conferenceTerminated session id: " + sessionId + " errorCode: " + reason + " sendBroadcast:" + result);

        _CallApi.removeCallSession(sessionId);

        clearPartpsList();
    }

    public static void startAudio(long sessionId) {
        SciCall.audioStart(sessionId);
    }

    public static void stopAudio(long sessionId) {
        SciCall.audioStop(sessionId);
    }

    public static boolean isAudioStop(long sessionId) {
        return SciCall.isStopAudio(sessionId);
    }

    public static void holdAudio(long sessionId) {
        SciCall.audioHold(sessionId);
    }

    public static void unholdAudio(long sessionId) {
        SciCall.audioUnHold(sessionId);
    }

    public static boolean isAbleToHold(long sessionId) {
        return SciCall.canHold(sessionId);
    }

    public static boolean isAbleToUnhold(long sessionId) {
        return SciCall.canUnHold(sessionId);
    }

    /**
     * Maps the keys 0 to 9 to char values 0 to 9, star to 10 and hash to 11; for example, key 8
     * becomes the char with value 8, written here as backspace. Any other key is logged and
     * nothing is sent, and a null key throws NullPointerException.
     */
    public static void sendDtmf(long sessionId, String key) {
        char code = '\0';
        if (key.equals("0")) {
            code = '\000';
        } else if (key.equals("1")) {
            code = '\001';
        } else if (key.equals("2")) {
            code = '\002';
        } else if (key.equals("3")) {
            code = '\003';
        } else if (key.equals("4")) {
            code = '\004';
        } else if (key.equals("5")) {
            code = '\005';
        } else if (key.equals("6")) {
            code = '\006';
        } else if (key.equals("7")) {
            code = '\007';
        } else if (key.equals("8")) {
            code = '\b';
        } else if (key.equals("9")) {
            code = '\t';
        } else if (key.equals("*")) {
            code = '\n';
        } else if (key.equals("#")) {
            code = '\013';
        } else {
            LogApi.e("ConferenceApi", "Unknown dtmf");

            return;
        }
        SciCall.dtmf(sessionId, code);
    }

    public static void switchSpeaker() {
        SciMedia.switchSpk();
    }

    public static int getSpeaker() {
        return SciMedia.getSpkPos();
    }

    public static void switchSpeakerTo(int location) {
        SciMedia.switchSpkTo(location);
    }

    /**
     * Builds a conference CallSession with an empty PeerInfo, passing callType, sessionId,
     * resultType and the incoming flag on to the constructor.
     */
    private static CallSession newCallSession(int resultCode, int callType, long sessionId, int resultType, boolean isIncompingCall) {
        PeerInfo peer = new PeerInfo("");
        CallSession s = new CallSession(0, 0, callType, peer, sessionId, resultType, isIncompingCall, true, false);
        return s;
    }

    /**
     * ConferenceCallback calls onConferenceEstablished when the conference starts talking,
     * onParticipantUpdate on each participant update and onConferenceTerminated on termination,
     * each only when a listener is set; the returned ints are never read.
     */
    public abstract interface ConferenceSessionListener
    {
      public abstract int onConferenceEstablished(long paramLong);

      public abstract int onParticipantUpdate(long paramLong1, String paramString, long paramLong2);

      public abstract int onConferenceTerminated(long paramLong1, long paramLong2);
    }
}
