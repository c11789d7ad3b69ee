package com.huawei.rcs.call;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.rcs.common.PeerInfo;
import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciCallAudioQosInfo;
import com.huawei.sci.SciCallVideoQosInfo;
import com.huawei.sci.SciLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CallSession.
 */
public class CallSession implements Serializable {
    /**
     * CALL_AUDIO_SOURCE_MIC.
     */
    public static final int CALL_AUDIO_SOURCE_MIC = 0;
    /**
     * CALL_AUDIO_SOURCE_HORN.
     */
    public static final int CALL_AUDIO_SOURCE_HORN = 1;
    /**
     * CALL_AUDIO_SOURCE_MIXED.
     */
    public static final int CALL_AUDIO_SOURCE_MIXED = 2;
    /**
     * CALL_AUDIO_SOURCE_STEREO.
     */
    public static final int CALL_AUDIO_SOURCE_STEREO = 3;

    /**
     * close callSession errCode: camera failed.
     */
    public static final int ERRCODE_CAMERA_FAILED = 4;
    /**
     * close callSession errCode: a CS call exists.
     */
    public static final int ERRCODE_EXIST_CS_CALL = 3;
    /**
     * errCode: failed.
     */
    public static final int ERRCODE_FAILED = 1;
    /**
     * normal value of errCode field.
     */
    public static final int ERRCODE_OK = 0;
    /**
     * close callSession errCode: server disconnected.
     */
    public static final int ERRCODE_SERVER_DISCONNECTED = 2;
    /**
     * GET_PEER_USER_AGENT_PRODUCT_COMMENT.
     */
    public static final String GET_PEER_USER_AGENT_PRODUCT_COMMENT = "productComment";
    /**
     * GET_PEER_USER_AGENT_PRODUCT_NAME.
     */
    public static final String GET_PEER_USER_AGENT_PRODUCT_NAME = "productName";
    /**
     * GET_PEER_USER_AGENT_PRODUCT_VERSION.
     */
    public static final String GET_PEER_USER_AGENT_PRODUCT_VERSION = "productVersion";

    /**
     * INFO_BODY_MINOR_TYPE_XML.
     */
    public static final int INFO_BODY_MINOR_TYPE_XML = 0x2c;
    /**
     * INFO_BODY_TYPE_APPLICATION.
     */
    public static final int INFO_BODY_TYPE_APPLICATION = 0x05;
    /**
     * invalid callId or session Id.
     */
    public static final int INVALID_ID = 0xff;
    /**
     * The content type is from_uri.
     */
    public static final int SIP_CONTENT_TYPE_FROM_URI = 0;
    /**
     * The content type is paiUri.
     */
    public static final int SIP_CONTENT_TYPE_PAI_URI = (SIP_CONTENT_TYPE_FROM_URI + 1);

    /**
     * The content type is confInfo.
     */
    public static final int SIP_CONTENT_TYPE_CONF_INFO = (SIP_CONTENT_TYPE_PAI_URI + 1);

    /**
     * The content type is paiSipUri.
     */
    public static final int SIP_CONTENT_TYPE_PAI_SIP_URI = (SIP_CONTENT_TYPE_CONF_INFO + 1);

    /**
     * The content type is P Asserted Service.
     */
    public static final int SIP_CONTENT_TYPE_P_ASSERTED_SERVICE = (SIP_CONTENT_TYPE_PAI_SIP_URI + 1);

    /**
     * The content type is AC gen value.
     */
    public static final int SIP_CONTENT_TYPE_AC_GEN_VAL = (SIP_CONTENT_TYPE_P_ASSERTED_SERVICE + 1);

    /**
     * call status ALERTING.
     */
    public static final int STATUS_ALERTING = 3;
    /**
     * STATUS_CONNECTED.
     */
    public static final int STATUS_CONNECTED = 4;
    /**
     * STATUS_FORWARDED.
     */
    public static final int STATUS_FORWARDED = 7;
    /**
     * STATUS_HELD.
     */
    public static final int STATUS_HELD = 6;
    /**
     * STATUS_HOLD.
     */
    public static final int STATUS_HOLD = 5;
    /**
     * call status IDLE.
     */
    public static final int STATUS_IDLE = 0;
    /**
     * call status INCOMING.
     */
    public static final int STATUS_INCOMING = 2;
    /**
     * call status OUTGOING.
     */
    public static final int STATUS_OUTGOING = 1;

    // 呼叫类型
    /**
     * CALL_TYPE_AUDIO.
     */
    public static final int TYPE_AUDIO = 0;

    /**
     * TYPE_AUDIO_INCOMING.
     */
    public static final int TYPE_AUDIO_INCOMING = 1;
    /**
     * TYPE_AUDIO_MISSING.
     */
    public static final int TYPE_AUDIO_MISSING = 3;
    /**
     * TYPE_AUDIO_OUTGOING.
     */
    public static final int TYPE_AUDIO_OUTGOING = 2;
    /**
     * TYPE_CALL_INFO_H264_BIT_RATE.
     */
    public static final int TYPE_CALL_INFO_H264_BIT_RATE = 24;

    /**
     * type for call info.
     */
    public static final int TYPE_CALL_INFO_H264_CDC_PAYLOAD = 23;

    /**
     * call info type ：H264的current profile。<br>
     */
    public static final int TYPE_CALL_INFO_H264_CURR_PROFILE = 35;

    /**
     * TYPE_CALL_INFO_H264_FRAME_RATE.
     */
    public static final int TYPE_CALL_INFO_H264_FRAME_RATE = 25;
    /**
     * type for call info.
     */
    public static final int TYPE_CALL_INFO_H264_RECV_PAYLOAD = 22;

