/*
 * Static facade over the native call and media layers for one-way video sharing: creating and
 * freeing render views, starting and answering a share, moving and showing video windows, and
 * switching cameras. initiateApi must run first, because the stored Context is what
 * receiveVideoSharingInvitation uses to broadcast an incoming invite to the app. The two
 * render-view fields are plain static state overwritten by each create call and cleared by the
 * delete calls. The receive methods act as entry points for session events; apart from the
 * invitation broadcast they only log.
 */
package com.huawei.rcs.videoshare;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciHmeVideo;
import com.huawei.sci.SciMedia;
import com.huawei.sci.SciSys;
import com.huawei.videoengine.ViERenderer;

public class VideoSharingApi {
    public static final String EXTRA_KEY_CONTACT = "contact";
    public static final String EXTRA_KEY_DISPLAY_NAME = "Displayname";
    public static final String EXTRA_KEY_SESSION_ID = "sessionId";
    private static final String tag;
    /**
     * Set only by initiateApi; until then it is null, and an incoming invitation would throw when
     * broadcasting.
     */
    private static Context context;
    private static VideoShareSessionListener sessionListener;
    public static final int SESSION_TERMINATED_NORMAL = 0;
    public static final int SESSION_TERMINATED_NOT_AVAILABLE = 1;
    public static final int SESSION_TERMINATED_BUSY = 2;
    private static SurfaceView localVideoView;
    private static SurfaceView remoteVideoView;

    static {
        localVideoView = null;
        remoteVideoView = null;
        tag = VideoSharingApi.class.getName();
    }

    public static void initiateApi(Context ctx) {
        context = ctx;
        LogApi.d(tag, "Video sharing API is loaded");
    }

    public static void closeApi() {
    }

    public static void setVideoShareSessionListener(VideoShareSessionListener l) {
        sessionListener = l;
    }

    public static SurfaceView createLocalVideoView(Context p_context) {
        localVideoView = ViERenderer.CreateLocalRenderer(p_context);
        return localVideoView;
    }

    /**
     * The remote view is handed to the video engine renderer, and a local renderer is also
     * created, replacing any earlier localVideoView.
     */
    public static SurfaceView createRemoteVideoView(Context p_context) {
        remoteVideoView = ViERenderer.CreateRenderer(p_context, true);
        SciHmeVideo.createHMERender(remoteVideoView);
        localVideoView = ViERenderer.CreateLocalRenderer(p_context);
        return remoteVideoView;
    }

    /**
     * Frees the shared local renderer resources and clears the field, whichever view is passed.
     */
    public static void deleteLocalVideoView(SurfaceView localView) {
        ViERenderer.FreeLocalRenderResource();
        localVideoView = null;
    }

    /**
     * Detaches the given view's surface, but clears the static field whatever view was passed.
     */
    public static void deleteRemoteVideoView(SurfaceView remoteView) {
        ViERenderer.setSurfaceNull(remoteView);
        remoteVideoView = null;
    }

    /**
     * Starts a share with an all-zero window rectangle.
     */
    public static long initiateVideoSharingX(String contact) {
        return initiateVideoSharing(contact, 0, 0, 0, 0);
    }

    public static long initiateVideoSharing(String contact, long dwX, long dwY, long dwWidth, long dwHeight) {
        LogApi.d(tag, "Initiate an video sharing session with " + contact);
        // A login status other than 1 is only logged; the share request is still sent.
        if (1 != SciSys.getServerLoginStatus()) {
            LogApi.d(tag, "Service is not connected to IMS");
        }
        SciCall.VIDEO_WIN viewOption = new SciCall.VIDEO_WIN();
        viewOption.stRect = new SciCall.RECT();
        viewOption.stRect.dwX = dwX;
        viewOption.stRect.dwY = dwY;
        viewOption.stRect.dwWidth = dwWidth;
        viewOption.stRect.dwHeight = dwHeight;
        // One-element array used as an out parameter: the native call writes the new call id into
        // slot 0, and it stays 0 if nothing is written.
        long[] callId = new long[]{0};
        SciCall.videoShare(contact, 0, viewOption, callId);
        return callId[0];
    }

    /**
     * Answers with an all-zero window rectangle, mirroring initiateVideoSharingX.
     */
    public static void acceptSessionX(long sessionId) {
        acceptSession(sessionId, 0, 0, 0, 0);
    }

