/*
 * Exposes a native call library to Java as one static class of constants and methods. The
 * constants are plain ints and longs passed to or compared with native results: call states, call
 * types, service operation codes, extension-parameter ids, meeting info element ids and
 * configuration keys. initial() loads four libraries through SciSys and then runs the native init,
 * so it comes before the other natives. Calls are named by long ids, and new ids come back through
 * one-element long arrays. term() is the one deferred path: it hides local video at once and posts
 * a message to a static Handler, which later calls termX with the stored id and cookie.
 */
package com.huawei.sci;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SciCall {
    /**
     * These six pattern values (8 to 13) reuse numbers that other groups below also use, such as
     * SCI_CALL_ACTIVE_CFNRC at 8, so a value only has meaning at the argument or result it is used
     * with.
     */
    public static final int SCI_CALL_TYPE_PATTERN1 = 8;
    public static final int SCI_CALL_TYPE_PATTERN2 = 9;
    public static final int SCI_CALL_TYPE_PATTERN3 = 10;
    public static final int SCI_CALL_TYPE_PATTERN4 = 11;
    public static final int SCI_CALL_TYPE_PATTERN5 = 12;
    public static final int SCI_CALL_TYPE_PATTERN6 = 13;
    /**
     * STATUS_* values are spread through the class; in order the full set is IDLE 0, BOOKED 1,
     * WAITING 2, CALLING 3, INCOMING 4, ALERTING 5, ANSWERING 6, TALKING 7, TERMING 8 and TERMED
     * 9, the int range getCallStatus results can be compared against.
     */
    public static final int STATUS_BOOKED = 1;
    public static final int STATUS_CALLING = 3;
    public static final int STATUS_TERMED = 9;
    public static final int STATUS_ANSWERING = 6;
    /**
     * Activate and deactivate codes come in pairs: SCI_CALL_ACTIVE_CW, declared further down, is 0
     * and pairs with this 1, and from CFU on each ACTIVE code is even with its DEACTIVE code one
     * higher, ending at COLR with 22 and 23.
     */
    public static final int SCI_CALL_DEACTIVE_CW = 1;
    public static final int SCI_CALL_ACTIVE_CFU = 2;
    public static final int SCI_CALL_DEACTIVE_CFU = 3;
    public static final int SCI_CALL_ACTIVE_CFB = 4;
    public static final int SCI_CALL_DEACTIVE_CFB = 5;
    public static final int SCI_CALL_ACTIVE_CFNRY = 6;
    public static final int SCI_CALL_DEACTIVE_CFNRY = 7;
    public static final int SCI_CALL_ACTIVE_CFNRC = 8;
    public static final int SCI_CALL_DEACTIVE_CFNRC = 9;
    public static final int SCI_CALL_ACTIVE_CFNL = 10;
    public static final int SCI_CALL_DEACTIVE_CFNL = 11;
    public static final int SCI_CALL_ACTIVE_CFNLVM = 12;
    public static final int SCI_CALL_DEACTIVE_CFNLVM = 13;
    public static final int SCI_CALL_ACTIVE_CLIP = 14;
    public static final int SCI_CALL_DEACTIVE_CLIP = 15;
    public static final int SCI_CALL_ACTIVE_CLIR = 16;
    public static final int SCI_CALL_DEACTIVE_CLIR = 17;
    public static final int SCI_CALL_ACTIVE_CNIR = 18;
    public static final int SCI_CALL_DEACTIVE_CNIR = 19;
    public static final int SCI_CALL_ACTIVE_COLP = 20;
    public static final int SCI_CALL_DEACTIVE_COLP = 21;
    public static final int SCI_CALL_ACTIVE_COLR = 22;
    public static final int SCI_CALL_DEACTIVE_COLR = 23;
    /**
     * Extension-parameter ids cover 0 to 4 here, 5 to 8 further down (term reason, call type,
     * service type, nurse) and 9 here; getExtPara takes such an int id and fills an int array.
     */
    public static final int SCI_CALL_EXT_PARA_LOCAL_AUDIO_IP = 0;
    public static final int SCI_CALL_EXT_PARA_LOCAL_AUDIO_PORT = 1;
    public static final int SCI_CALL_EXT_PARA_LOCAL_VIDEO_IP = 2;
    public static final int SCI_CALL_EXT_PARA_LOCAL_VIDEO_PORT = 3;
    public static final int SCI_CALL_EXT_PARA_AUDIO_URI_FORMAT = 4;
    public static final int SCI_CALL_EXT_PARA_CONF_MULTISTRM = 9;
    /**
     * Call type values 0 to 3, in the int range returned by getCallType.
     */
    public static final int TYPE_AUDIO_CALL = 0;
    public static final int TYPE_VIDEO_CALL = 1;
    public static final int TYPE_VIDEO_SHARE = 2;
    public static final int TYPE_CONF_CALL = 3;
    /**
     * Status codes skip 3: normal 0, not available 1, busy 2, camera failed 4.
     */
    public static final int STATCODE_NORMAL = 0;
    public static final int STATCODE_NOT_AVAILABLE = 1;
    public static final int STATCODE_BUSY = 2;
    public static final int STATCODE_CAMERA_FAILED = 4;
    public static final int STATUS_ALERTING = 5;
    /**
     * Display type values for setVideoDisplayType's int argument.
     */
    public static final int VIDEO_DISPLAY_TYPE_BORDER = 0;
    public static final int VIDEO_DISPLAY_TYPE_CLIP = 1;
    /**
     * Rotations are given in degrees, in steps of 90, matching the int rotate argument of
     * setVideoCameraRotate and setVideoRenderRotate.
     */
    public static final int VIDEO_CAMERA_ROTATE_0 = 0;
    public static final int VIDEO_CAMERA_ROTATE_90 = 90;
    public static final int VIDEO_CAMERA_ROTATE_180 = 180;
    public static final int VIDEO_CAMERA_ROTATE_270 = 270;
    /**
     * Meeting info element ids form two blocks: meeting-wide items 0 to 17, then attendee items
     * starting at 50 up to the attendee count at 58, leaving 18 to 49 unassigned here.
     */
    public static final int EN_CALL_MEETING_XEVNT_IE_START_TIME = 0;
    public static final int EN_CALL_MEETING_XEVNT_IE_TIME_ZONE = 1;
    public static final int EN_CALL_MEETING_XEVNT_IE_TIME_LENGTH = 2;
    public static final int EN_CALL_MEETING_XEVNT_IE_SIZE = 3;
    public static final int EN_CALL_MEETING_XEVNT_IE_SUBJECT = 4;
    public static final int EN_CALL_MEETING_XEVNT_IE_MEDIA_TYPE = 5;
    public static final int EN_CALL_MEETING_XEVNT_IE_LANGUAGE = 6;
    public static final int EN_CALL_MEETING_XEVNT_IE_ENCRYPT_TYPE = 7;
    public static final int EN_CALL_MEETING_XEVNT_IE_IS_AUTO_INVITE = 8;
    public static final int EN_CALL_MEETING_XEVNT_IE_IS_ALLOW_RECORD = 9;
    public static final int EN_CALL_MEETING_XEVNT_IE_USER_TYPE = 10;
    public static final int EN_CALL_MEETING_XEVNT_IE_IS_AUTO_PROLONG = 11;
    public static final int EN_CALL_MEETING_XEVNT_IE_IS_AUTO_RECORD = 12;
    public static final int EN_CALL_MEETING_XEVNT_IE_IS_WAIT_CHAIRMAN = 13;
    public static final int EN_CALL_MEETING_XEVNT_IE_IS_CYCLE_TYPE = 14;
    public static final int EN_CALL_MEETING_XEVNT_IE_SCHEDULER_NAME = 15;
    public static final int EN_CALL_MEETING_XEVNT_IE_IMAGE_TYPE = 16;
    public static final int EN_CALL_MEETING_XEVNT_IE_SWITCH_MODE = 17;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_NAME = 50;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_NUMBER = 51;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_LEFTNUMBER = 52;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_RIGHTNUMBER = 53;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_SMSNUMBER = 54;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_EMAIL = 55;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_ROLE = 56;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_ACCOUNTID = 57;
    public static final int EN_CALL_MEETING_XEVNT_IE_ATTENDEE_COUNT = 58;
    public static final int SCI_CALL_EXT_PARA_CALL_TERM_REASON = 5;
    public static final int SCI_CALL_EXT_PARA_CALL_CALL_TYPE = 6;
    public static final int SCI_CALL_EXT_PARA_SRV_TYPE = 7;
    public static final int SCI_CALL_EXT_PARA_NURSE = 8;
    /**
     * Declared as long, unlike the int constants around it; 200 is the SIP success status code.
     */
    public static final long EN_SCI_CALL_SIP_REASON_CODE_OK = 200L;
    public static final int EN_MTC_CALL_EXPARA_BASE1 = 1;
    public static final int EN_MTC_CALL_EXPARA_BASE2 = 2;
    /**
     * Name, number and URI limits are all 128.
     */
    public static final int MAX_NAME_LEN = 128;
    public static final int MAX_NUM_LEN = 128;
    public static final int MAX_URI_LEN = 128;
    /**
     * Digit codes equal the digit itself, so DTMF_7 is 7; star and pound continue as 10 and 11.
     * dtmf() below takes a char, not one of these ints.
     */
    public static final int DTMF_0 = 0;
    public static final int DTMF_1 = 1;
    public static final int DTMF_2 = 2;
    public static final int DTMF_3 = 3;
    public static final int DTMF_4 = 4;
    public static final int DTMF_5 = 5;
    public static final int DTMF_6 = 6;
    public static final int DTMF_7 = 7;
    public static final int DTMF_8 = 8;
    public static final int DTMF_9 = 9;
    public static final int DTMF_STAR = 10;
    public static final int DTMF_POUND = 11;
    public static final int SCI_CALL_ACTIVE_CW = 0;
    public static final int SCI_INFO_BODY_TYPE_APP = 5;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WAITING = 2;
    public static final int STATUS_INCOMING = 4;
    public static final int STATUS_TALKING = 7;
    public static final int STATUS_TERMING = 8;
    /**
     * 255 is the value reserved here to mark an id as invalid.
     */
    public static final int INVALID_ID = 255;
    /**
     * Bundle keys written by term() and read by mHandler; Bundle.getLong returns 0 for a missing
     * key, so both sides must use these same constants.
     */
    private static final String HANDLER_IE_CALLID = "HANDLER_IE_CALLID";
    private static final String HANDLER_IE_COOKIE = "HANDLER_IE_COOKIE";
    /**
     * Message.what value that term() sets and the handler's switch matches; it is the only case
     * handled.
     */
    private static final int HANDLER_MSG_DELAY_TERM = 0;
    /**
     * Configuration keys in major/minor form, matching the stdwMajorID and stdwMinorID arguments
     * of getCfgValue and setCfgValue; audio codec minors run 14 to 20 and video codec minors are
     * 24 and 25.
     */
    public static final int EN_CTS_CFG_MAJOR_SUPT_AUDIO_CODEC=11;
    public static final int EN_CTS_CFG_MAJOR_SUPT_VIDEO_CODEC=13;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_OPUS=14;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_ILBC=15;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_PCMU=16;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_PCMA=17;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_G729=18;
    public static final int EN_CTS_CFG_MINOR_VIDEO_CODEC_H263=24;
    public static final int EN_CTS_CFG_MINOR_VIDEO_CODEC_H264=25;
    public static final int EN_CTS_CFG_MAJOR_AUDIO_CODEC_PRIORITY=32;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_AMR = 19;
    public static final int EN_CTS_CFG_MINOR_AUDIO_CODEC_AMR_WB = 20;

    public static final int EN_CTS_CFG_MAJOR_AUDIO_CODEC_REDTIMES=46;

    public static final int EN_CTS_CFG_MAJOR_PREVIEW_BEFORE_CONNED=44;
    public static final int EN_CTS_CFG_MAJOR_VIDEO_CODEC_PRIORITY=43;

    /**
     * NAT modes 0 to 3, null first.
     */
    public static final int EN_MTC_CALL_NAT_NULL=0;
    public static final int EN_MTC_CALL_NAT_P2P=1;
    public static final int EN_MTC_CALL_NAT_P2N=2;
    public static final int EN_MTC_CALL_NAT_N2N=3;

    /**
     * Minor body type 44; callSendInfo takes a body type and a minor type as separate ints, with
     * SCI_INFO_BODY_TYPE_APP among the major values.
     */
    public static final int SCI_INFO_BODY_MINOR_TYPE_XML=44;

    /**
     * Private, so it is reached only through initial(), after the libraries are loaded.
     */
    private static native int init();
    
    /**
     * Position and size of a video window, all held as long; videoMoveLocal and videoMoveRemote
     * take it directly and VIDEO_WIN wraps it.
     */
    public static class RECT{
        public long dwX;
        public long dwY;
        public long dwWidth;
        public long dwHeight; 
    }
    
    /**
     * Holds a single RECT; stRect is null until a caller assigns one.
     */
    public static class VIDEO_WIN{
        public RECT stRect;
    }
    
    /**
     * Loads hw_media, uspice, call and sci_call in that order and only then calls init, returning
     * init's result unchanged.
     */
    public static int initial() {
        SciSys.loadLib("hw_media");
        SciSys.loadLib("uspice");
        SciSys.loadLib("call");
        SciSys.loadLib("sci_call");
        return SciCall.init();
    }
    
    public static native void destroy();
    
    /**
     * Package-private; callers reach it through term(), whose handler supplies the id and cookie.
     */
    static native int termX(long lCallID, long lCookie);
    
    public static native int setCookie(long lCallID, long lCookie);
    
    public static native int dtmf(long lCallID, char cDtmf);
    
    public static native int prepareVideo(int scrWidth, int scrHeight);
    public static native int startVideoRecording(int dwCallID, String cFilePath);
    public static native int stopVideoRecording(int dwCallID);
    public static native int startRecording(int type, String filePath, int format, int mode);
    public static native int stopRecording(int type);
     
    
    /**
     * The new call id is written into dwNewCallID, because a Java long cannot be passed by
     * reference; callers read element 0 after the call. The other outgoing-call and share methods
     * use the same pattern.
     */
    public static native int video(String pNumber, long dwSetupMode, VIDEO_WIN pstLocalWin, VIDEO_WIN pstRemoteWin, long[] dwNewCallID);
    /**
     * Unlike video(), no window structures are passed; only a count of extension parameters.
     */
    public static native int videoWithExtParas(String pNumber, long dwSetupMode, long[] dwNewCallID, long dwExtParaCount);
    public static native int audio(String pNumber, long dwSetupMode, long[] dwNewCallID);
    public static native int RestartPlayAudioSend(long dwCallID);
    public static native int audioWithExtParas(String pNumber, long dwSetupMode, long[] dwNewCallID, long dwExtParaCount);
    public static native int videoCloseLocal(long dwNewCallID);
    public static native int videoOpenLocal(long dwNewCallID);
    public static native int videoAnswer(long dwNewCallID, long dwSetupMode, VIDEO_WIN pstLocalWin, VIDEO_WIN pstRemoteWin);
    public static native int videoAnswerWithExtParas(long dwNewCallID, long dwSetupMode, long dwExtParaCount);
    public static native int audioAnswer(long dwNewCallID, long dwSetupMode);
    public static native int videoShare(String pNumber, long dwSetupMode, VIDEO_WIN pstLocalWin, long[] dwNewCallID);
    public static native int videoShareReq(String pNumber, long dwSetupMode, VIDEO_WIN pstLocalWin, long[] dwNewCallID);
    public static native int videoShareAnswerReq(long dwCallID, long dwSetupMode, VIDEO_WIN pstLocalWin);
    public static native int videoShareAnswer(long dwCallID, long dwSetupMode, VIDEO_WIN pstLocalWin);
    public static native int addVideo(long dwCallID, VIDEO_WIN pstLocalWin, VIDEO_WIN pstRemoteWin);
    public static native int rmvVideo(long dwCallID);
    public static native int agreeAddVideo(long dwCallID, VIDEO_WIN pstLocalWin, VIDEO_WIN pstRemoteWin);
    public static native int disagreeAddVideo(long dwCallID);
    public static native int callSetVideoQuality(int quality);
    public static native int callGetVideoQuality();

    public static native int audioHold(long dwCallID);
    public static native int audioUnHold(long dwCallID);
    public static native int audioStart(long dwCallID);
    public static native int audioStop(long dwCallID);
    public static native int videoStart(long dwCallID);
    public static native int videoWinShow(long dwCallID);
    public static native int videoWinHide(long dwCallID);
    public static native int videoStop(long dwCallID);
    
    public static native int videoMoveLocal(long dwCallID, RECT pstRect);
    public static native int videoMoveRemote(long dwCallID, RECT pstRect);
    
    public static native String getPeerDispName(long dwCallID);
    public static native String getPeerUri(long dwCallID);
    public static native String getPeerNum(long dwCallID);
    public static native String getPeerProductName(long dwCallID);
    public static native String getPeerProductVer(long dwCallID);
    public static native String getPeerProductComment(long dwCallID);
    public static native boolean isRemoteShow(long dwCallID);
    public static native boolean isCaller(long dwCallID);
    public static native boolean isHold(long dwCallID);
    public static native boolean isHeld(long dwCallID);
    public static native boolean isLocalShow(long dwCallID);
    public static native boolean isStopAudio(long dwCallID);
    public static native boolean isStopVideo(long dwCallID);
    public static native boolean isWaitAddVideoRsp(long dwCallID);
    /**
     * getCallId takes an index, so together with this count it can walk calls by position.
     */
    public static native long getCallCount();
    public static native long getInCallCount();
    public static native long getBgCallCount();
    public static native long getFgAudioCallCount();
    public static native long getFgCall();
    public static native boolean existCSCall();
    public static native boolean existEstablishingCall();
    public static native long getFgAudioCall();
    public static native boolean existFgAudioCall();
    public static native boolean existFgVideoCall();
    public static native boolean existFgVideoShare();
    public static native boolean existServerConf();
    public static native boolean existLocalConf();
    public static native long getFgVideoShare();
    public static native long getFgConf();
    public static native long getCallId(long lIndex);
    public static native int getCallStatus(long dwCallID);
    public static native int getCallType(long dwCallID);
    public static native boolean canVideoShare();
    public static native boolean canVideo();
    public static native boolean canAudio();
    public static native boolean canConf();
    public static native boolean canHold(long dwCallID);
    public static native boolean canUnHold(long dwCallID);
    public static native boolean canAddVideo(long dwCallID);
    /**
     * dwNewCallID and pConfName are arrays the native side fills, in the same out-parameter
     * pattern as video().
     */
    public static native int conf(long dwCallID, long[] dwCallIDs, long[] dwNewCallID, String[] pConfName);
    public static native int videoIncreaseSpeed(long dwDesCallID);

    public static native int callGetInfoInt(long dwCallID, int dwID);

    public static native String callGetInfoStr(long dwCallID, int dwID);
    public static native int callSendInfo(long dwCallID, int dwBodyType, int dwBottyMinorType, String pInfo);
    public static native int callUpdateDirect(long dwCallID, int direct);

    public static native long getCallVolume();
    public static native int setCallVolume(long dwVolume);
    
    public static native int videoShowLocal(long dwCallID, boolean bShow); 
    public static native int videoShowRemote(long dwCallID, boolean bShow); 
    /**
     * Private, reached only through notifyCSIncoming; the outgoing and idle X variants are public,
     * so they can be called either directly or through their wrappers.
     */
    private static native int notifyCSIncomingX(String pNumber);
    public static native int notifyCSOutgoingX(String pNumber);
    public static native int notifyCSIdleX();
    public static native int notifyCSOffHook();
    public static native VIDEO_WIN getLocalWin(long lCallID); 
    public static native VIDEO_WIN getRemoteWin(long lCallID); 
    public static native int getExtPara(long lCallID, int dwPara, int[] rPara); 
    public static native String getSipPeerFromUri(long dwCallID);
    public static native String getSipPeerAssertServiceId(long dwCallID);
    public static native String getSipPeerACGenVal(long dwCallID);
    public static native String getPeerConfInfo(long dwCallID);
    public static native int setScreenOrientation(int orientation); 
    public static native String callAdjustNum(String num, String country, long CallPlanId);
    /**
     * Any call id the operation creates comes back in CallIdResult.
     */
    public static native int SSOp(int dwOperation, String pPeerUri, long dwOperateMode, long[] CallIdResult);
    public static native int setVideoPreferSize(int iPreferSize);
    public static native int setVideoCameraRotate(int rotate);
    public static native int setVideoRenderRotate(int rotate);
    public static native int setVideoDisplayType(int type);
    public static native int setVideoHardwareAcc(int type);
   
    public static native int getVideoMaxRecvSize();
    public static native int getVideoMaxSendSize();
    public static native int getVideoMaxRecvFrameRate();
    public static native int getVideoMaxSendFrameRate();
    public static native int getVideoMaxRecvBitRate();
    public static native int getVideoMaxSendBitRate();
    /**
     * The setters take a char type plus a long value, while the matching getters take no arguments
     * and return int.
     */
    public static native int setVideoMaxRecvSize(char type,long size);
    public static native int setVideoMaxSendSize(char type,long size);
    public static native int setVideoMaxRecvFrameRate(char type,long rate);
    public static native int setVideoMaxSendFrameRate(char type,long rate);
    public static native int setVideoMaxRecvBitRate(char type,long rate);
    public static native int setVideoMaxSendBitRate(char type,long rate);
    public static native String getSipPeerAsstSipUri(long dwCallID);
    public static native String getSipPeerAsstUri(long dwCallID);
    public static native int assistantVideoRelease(long dwCallID);
    public static native int assistantVideoRequest(long dwCallID);
    public static native int setAssistantVideoEnable(boolean type);
    public static native int callSupportAssistant(long dwCallID,char type);
    public static native int setAssistantVideoPara(char type,long dwSize,long dwRate);
    public static native int setH264Profile(int type);
    public static native int getCurrH264Profile(int address);

    public static native int callATrsf(long dwCallID, long dwNewCallID, long dwValidSec);
    public static native int callUTrsf(long dwCallID, String pUri, long dwValidSec);
    public static native int callAddStrmLabel(long dwCallID, char CallStrmType, long[] dwLable);
    public static native int callRmvStrmLabel(long dwCallID, char CallStrmType, long dwLable);
    public static native int setCallFactUri(String uri);
    public static native int callAudioConf(String phone, String name, long setupMode, long[] callID, String uri);
    public static native int callVideoConf(String phone, String name, long setupMode, long[] callID, String uri);
    public static native int callVideoInstantConf(String uri, long setupMode, long callID, long[] callIDs);
    public static native int callAudioInstantConf(String uri, long setupMode, long callID, long[] callIDs);
    public static native int confInvite(long dwCallID, long[] dwCallIDs, String[] numbers);
    public static native int confKickUser(long dwCallID, String[] numbers);
    public static native int confPtptLstGetSize(long dwCallID);
    /**
     * Looks up participant wPtptId and fills five parallel arrays (number, name, role, URI, stream
     * label); callers read index 0 of each.
     */
    public static native int confPtptLstGetPtpt(long dwCallID, int wPtptId, String[] numbers, String[] names, long[] wRole, String[] userUris, long[] wStrmLabel);
    public static native int confPtptLstDelete(long dwCallID);
    public static native long getConfPtptCount(long lCallID);
    public static native String getConfPtptUri(long lCallID, long lPtptID);
    public static native String getConfPtptNum(long lCallID, String uri);
    public static native long getConfLeftCount(long lCallID);
    public static native int getConfPtptStatus(long lCallID, String uri);
    public static native int callVideoGetInfo(long dwCallID, int dwID); 
    public static native String getCfgValue(int stdwMajorID, int stdwMinorID);
    public static native int setCfgValue(int stdwMajorID, int stdwMinorID, String value);
    public static native int getVideoConfigSet();
    public static native int setVideoConfigSet(int videoConfig);
    public static native boolean getSrtpAudio();
    public static native int setSrtpAudio(boolean bEnable);
    public static native boolean getSrtpVideo();
    public static native int setSrtpVideo(boolean bEnable);
    public static native int getAudioCallDftSpkPos();
    public static native int setAudioCallDftSpkPos(int pos);
    public static native int getVideoCallDftSpkPos();
    public static native int setVideoCallDftSpkPos(int pos);
    /**
     * QoS results come back in the supplied array rather than as a return value, which is reserved
     * for the int code.
     */
    public static native int getAudioQoS(long lCallID, SciCallAudioQosInfo[] qosInfo);
    public static native int getVideoQoS(long lCallID, SciCallVideoQosInfo[] qosInfo);
    public static native int getAssistVideoQoS(long lCallID, SciCallVideoQosInfo[] qosInfo);
    public static native int setSystemInfo(int width, int height, int dpi, int orientation);
    
    public static native long getConfPtptConnedCount(long lCallID);
    public static native int optAudioRes(long dwCallID, int resType);
    public static native int setCustomCfg(String cfgItem, String value);
    public static native String getCustomCfg(String cfgItem);
    
    public static native int agreeAddAssistantVideo(long dwCallID);
    public static native int disagreeAddAssistantVideo(long dwCallID);
 
    /**
     * Passes pNumber through and returns the native code as is; the idle and outgoing wrappers
     * below do the same.
     */
    public static int notifyCSIncoming(String pNumber) {
        return SciCall.notifyCSIncomingX(pNumber);
    };

    public static int notifyCSIdle() {
        return SciCall.notifyCSIdleX();
    };

    public static int notifyCSOutgoing(String pNumber) {
        return SciCall.notifyCSOutgoingX(pNumber);
    };

    // Hides the local video, then terminates the call later through the handler.
    public static int term(long dwCallID, long dwSetupMode) {
        // The result of hiding the local video is ignored; term continues and always returns 0 at
        // once, so the result of termX never reaches the caller.
        SciCall.videoShowLocal(dwCallID, false);
        // Message.obtain reuses a pooled Message rather than allocating a new one each time.
        Message msg = Message.obtain();
        msg.what = HANDLER_MSG_DELAY_TERM;
        Bundle data = new Bundle();
        data.putLong(HANDLER_IE_CALLID, dwCallID);
        // dwSetupMode is stored under the cookie key and later becomes termX's lCookie; for
        // example term(5, 2) stores CALLID 5 and COOKIE 2, and the handler then calls termX(5, 2).
        data.putLong(HANDLER_IE_COOKIE, dwSetupMode);
        msg.setData(data);
        // sendMessage only queues the message; termX runs when the handler's Looper reaches it,
        // even if term was called on that same thread.
        mHandler.sendMessage(msg);
        return 0;
    };
    /**
     * The no-argument Handler constructor binds to the Looper of the current thread. Because this
     * field is set when the class is first initialised, that thread must already have a Looper, or
     * the constructor throws, and every deferred termX later runs on that thread.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
               super.handleMessage(msg);
             // Only HANDLER_MSG_DELAY_TERM is acted on; other what values fall to default and are
             // dropped.
             switch (msg.what) {
             case HANDLER_MSG_DELAY_TERM: {
                 Bundle data = msg.getData();
                 // Reads back the two values term stored; a Bundle without them would give 0 for
                 // both.
                 SciCall.termX(data.getLong(HANDLER_IE_CALLID), data.getLong(HANDLER_IE_COOKIE));
                 break;
                    }
             default:
                 break;
              }
         }
    };
    
    public static native int pauseRecording(int type, int id);
    /**
     * Conference call ids come back in callIDs; the video form also takes an extension-parameter
     * count, which the audio form below does not.
     */
    public static native int quickVideoConf(String name,String subject,String pin,long dwStrmLabel, long[] callIDs, long dwExtParaCount);
    public static native int quickAudioConf(String name,String subject,String pin,long dwStrmLabel, long[] callIDs);
    public static native int stopDisplayStaticPicture(long dwCallID);
    /**
     * Takes a file path, frame rate and video format; stopDisplayStaticPicture above is its
     * counterpart for the same call id.
     */
    public static native int startDisplayStaticPicture(long dwCallID, String file, int fps, int vFormat);
    
    public static native int setArsEnable(int type);
    /**
     * Send-only audio control for one call id, separate from audioStart and audioStop above.
     */
    public static native int startAudioSend(long dwCallID);
    public static native int stopAudioSend(long dwCallID);
    
    public static native int getAlertInfoType(int type);
    
    /**
     * Returns a boolean for the given accept type, whereas most queries here return an int code.
     */
    public static native boolean getAnswerMode(int nAcceptType);
    public static native boolean getNurse(int type);
    public static native int getMaxBgCallNum();
    public static native int getMaxFgCallNum();
    public static native int getMaxIncomingNum();
    
    /**
     * A count by attribute, paired with getHiInfoNumber, which takes a type and a number.
     */
    public static native int getHiInfoCount(int attr); 
    public static native String getHiInfoNumber(int type,int num); 
    public static native String getSSOpNumber(int dwOperation); 
    public static native int getVoiceDelay();
    public static native int setVoiceDelay(int iVoiceDelay);
    public static native int getLocalRingDelayTime();
    /**
     * pbImg is a Java String passed in, and the int return holds the status.
     */
    public static native int getVideoSnapshot(int dwSnapshotType,int lSurfaceId,String pbImg);
    /**
     * Voice guide playback takes a media file path; stopVoiceGuide takes no id, so it is not tied
     * to a call.
     */
    public static native int startVoiceGuide(String mediaFile);
    public static native int stopVoiceGuide();
    public static native int getMaxConfPtptNum();
    
         
}