    /**
     * TYPE_CALL_INFO_H264_SEND_PAYLOAD.
     */
    public static final int TYPE_CALL_INFO_H264_SEND_PAYLOAD = 21;

    /**
     * TYPE_CALL_INFO_H264_X_RES.
     */
    public static final int TYPE_CALL_INFO_H264_X_RES = 26;

    /**
     * TYPE_CALL_INFO_H264_Y_RES.
     */
    public static final int TYPE_CALL_INFO_H264_Y_RES = 27;
    /**
     * type for call info.<br> get remote audio ip.
     */
    public static final int TYPE_CALL_INFO_REMOTE_AUDIO_IP = 17;

    /**
     * type for call info.<br> get remote audio port.
     */
    public static final int TYPE_CALL_INFO_REMOTE_AUDIO_PORT = 18;
    /**
     * type for call info.<br> get remote Video IP
     */
    public static final int TYPE_CALL_INFO_REMOTE_VIDEO_IP = 19;

    /**
     * type for call info.<br> get remote video port.
     */
    public static final int TYPE_CALL_INFO_REMOTE_VIDEO_PORT = 20;

    /**
     * CALL_TYPE_VIDEO.
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * TYPE_VIDEO_INCOMING.
     */
    public static final int TYPE_VIDEO_INCOMING = 4;
    /**
     * TYPE_VIDEO_INFO_H264_X_RES.
     */
    public static final int TYPE_VIDEO_INFO_H264_X_RES = 26;
    /**
     * TYPE_VIDEO_INFO_H264_Y_RES.
     */
    public static final int TYPE_VIDEO_INFO_H264_Y_RES = 27;
    /**
     * TYPE_VIDEO_MISSING.
     */
    public static final int TYPE_VIDEO_MISSING = 6;
    /**
     * TYPE_VIDEO_OUTGOING.
     */
    public static final int TYPE_VIDEO_OUTGOING = 5;
    /**
     * TYPE_VIDEO_SHARE.
     */
    public static final int TYPE_VIDEO_SHARE = 2;
    /**
     * TYPE_VIDEO_SHARE_INCOMING.
     */
    public static final int TYPE_VIDEO_SHARE_INCOMING = 7;
    /**
     * TYPE_VIDEO_SHARE_MISSING.
     */
    public static final int TYPE_VIDEO_SHARE_MISSING = 9;
    /**
     * TYPE_VIDEO_SHARE_OUTGOING.
     */
    public static final int TYPE_VIDEO_SHARE_OUTGOING = 8;

    /**
     * CALL_WINDOW_TYPE_ATTENDEE : video store style.<br> met in attendee conference
     */
    public static final int CALL_WINDOW_TYPE_ATTENDEE = 1;
    /**
     * CALL_WINDOW_TYPE_BROADCAST : video store style.<br> met in broadcast conference
     */
    public static final int CALL_WINDOW_TYPE_BROADCAST = 0;

    /** the log tag. */
    private static String logTag = "CallApi";

    private boolean autoAnswer;

    private List<String> historyInfoNumList;
    private boolean nurse;
    /**
     * This defaults to true and becomes false only through terminate().
     */
    private boolean terminatedByPeer = true;
    private boolean withEarlyMedia = false;

    private boolean conf = false;
    private boolean unknownType = true;
    private int errCode;

    private int type;
    private int detailsType;

    private PeerInfo peer;
    private long sessionId;
    private int status;
    private long occurDate;
    private boolean inComing;
    private long sipCause;
    private long q850Cause;
    private String warningText;
    private String reasonText;
    private long sipStatusCode;
    private String featureCapsUri;
    private String referredByUri;

    /**
     * This is refreshed only by calcDuration. Until then getDuration returns 0.
     */
    private int duration = 0;

    /**
     * The value is 0 until setRingtype maps a recognised alert info type. It is read through
     * ringType().
     */
    private int ringType = 0;
    private int diagnosesResult = 0;

    /**
     * 15 is the initial diagnosis source. The constructor sets it again.
     */
    private int diagnosesSrc = 15;

    /**
     * constructor.
     *
     * @param result result
     * @param type type
     * @param callType call type
     * @param peer peer
     * @param sessionId session id
     * @param status call status
     * @param isInComing is is incoming
     * @param isConf if is conference
     * @param isUnknownType if is unknown
     */
    protected CallSession(int result, int type, int callType, PeerInfo peer, long sessionId,
                          int status, boolean isInComing, boolean isConf, boolean isUnknownType) {
        this.errCode = result;
        this.type = type;
        this.detailsType = callType;
        this.peer = peer;
        this.sessionId = sessionId;
        this.status = status;
        // The creation time is the start point for calcDuration. setOccurDate can move it later.
        this.occurDate = System.currentTimeMillis();
        this.inComing = isInComing;
        this.conf = isConf;
        this.diagnosesResult = 0;
        // This repeats the field initialisers, so a new session always starts with diagnosis
        // result 0 and source 15, whatever the subclass sets before.
        this.diagnosesSrc = 15;
        this.unknownType = isUnknownType;
    }

    /**
     * accept.
     *
     * @param type type
     */
    public void accept(int type) {
        // Only TYPE_AUDIO and TYPE_VIDEO are answered. Any other value, such as TYPE_VIDEO_SHARE,
        // is only logged, and the call stays unanswered.
        switch (type) {
            case TYPE_AUDIO:
                SciLog.logApi(logTag, "accept audio ID:" + sessionId);
                _CallApi.acceptAudioCall(sessionId);
                break;

            case TYPE_VIDEO:
                SciLog.logApi(logTag, "accept video ID:" + sessionId);
                _CallApi.acceptVideoCallX(sessionId);
                break;

            default:
                SciLog.logApi(logTag, "accept invalid ID:" + sessionId);
        }
    }