    public static void acceptSession(long sessionId, long dwX, long dwY, long dwWidth, long dwHeight) {
        SciCall.VIDEO_WIN winOption = new SciCall.VIDEO_WIN();
        winOption.stRect = new SciCall.RECT();
        winOption.stRect.dwX = dwX;
        winOption.stRect.dwY = dwY;
        winOption.stRect.dwWidth = dwWidth;
        winOption.stRect.dwHeight = dwHeight;
        SciCall.videoShareAnswer(sessionId, 0, winOption);
    }

    public static boolean isAbleToInitVideoSharing() {
        return SciCall.canVideoShare();
    }

    public static void receiveVideoSharingInvitation(long sessionId, String displayName, String contact) {
        LogApi.d(tag, "Receive video sharing invitation from " + contact);
        // The broadcast carries contact, display name and the long session id under the public
        // EXTRA_KEY names, so receivers must read the id as a long.
        Intent intent = new Intent("com.huawei.rcs.videosharing.VIDEO_SHARING_INVITATION");
        intent.putExtra(EXTRA_KEY_CONTACT, contact);
        intent.putExtra(EXTRA_KEY_DISPLAY_NAME, displayName);
        intent.putExtra(EXTRA_KEY_SESSION_ID, sessionId);
        context.sendBroadcast(intent);
    }

    /**
     * The accepted, alerted and terminated callbacks only log; no state changes, and the listener
     * is not notified.
     */
    public static void receiveVideoSharingAccepted(long sessionId) {
        LogApi.d(tag, "receiveVideoSharingAccepted, sessionId: " + sessionId);
    }

    public static void receiveVideoSharingAlerted(long sessionId, boolean withEarlyMedia) {
        LogApi.d(tag, "receiveVideoSharingAlerted, sessionId: " + sessionId);
    }

    public static void receiveVideoSharingTerminated(long sessionId, long callId, long reason) {
        LogApi.d(tag, "receiveVideoSharingTerminated, sessionId: " + sessionId);
    }

    public static void showVideoWindow(long callId) {
        SciCall.videoWinShow(callId);
    }

    public static void hideVideoWindow(long callId) {
        SciCall.videoWinHide(callId);
    }

    /**
     * Walks call indexes 0 to count minus 1, maps each index to its call id, and counts those
     * whose type code equals 2; with three calls of which one has type 2, the result is 1.
     */
    public static long getVideoSharingAmount() {
        long count = 0;
        long callNum = SciCall.getCallCount();
        for (long i = 0; i < callNum; i++) {
            if (SciCall.getCallType(SciCall.getCallId(i)) == 2) {
                count++;
            }
        }
        return count;
    }

    public static long getForegroundVideoSharing() {
        return SciCall.getFgVideoShare();
    }

    /**
     * The rectangle is built fresh on each call and passed with the call id to reposition that
     * call's local video.
     */
    public static void moveLocalVideo(long callId, long dwX, long dwY, long dwWidth, long dwHeight) {
        SciCall.RECT rect = new SciCall.RECT();
        rect.dwX = dwX;
        rect.dwY = dwY;
        rect.dwWidth = dwWidth;
        rect.dwHeight = dwHeight;
        SciCall.videoMoveLocal(callId, rect);
    }

    public static void moveRemoteVideo(long callId, long dwX, long dwY, long dwWidth, long dwHeight) {
        SciCall.RECT rect = new SciCall.RECT();
        rect.dwX = dwX;
        rect.dwY = dwY;
        rect.dwWidth = dwWidth;
        rect.dwHeight = dwHeight;
        SciCall.videoMoveRemote(callId, rect);
    }

    public static void showLocalVideo(long callId, boolean bShow) {
        SciCall.videoShowLocal(callId, bShow);
    }

    public static void showRemoteVideo(long callId, boolean bShow) {
        SciCall.videoShowRemote(callId, bShow);
    }

    public static void switchCamera() {
        SciMedia.switchCam();
    }

    /**
     * Camera position is passed through as an int; getCamera reads back the position the media
     * layer reports.
     */
    public static void switchCameraTo(int camPos) {
        SciMedia.switchCamTo(camPos);
    }

    public static int getCamera() {
        return SciMedia.getCamPos();
    }
}
