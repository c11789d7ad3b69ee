// Stand-in for the vendor SDK's SciCallCb: the engine's call events.
// The native engine calls the static forwarders; each passes the call on to the registered callback.
package com.huawei.sci;

public class SciCallCb {
    static Callback mCallback = null;

    public interface Callback {
        int sciCallCbAlerting(long callId, long session, boolean earlyMedia, boolean isVideo);
        int sciCallCbAssistantErrStatusChange(long callId, long session);
        int sciCallCbAssistantStatusChange(long callId, long session);
        int sciCallCbAssistantVideoAddReq(long callId, long session);
        int sciCallCbAssistantVideoRmvReq(long callId, long session);
        int sciCallCbAudioDelay(int delayMs);
        int sciCallCbCameraStarted(long callId, long session);
        int sciCallCbCameraSwitched(long callId, long session);
        boolean sciCallCbCheckReferredCall(String number);
        int sciCallCbConfEnter(long callId, long confIdOffset);
        int sciCallCbDiagnosesReport(long callId, int type, int info);
        int sciCallCbDtmfEventReport(long callId, int digit);
        int sciCallCbEncodeResolutionChange(long callId, int width, int height, int rate, boolean audioOnly);
        int sciCallCbFirstFrameArrived(long callId, long session);
        int sciCallCbForwarded(long callId, long session);
        int sciCallCbHeld(long callId, long session);
        int sciCallCbHoldResult(long callId, long session, long result);
        int sciCallCbIncoming(long callId, boolean withAudio, boolean withVideo, boolean isConf, boolean withSdp, String name, String uri, String number, String caps, String referredBy);
        int sciCallCbMediaErr(int err, int mediaType, int errType);
        int sciCallCbNetQty(long callId, long session, long quality);
        int sciCallCbNetStatusChange(long callId, int status, int streamType);
        int sciCallCbOutgoing(long callId, long session);
        int sciCallCbResolutionChange(long callId, int videoType, int width, int height);
        int sciCallCbSipInfo(long callId, int type, int minorType, String body);
        int sciCallCbStopPictureDisplay(long callId, long session);
        int sciCallCbTalking(long callId, long session, boolean videoEncStarted, boolean videoDecStarted, String caps);
        int sciCallCbTermed(long callId, long session, long reason, long sipCause, long sipStatus, long q850, String warning, String reasonText);
        int sciCallCbTransferResult(long callId, long session, long result);
        int sciCallCbTransferTermed(long callId, long session, long result);
        int sciCallCbUnHeld(long callId, long session);
        int sciCallCbUnHoldResult(long callId, long session, long result);
        int sciCallCbVideoAddReq(long callId, long session);
        int sciCallCbVideoAdded(long callId, long session);
        int sciCallCbVideoArrived(long callId, long session);
        int sciCallCbVideoCanceled(long callId, long session);
        int sciCallCbVideoRejected(long callId, long session);
        int sciCallCbVideoRemoved(long callId, long session);
        int sciCallCbVideoStarted(long callId, long session);
    }

    public static void setCallback(Callback cb) {
        mCallback = cb;
    }

    public static int callCbAlerting(long callId, long session, boolean earlyMedia, boolean isVideo) {
        return mCallback != null ? mCallback.sciCallCbAlerting(callId, session, earlyMedia, isVideo) : 1;
    }

    public static int callCbCameraStarted(long callId, long session) {
        return mCallback != null ? mCallback.sciCallCbCameraStarted(callId, session) : 1;
    }

    public static int callCbCameraSwitched(long callId, long session) {
        return mCallback != null ? mCallback.sciCallCbCameraSwitched(callId, session) : 1;
    }

    public static int callCbConfEnter(long callId, long confIdOffset) {
        return mCallback != null ? mCallback.sciCallCbConfEnter(callId, confIdOffset) : 1;
    }

    public static int callCbHoldResult(long callId, long session, long result) {
        return mCallback != null ? mCallback.sciCallCbHoldResult(callId, session, result) : 1;
    }

    public static int callCbIncoming(long callId, boolean withAudio, boolean withVideo, boolean isConf, boolean withSdp, String name, String uri, String number, String caps, String referredBy) {
        return mCallback != null ? mCallback.sciCallCbIncoming(callId, withAudio, withVideo, isConf, withSdp, name, uri, number, caps, referredBy) : 1;
    }

    public static int callCbOutgoing(long callId, long session) {
        return mCallback != null ? mCallback.sciCallCbOutgoing(callId, session) : 1;
    }

    public static int callCbTalking(long callId, long session, boolean videoEncStarted, boolean videoDecStarted, String caps) {
        return mCallback != null ? mCallback.sciCallCbTalking(callId, session, videoEncStarted, videoDecStarted, caps) : 1;
    }

    public static int callCbTermed(long callId, long session, long reason, long sipCause, long sipStatus, long q850, String warning, String reasonText) {
        return mCallback != null ? mCallback.sciCallCbTermed(callId, session, reason, sipCause, sipStatus, q850, warning, reasonText) : 1;
    }

    public static int callCbTransferResult(long callId, long session, long result) {
        return mCallback != null ? mCallback.sciCallCbTransferResult(callId, session, result) : 1;
    }

    public static int callCbUnHoldResult(long callId, long session, long result) {
        return mCallback != null ? mCallback.sciCallCbUnHoldResult(callId, session, result) : 1;
    }

    public static int callCbVideoAdded(long callId, long session) {
        return mCallback != null ? mCallback.sciCallCbVideoAdded(callId, session) : 1;
    }

    public static int callCbVideoArrived(long callId, long session) {
        return mCallback != null ? mCallback.sciCallCbVideoArrived(callId, session) : 1;
    }

    public static int callCbVideoRemoved(long callId, long session) {
        return mCallback != null ? mCallback.sciCallCbVideoRemoved(callId, session) : 1;
    }
}