    /**
     * accept to add video.
     */
    public void acceptAddVideo() {
        SciLog.logApi(logTag, "acceptAddVideo ID:" + sessionId);
        _CallApi.acceptAddingVideoX(sessionId);
    }

    /**
     * Accept the request of video share.
     *
     * @return SdkReturn.
     */
    public int acceptVideoShare() {
        SciLog.logApi(logTag, "acceptVideoShare ID:" + sessionId);
        return _CallApi.acceptVideoShare(sessionId);
    }

    /**
     * Respond to the assist video request.
     *
     * @return SdkReturn.
     */
    public int acceptVideoShareReq() {
        SciLog.logApi(logTag, "acceptVideoShareReq ID:" + sessionId);
        return _CallApi.acceptVideoShareReq(sessionId);
    }

    /**
     * acceptWithExtParas.
     *
     * @param type type
     * @param extPara extPara
     */
    public void acceptWithExtParas(int type, Intent extPara) {
        // The audio branch ignores extPara and answers exactly as accept(TYPE_AUDIO) does. Only
        // the video branch forwards the extra parameters.
        switch (type) {
            case TYPE_AUDIO:
                SciLog.logApi(logTag, "accept audio ID:" + sessionId);
                _CallApi.acceptAudioCall(sessionId);
                break;

            case TYPE_VIDEO:
                SciLog.logApi(logTag, "accept acceptWithExtParas ID:" + sessionId);
                _CallApi.acceptVideoCallWithExtParas(sessionId, extPara);
                break;

            default:
                SciLog.logApi(logTag, "accept invalid ID:" + sessionId);
        }
    }

    /**
     * add streamlabel.
     *
     * @param context context
     * @param type type
     * @return StreamLabel
     */
    public StreamLabel addStrmLabel(Context context, char type) {
        // The id is passed through with no logging, unlike most calls in this class.
        return _CallApi.addStrmLabel(sessionId, context, type);
    }

    /**
     * addVideo.
     */
    public void addVideo() {
        SciLog.logApi(logTag, "addVideo ID:" + sessionId);
        _CallApi.addVideoX(sessionId);
    }

    /**
     * agree add accist video.
     *
     * @return SdkReturn
     */
    public int agreeAddAssistantVideo() {
        SciLog.logApi(logTag, "agreeAddAssistantVideo ID:" + sessionId);
        return SciCall.agreeAddAssistantVideo(sessionId);
    }

    /**
     * assist video Release.
     *
     * @return SdkReturn
     */
    public int assistantVideoRelease() {
        SciLog.logApi(logTag, "assistantVideoRelease ID:" + sessionId);
        return SciCall.assistantVideoRelease(sessionId);
    }

    /**
     * assistant video request.
     *
     * @return SdkReturn
     */
    public int assistantVideoRequest() {
        SciLog.logApi(logTag, "assistantVideoRequest ID:" + sessionId);
        return SciCall.assistantVideoRequest(sessionId);
    }

    /**
     * calcDuration.
     *
     * @return session duration (second)
     */
    protected int calcDuration() {
        // Integer division truncates to whole seconds, so 90 500 ms after occurDate gives 90. The
        // result is cached in duration, and getDuration returns 0 until this method has run at
        // least once.
        duration = (int) ((System.currentTimeMillis() - occurDate) / 1000);
        return duration;
    }

    /**
     * call attended transfer.
     *
     * @param trsfCallId transfer call id
     * @return result
     */
    public int callAttendedTransfer(long trsfCallId) {
        SciLog.logApi(logTag, "callAttendedTransfer ID:" + sessionId + " dwTrsfCallId:" +
                trsfCallId);
        return _CallApi.callAttendedTransfer(sessionId, trsfCallId);
    }

    /**
     * callSendInfo.
     *
     * @param infoBodyType infoBodyType
     * @param infoBodyMinorType infoBodyMinorType
     * @param body body
     * @return result
     */
    public int callSendInfo(int infoBodyType, int infoBodyMinorType, String body) {
        SciLog.logApi(logTag, "callSendInfo ID:" + sessionId + " bodyType:" +
                infoBodyType);
        return SciCall.callSendInfo(sessionId, infoBodyType, infoBodyMinorType,
                body);
    }

    /**
     * 呼叫是否支持辅流
     *
     * @param assisFlag is Assistant
     * @return SdkReturn
     */
    public int callSupportAssistant(char assisFlag) {

        return SciCall.callSupportAssistant(sessionId, assisFlag);
    }

    /**
     * call unattended transfer.
     *
     * @param number number
     * @return result
     */
    public int callUnattendedTransfer(String number) {
        SciLog.logApi(logTag, "callUnattendedTransfer ID:" + sessionId + " number:" +
                number);
        return _CallApi.callUnattendedTransfer(sessionId, number);
    }

    /**
     * close local video.
     *
     * @return result
     */
    public int closeLocalVideo() {
        SciLog.logApi(logTag, "closeLocalVideo ID:" + sessionId);
        return _CallApi.closeLocalVideo(sessionId);
    }

    /**
     * disagree add assistant video.
     *
     * @return SdkReturn
     */
    public int disagreeAddAssistantVideo() {
        SciLog.logApi(logTag, "disagreeAddAssistantVideo ID:" + sessionId);
        return SciCall.disagreeAddAssistantVideo(sessionId);
    }

    /**
     * The equals method.
     *
     * @param other_ CallSession Object
     * @return the boolean value
     */
    public boolean equals(CallSession other_) {
        // Identity is the session id alone, so two instances with different peer, status or type
        // still compare equal. A null argument gives false.
        return null == other_ ? false : (sessionId == other_.getSessionId());
    }

    /**
     * getAssistVideoQos.
     *
     * @return VideoQosInfo
     */
    public VideoQosInfo getAssistVideoQos() {
        VideoQosInfo videoQos = new VideoQosInfo();
        // The stack fills a one-element array supplied by the caller, so slot 0 is pre-filled with
        // an empty object. If the stack leaves the slot null, the method returns null rather than
        // an empty VideoQosInfo. Callers must handle null.
        SciCallVideoQosInfo[] scCallVideoQos = new SciCallVideoQosInfo[1];
        scCallVideoQos[0] = new SciCallVideoQosInfo();
        // The session id is passed as int here, unlike most other calls in this class, which pass
        // the long.
        SciCall.getAssistVideoQoS((int) sessionId,
                scCallVideoQos);
        if (scCallVideoQos[0] == null) {
            LogApi.e("V2OIP", "CallSession getVideoQos scCallVideoQos is empty");
            videoQos = null;
        } else {
            videoQos.setDelay(scCallVideoQos[0].delay);
            videoQos.setJitter(scCallVideoQos[0].jitter);
            videoQos.setLostRatio(scCallVideoQos[0].lostRatio);
            videoQos.setSendLostRatio(scCallVideoQos[0].sendLostRatio);
            videoQos.setRecvBitRate(scCallVideoQos[0].recvBitRate);
            videoQos.setSendBitRate(scCallVideoQos[0].sendBitRate);
            videoQos.setRecvFramRate(scCallVideoQos[0].recvFramRate);
            videoQos.setSendFramRate(scCallVideoQos[0].sendFramRate);
            videoQos.setSendResWidth(scCallVideoQos[0].sendResWidth);
            videoQos.setSendResHeight(scCallVideoQos[0].sendResHeight);
            videoQos.setRecvResWidth(scCallVideoQos[0].recvResWidth);
            videoQos.setRecvResHeight(scCallVideoQos[0].recvResHeight);
            videoQos.setCodec(scCallVideoQos[0].codec);
        }
        return videoQos;
    }

    /**
     * getAudioQos.
     *
     * @return AudioQosInfo
     */
    public AudioQosInfo getAudioQos() {
        AudioQosInfo audioQos = new AudioQosInfo();
        // This uses the same one-slot out-parameter pattern as the video QoS methods. A null slot
        // after the call makes this method return null.
        SciCallAudioQosInfo[] scCallAudioQos = new SciCallAudioQosInfo[1];
        scCallAudioQos[0] = new SciCallAudioQosInfo();
        SciCall.getAudioQoS((int) sessionId, scCallAudioQos);
        if (scCallAudioQos[0] == null) {
            LogApi.e("V2OIP", "CallSession getAudioQos scCallAudioQos is empty");
            audioQos = null;
        } else {
            audioQos.setDelay(scCallAudioQos[0].delay);
            audioQos.setJitter(scCallAudioQos[0].jitter);
            audioQos.setLostRatio(scCallAudioQos[0].lostRatio);
            audioQos.setSendLostRatio(scCallAudioQos[0].sendLostRatio);
            audioQos.setRecvBitRate(scCallAudioQos[0].recvBitRate);
            audioQos.setSendBitRate(scCallAudioQos[0].sendBitRate);
            audioQos.setCodec(scCallAudioQos[0].codec);
        }
        return audioQos;
    }

    /**
     * get callInfo by int type.
     *
     * @param iType type
     * @return result
     */
    public int getCallInfoInt(int iType) {
        // The iType values are the TYPE_CALL_INFO_* constants. The X/Y resolution keys share the
        // values 26 and 27 with TYPE_VIDEO_INFO_H264_X_RES and TYPE_VIDEO_INFO_H264_Y_RES.
        return SciCall.callGetInfoInt(this.sessionId, iType);
    }

    /**
     * get callinfo by string type.
     *
     * @param iType type
     * @return result
     */
    public String getCallInfoStr(int iType) {
        return SciCall.callGetInfoStr(this.sessionId, iType);
    }

    /**
     * callVideo information.
     *
     * @param iType type
     * @return result
     */
    public int getCallvideoInfo(int iType) {
        return SciCall.callVideoGetInfo(this.sessionId, iType);
    }

    /**
     * getCurrH264Profile.
     *
     * @return String
     */
    public String getCurrH264Profile() {
        // The profile comes back as an int and is returned as its decimal string, so a stack
        // result of 66 becomes "66".
        int result = SciCall.getCurrH264Profile((int) sessionId);
        return String.valueOf(result);
    }

    /**
     * getDetailsType.
     *
     * @return int
     */
    public int getDetailsType() {
        return detailsType;
    }

    /**
     * getDiagnosesResult.
     *
     * @return int
     */
    public int getDiagnosesResult() {
        return diagnosesResult;
    }

    /**
     * getDiagnosesSrc.
     *
     * @return int
     */
    public int getDiagnosesSrc() {
        return diagnosesSrc;
    }

    /**
     * get duration.
     *
     * @return session duration (second)
     */
    public int getDuration() {
        return duration;
    }

    /**
     * getErrCode.
     *
     * @return int
     */
    public int getErrCode() {
        return errCode;
    }

    /**
     * getFeatureCapsUri.
     *
     * @return String
     */
    public String getFeatureCapsUri() {
        return featureCapsUri;
    }

    /**
     * getHistoryInfoNumList.
     *
     * @return List
     */
    public List<String> getHistoryInfoNumList() {
        // The stored list is returned as is. It is null until setHistoryInfoNumList is called.
        return historyInfoNumList;
    }

    /**
     * getOccurDate.
     *
     * @return long
     */
    public long getOccurDate() {
        return occurDate;
    }

    /**
     * get participant by peer.
     *
     * @param peer peer
     * @return ConfParticipant
     */
    public ConfParticipant getParticipant(String peer) {
        return ConferenceApi.getConfParticipant(peer);
    }

    /**
     * get participant list.
     *
     * @return List
     */
    public List<ConfParticipant> getParticipantList() {
        return ConferenceApi.getConfParticipantList();
    }

    /**
     * get PeerInfo.
     *
     * @return PeerInfo
     */
    public PeerInfo getPeer() {
        return peer;
    }

    /**
     * get peer user agent info by parameter.
     *
     * @param parameter parameter
     * @return String
     */
    public String getPeerUserAgentInfoByParameter(String parameter) {
        String ret = null;
        // An empty or null parameter, or any key other than the three GET_PEER_USER_AGENT_*
        // constants, returns null after logging. Callers cannot tell these cases apart from a
        // stack that returns null.
        if (TextUtils.isEmpty(parameter)) {
            LogApi.e("V2OIP", "CallSession getPeerUserAgentInfoByParameter parameter is empty");
        } else if (GET_PEER_USER_AGENT_PRODUCT_NAME.equals(parameter)) {
            ret = SciCall.getPeerProductName(sessionId);
        } else if (GET_PEER_USER_AGENT_PRODUCT_VERSION.equals(parameter)) {
            ret = SciCall.getPeerProductVer(sessionId);
        } else if (GET_PEER_USER_AGENT_PRODUCT_COMMENT.equals(parameter)) {
            ret = SciCall.getPeerProductComment(sessionId);
        } else {
            LogApi.e("V2OIP", "CallSession getPeerUserAgentInfoByParameter parameter is invalid");
        }
        return ret;
    }

    /**
     * getQ850Cause.
     *
     * @return long
     */
    public long getQ850Cause() {
        return q850Cause;
    }

    /**
     * getReasonText.
     *
     * @return String
     */
    public String getReasonText() {
        return reasonText;
    }

    /**
     * getRefferredByUri.
     *
     * @return String
     */
    public String getRefferredByUri() {
        return referredByUri;
    }

    /**
     * get session id.
     *
     * @return long
     */
    public long getSessionId() {
        return sessionId;
    }

    /**
     * getSipCause.
     *
     * @return long
     */
    public long getSipCause() {
        return sipCause;
    }

    /**
     * getSipContent.
     *
     * @param type type
     * @return String
     */
    public String getSipContent(int type) {
        String ret = null;
        // Unrecognised content types fall through to default and return null. The case values are
        // the chained SIP_CONTENT_TYPE_* constants 0 to 5, so renumbering those constants changes
        // which header each caller receives.
        switch (type) {
            case SIP_CONTENT_TYPE_PAI_URI:
                ret = SciCall.getSipPeerAsstUri(sessionId);
                break;
            case SIP_CONTENT_TYPE_FROM_URI:
                ret = SciCall.getSipPeerFromUri(sessionId);
                break;
            case SIP_CONTENT_TYPE_CONF_INFO:
                ret = SciCall.getPeerConfInfo(sessionId);
                break;
            case SIP_CONTENT_TYPE_PAI_SIP_URI:
                ret = SciCall.getSipPeerAsstSipUri(sessionId);
                break;
            case SIP_CONTENT_TYPE_P_ASSERTED_SERVICE:
                ret = SciCall.getSipPeerAssertServiceId(sessionId);
                break;
            case SIP_CONTENT_TYPE_AC_GEN_VAL:
                ret = SciCall.getSipPeerACGenVal(sessionId);
                break;
            default:
        }
        return ret;
    }

    /**
     * getSipStatusCode.
     *
     * @return long
     */
    public long getSipStatusCode() {
        return sipStatusCode;
    }

    /**
     * get call status.
     *
     * @return the int value
     */
    public int getStatus() {
        return status;
    }

    /**
     * getType.
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * getVideoQos.
     *
     * @return VideoQosInfo
     */
    public VideoQosInfo getVideoQos() {
        VideoQosInfo videoQos = new VideoQosInfo();
        SciCallVideoQosInfo[] scCallVideoQos = new SciCallVideoQosInfo[1];
        scCallVideoQos[0] = new SciCallVideoQosInfo();
        // This uses the same one-slot out-parameter pattern as getAssistVideoQos, but queries the
        // main video stream instead of the assist stream. It returns null when the stack clears
        // the slot.
        SciCall.getVideoQoS((int) sessionId, scCallVideoQos);
        if (scCallVideoQos[0] == null) {
            LogApi.e("V2OIP", "CallSession getVideoQos scCallVideoQos is empty");
            videoQos = null;
        } else {
            videoQos.setDelay(scCallVideoQos[0].delay);
            videoQos.setJitter(scCallVideoQos[0].jitter);
            videoQos.setLostRatio(scCallVideoQos[0].lostRatio);
            videoQos.setSendLostRatio(scCallVideoQos[0].sendLostRatio);
            videoQos.setRecvBitRate(scCallVideoQos[0].recvBitRate);
            videoQos.setSendBitRate(scCallVideoQos[0].sendBitRate);
            videoQos.setRecvFramRate(scCallVideoQos[0].recvFramRate);
            videoQos.setSendFramRate(scCallVideoQos[0].sendFramRate);
            videoQos.setSendResWidth(scCallVideoQos[0].sendResWidth);
            videoQos.setSendResHeight(scCallVideoQos[0].sendResHeight);
            videoQos.setRecvResWidth(scCallVideoQos[0].recvResWidth);
            videoQos.setRecvResHeight(scCallVideoQos[0].recvResHeight);
            videoQos.setCodec(scCallVideoQos[0].codec);
        }
        return videoQos;
    }

    /**
     * getWarningText.
     *
     * @return String
     */
    public String getWarningText() {
        return warningText;
    }

    /**
     * hide video window.
     *
     */
    public void hideVideoWindow() {
        SciLog.logApi(logTag, "hideVideoWindow ID:" + sessionId);
        _CallApi.hideVideoWindow(sessionId);
    }

    /**
     * hold the voice call.
     */
    public void hold() {
        SciLog.logApi(logTag, "hold ID:" + sessionId);
        SciCall.audioHold(sessionId);
    }

    /**
     * increaseSpeedVideo.
     *
     * @return int
     */
    public int increaseSpeedVideo() {
        SciLog.logApi(logTag, "increaseSpeedVideo ID:" + sessionId);
        return _CallApi.increaseSpeedVideo(sessionId);
    }

    /**
     * inviteParticipant.
     *
     * @param sessionList session list
     * @param peerlist peer list
     * @param param param
     * @return int
     */
    public int inviteParticipant(List<CallSession> sessionList, List<String> peerlist, Intent param) {
        // The method returns 0 when confInvite succeeds and 1 otherwise. Stack error codes are not
        // passed through.
        int ret = 0;

        SciLog.logApi(logTag, "inviteParticipant enter");

        List<String> peerNumList = new ArrayList<String>();

        List<CallSession> newSessionList = new ArrayList<CallSession>();

        // Null entries and this call's own session are dropped, so the conference call never
        // invites itself.
        if (sessionList != null && sessionList.size() > 0) {
            for (int i = 0; i < sessionList.size(); i++) {
                if (sessionList.get(i) == null) {
                    continue;
                }

                if (sessionList.get(i).getSessionId() == this.getSessionId()) {
                    continue;
                }

                newSessionList.add(sessionList.get(i));
            }
        }

        // This stays null when no other sessions qualify, and peers stays null when peerlist is
        // null or empty. Both may reach confInvite as null.
        long[] sessionId = null;
        if (newSessionList.size() > 0) {
            sessionId = new long[newSessionList.size()];
            for (int i = 0; i < sessionId.length; i++) {
                if (newSessionList.get(i) != null &&
                        newSessionList.get(i).getPeer() != null) {
                    // Only sessions with a non-null peer get their id written and their number
                    // collected.
                    sessionId[i] = newSessionList.get(i).getSessionId();

                    // 如果存在呼叫中的则设置为inviting状态
                    String peerNum = newSessionList.get(i).getPeer().getNumber();
                    SciLog.logApi(logTag, "inviteParticipant peerNum in call: " + peerNum);
                    // The numbers of in-call sessions and of the plain peer list are collected
                    // together. Every one of them is marked inviting only after confInvite
                    // succeeds.
                    peerNumList.add(peerNum);
                }
            }
        }

        String[] peers = null;
        if (peerlist != null && peerlist.size() > 0) {
            peers = new String[peerlist.size()];
            for (int i = 0; i < peers.length; i++) {
                peers[i] = peerlist.get(i);

                // Plain peers go into both the array sent to the stack and the list used for
                // marking inviting status.
                peerNumList.add(peerlist.get(i));
            }
        }

        // A non-zero result from the stack maps to 1 and leaves every participant status
        // untouched. Zero maps to 0.
        if (0 != SciCall.confInvite(this.sessionId, sessionId, peers)) {
            SciLog.logApi(logTag, "inviteParticipant confInvite failed");
            ret = 1;
        } else {
            for (int i = 0; i < peerNumList.size(); i++) {
                // Statuses are updated by number, in list order: in-call sessions first, then the
                // peer list.
                ConferenceApi.setPartpStatusInviting(peerNumList.get(i));
            }
        }

        return ret;
    }

    /**
     * check if the call can add video.
     *
     * @return the boolean value
     */
    public boolean isAbleToAddVideo() {

        // Each of these capability checks queries the stack live for this session id rather than
        // using the cached status field.
        return SciCall.canAddVideo(sessionId);
    }

    public boolean isAbleToHold() {
        return SciCall.canHold(sessionId);
    }

    public boolean isAbleToUnhold() {
        return SciCall.canUnHold(sessionId);
    }

    public boolean isAutoAnswer() {
        return autoAnswer;
    }

    public boolean isConf() {
        return conf;
    }

    /**
     * This holds the direction given at construction or through setInComing. It is independent of
     * the detailsType incoming/outgoing variants.
     */
    protected boolean isInComing() {
        return inComing;
    }

    public boolean isNurse() {
        return nurse;
    }

    protected boolean isTerminatedByPeer() {
        return terminatedByPeer;
    }

    public boolean isUnknowType() {
        return unknownType;
    }

    public boolean isWithEarlyMedia() {
        return withEarlyMedia;
    }

    /**
     * Kick out one participant(s) from conference call.
     *
     * @param peers_ participants, each item should be full SIP URI, empty string or null means all participants
     * @param param_ reserve param, set null
     * @return 0 on success, 1 on failure
     */
    public int kickParticipant(List<String> peers_, Intent param_) {
        // The method returns 0 on success and 1 on failure. Stack error codes are not passed
        // through.
        int ret = 0;

        SciLog.logApi(logTag, "kickParticipant entered");

        String[] peer = null;
        List<String> kickOutList = new ArrayList<String>();

        // A null or empty list sends a null array to confKickUser. Per the doc above, that means
        // all participants. In that case kickOutList stays empty, so no participant is marked as
        // kicking.
        if (peers_ != null && peers_.size() > 0) {
            peer = new String[peers_.size()];
            for (int i = 0; i < peer.length; i++) {
                peer[i] = peers_.get(i);
                kickOutList.add(peers_.get(i));
            }
        }

        // Participant status changes to kicking only after the stack accepts the request. A
        // failure returns 1 and changes nothing.
        if (0 != SciCall.confKickUser(sessionId, peer)) {
            SciLog.logApi(logTag, "kickParticipant confKickUser failed");
            ret = 1;
        } else {
            for (int i = 0; i < kickOutList.size(); i++) {
                ConferenceApi.setPartpStatusKicking(kickOutList.get(i));
            }
        }

        return ret;
    }

    /**
     * mute the voice call.
     *
     */
    public void mute() {
        SciLog.logApi(logTag, "mute ID:" + sessionId);
        // Muting stops the call's audio through audioStop. pauseAudio uses stopAudioSend instead,
        // so the two are undone by different methods: unMute and resumeAudio respectively.
        SciCall.audioStop(sessionId);
    }

    /**
     * open local video.
     *
     * @return the open video result.
     */
    public int openLocalVideo() {
        SciLog.logApi(logTag, "openLocalVideo ID:" + sessionId);
        return _CallApi.openLocalVideo(sessionId);
    }

    /**
     * optAudioRes.
     *
     * @param operation operation
     * @return int
     */
    public int optAudioRes(int operation) {
        SciLog.logApi(logTag, "optAudioRes ID:" + sessionId + " , operation:" +
                operation);
        return SciCall.optAudioRes(sessionId, operation);
    }

    /**
     * pause the audio of the call.
     * @return the pause audio result
     */
    public int pauseAudio() {
        SciLog.logApi(logTag, "pauseAudio ID:" + sessionId);
        // The matching resume is resumeAudio, which calls startAudioSend. unMute does not undo
        // this.
        return SciCall.stopAudioSend(sessionId);
    }

    /**
     * prepare video.
     *
     */
    public void prepareVideo() {
        SciLog.logApi(logTag, "prepareVideo ID:" + sessionId);
        _CallApi.prepareVideo(sessionId);
    }

    /**
     * reject to add video.
     *
     */
    public void rejectAddVideo() {
        SciLog.logApi(logTag, "rejectAddVideo ID:" + sessionId);
        _CallApi.rejectAddingVideo(sessionId);
    }

    /**
     * Remove video stream label.
     *
     * @param strmLbl stream label
     * @param type type
     */
    public void removeStrmLabel(StreamLabel strmLbl, char type) {
        // This pairs with addStrmLabel. It uses the same type character that the label was added
        // with.
        _CallApi.rmvStrmLabel(sessionId, strmLbl, type);
    }

    /**
     * removeVideo.
     *
     */
    public void removeVideo() {
        SciLog.logApi(logTag, "removeVideo ID:" + sessionId);
        _CallApi.removeVideo(sessionId);
    }

    /**
     * restartAudioPlay.
     *
     * @return int
     */
    public int restartAudioPlay() {
        SciLog.logApi(logTag, "restartAudioPlay ID:" + sessionId);
        return SciCall.RestartPlayAudioSend(sessionId);
    }

    /**
     * resume the audio of the call.
     * @return the paused audio result
     */
    public int resumeAudio() {
        SciLog.logApi(logTag, "resumeAudio ID:" + sessionId);
        return SciCall.startAudioSend(sessionId);
    }

    /**
     * Get ring type.
     *
     * @return ring type
     */
    public int ringType() {
        return ringType;
    }

    /**
     * sendDtmf.
     *
     * @param dtmf dtmf
     */
    public void sendDtmf(String dtmf) {
        SciLog.logApi(logTag, "sendDtmf ID:" + sessionId + " dtmf:" + dtmf);
        // The whole DTMF string is handed to the stack in one call. It is not split here.
        _CallApi.sendDtmf(sessionId, dtmf);
    }

    /**
     * setAutoAnswer.
     *
     * @param auto auto
     */
    protected void setAutoAnswer(boolean auto) {
        autoAnswer = auto;
    }

    /**
     * setDiagnosesResult.
     *
     * @param result result
     */
    protected void setDiagnosesResult(int result) {
        this.diagnosesResult = result;
    }

    /**
     * setDiagnosesSrc.
     *
     * @param src src
     */
    protected void setDiagnosesSrc(int src) {
        this.diagnosesSrc = src;
    }

    /**
     * setErrCode.
     *
     * @param errCode errCode
     */
    protected void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * setFeatureCapsUri.
     *
     * @param featureCapsUri featureCapsUri
     */
    protected void setFeatureCapsUri(String featureCapsUri) {
        this.featureCapsUri = featureCapsUri;
    }

    /**
     * setHistoryInfoNumList.
     *
     * @param historyInfoNumList historyInfoNumList
     */
    protected void setHistoryInfoNumList(List<String> historyInfoNumList) {
        // The list reference is kept, not copied, so later changes made by the caller show through
        // getHistoryInfoNumList.
        this.historyInfoNumList = historyInfoNumList;
    }

    /**
     * setInComing.
     *
     * @param isInComing isInComing
     */
    protected void setInComing(boolean isInComing) {
        this.inComing = isInComing;
    }

    /**
     * setIsConf.
     *
     * @param conf conf
     */
    protected void setIsConf(boolean conf) {
        this.conf = conf;
    }

    /**
     * setIsUnknowType.
     *
     * @param unknowType unknowType
     */
    protected void setIsUnknowType(boolean unknowType) {
        this.unknownType = unknowType;
    }

    /**
     * setNurse.
     *
     * @param nurse nurse
     */
    protected void setNurse(boolean nurse) {
        this.nurse = nurse;
    }

    /**
     * setOccurDate.
     *
     * @param occurDate occurDate
     */
    protected void setOccurDate(long occurDate) {
        this.occurDate = occurDate;
    }

    /**
     * setOriginType.
     *
     * @param detailsType detailsType
     */
    protected void setOriginType(int detailsType) {
        // This overwrites detailsType, the value getDetailsType returns, which is initially the
        // constructor's callType.
        this.detailsType = detailsType;
    }

    /**
     * setPeer.
     *
     * @param peer peer
     */
    protected void setPeer(PeerInfo peer) {
        this.peer = peer;
    }

    /**
     * setQ850Cause.
     *
     * @param q850Cause q850Cause
     */
    protected void setQ850Cause(long q850Cause) {
        this.q850Cause = q850Cause;
    }

    /**
     * setReasonText.
     *
     * @param reasonText reasonText
     */
    protected void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    /**
     * setReferredByUri.
     *
     * @param referredByUri referredByUri
     */
    protected void setReferredByUri(String referredByUri) {
        this.referredByUri = referredByUri;
    }

    /**
     * setRingtype.
     *
     * @param type type
     */
    protected void setRingtype(long type) {
        // The session id is narrowed to int before the alert-info lookup. Only the values 8 to 13
        // change ringType. Any other result keeps the previous ringType, which is 0 on a new
        // session, so 10 yields 3 and 7 leaves it unchanged.
        int temRingType = SciCall.getAlertInfoType((int) type);

        // alert info types 8..13 map to ring types 1..6
        if (8 == temRingType) {
            ringType = 1;
        } else if (9 == temRingType) {

            ringType = 2;

        } else if (10 == temRingType) {

            ringType = 3;

        } else if (11 == temRingType) {

            ringType = 4;

        } else if (12 == temRingType) {

            ringType = 5;

        } else if (13 == temRingType) {

            ringType = 6;
        }
    }

    /**
     * setSessionId.
     *
     * @param sessionId sessionId
     */
    protected void setSessionId(long sessionId) {
        // Changing the id redirects every later stack call made by this object, and also changes
        // equals results.
        this.sessionId = sessionId;
    }

    /**
     * setSipCause.
     *
     * @param sipCause sipCause
     */
    protected void setSipCause(long sipCause) {
        this.sipCause = sipCause;
    }

    /**
     * setSipStatusCode.
     *
     * @param sipStatusCode sipStatusCode
     */
    protected void setSipStatusCode(long sipStatusCode) {
        this.sipStatusCode = sipStatusCode;
    }

    /**
     * set call status.
     *
     * @param status the status value
     */
    protected void setStatus(int status) {
        this.status = status;
    }

    /**
     * setType.
     *
     * @param type type
     */
    protected void setType(int type) {
        this.type = type;
    }

    /**
     * setWarningText.
     *
     * @param warningText warningText
     */
    protected void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    /**
     * setWithEarlyMedia.
     *
     * @param withEarlyMedia withEarlyMedia
     */
    protected void setWithEarlyMedia(boolean withEarlyMedia) {
        this.withEarlyMedia = withEarlyMedia;
    }

    /**
     * show video window.
     *
     */
    public void showVideoWindow() {
        SciLog.logApi(logTag, "showVideoWindow ID:" + sessionId);
        _CallApi.showVideoWindow(sessionId);
    }

    /**
     * Start display static picture.
     *
     * @param pictureLocalPath picture local path
     * @param type type
     * @param isWatermark isWatermark
     */
    public void startDisplayStaticPicture(String pictureLocalPath, int type, int isWatermark) {
        SciLog.logApi(logTag, "startDisplayStaticPicture ID:" + sessionId);
        // isWatermark is passed as an int flag, unchanged.
        _CallApi.startDisplayStaticPicture(sessionId,
                pictureLocalPath, type, isWatermark);
    }

    /**
     * stop alerting when the call is ring.
     *
     */
    public void stopAlerting() {
        SciLog.logApi(logTag, "stopAlerting ID:" + sessionId);
        // No session id is passed here, so the stop is not limited to this call's ringing.
        _CallApi.handleVolumeChanged();
    }

    /**
     * Stop display static picture.
     */
    public void stopDisplayStaticPicture() {
        SciLog.logApi(logTag, "stopDisplayStaticPicture ID:" + sessionId);
        _CallApi.stopDisplayStaticPicture(sessionId);
    }

    /**
     * Stop request of video share.
     *
     * @return SdkReturn.
     */
    public int termVideoShare() {
        SciLog.logApi(logTag, "termVideoShare ID:" + sessionId);
        // This sends the same stack request as termVideoShareReq, with the same zero argument.
        return SciCall.term(sessionId, 0L);
    }

    /**
     * Stop request of assist video.
     *
     * @return SdkReturn
     */
    public int termVideoShareReq() {
        SciLog.logApi(logTag, "termVideoShareReq ID:" + sessionId);
        // This is identical to termVideoShare. Both end the share through SciCall.term with 0L.
        return SciCall.term(sessionId, 0L);
    }

    /**
     * terminate the call.
     *
     */
    public void terminate() {
        SciLog.logApi(logTag, "terminate ID:" + sessionId);
        // The flag is cleared before the stack is asked to end the call. That way
        // isTerminatedByPeer reads false for a local hang-up even if the end event arrives during
        // the call. The flag starts true, so any session not ended through this method reports a
        // peer termination.
        terminatedByPeer = false;
        _CallApi.terminateCall(sessionId);
    }

    /**
     * unHold the voice call.
     */
    public void unHold() {
        SciLog.logApi(logTag, "unHold ID:" + sessionId);
        SciCall.audioUnHold(sessionId);
    }

    /**
     * unMute the voice call.
     *
     */
    public void unMute() {
        SciLog.logApi(logTag, "unMute ID:" + sessionId);
        SciCall.audioStart(sessionId);
    }

    /**
     * update direct.
     *
     * @param direct direct
     * @return SdkReturn
     */
    public int updateDirect(int direct) {
        SciLog.logApi(logTag, "updateDirect ID:" + sessionId + " cameraStatus:" +
                direct);
        // The log calls the argument a camera status. It is forwarded unchanged.
        return _CallApi.callUpdateDirect(sessionId, direct);
    }
}
