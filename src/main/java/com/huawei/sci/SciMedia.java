/*
 * Exposes native camera, view, recording and speaker controls as static methods and adds speaker
 * switching in Java. switchSpk and switchSpkTo return 1 without acting while SciCall reports no
 * calls. Otherwise the Android speakerphone is set first when a call is establishing or in the
 * foreground, and the native side is then told through notifySpk.
 */
package com.huawei.sci;

import android.content.Context;
import android.media.AudioManager;

public class SciMedia
{
	/**
	 * Speaker routes passed to switchSpkTo; only SPEAKER_HANDFREE turns the speakerphone on, and
	 * any other value turns it off.
	 */
	public static final int SPEAKER_EARPHONE = 0;
	public static final int SPEAKER_HANDFREE = 1;
	public static final int SPEAKER_NOSET = 2;
	
    public static final int CAMERA_FRONT = 0;
    public static final int CAMERA_BACK  = 1;

    public static native int openLocalView();

    public static native int closeLocalView();
    
	public static native int setVisible(int viewId, boolean isShowLocalView);
	
    public static native int setRegion(int x, int y, int width, int height, int viewID, int LoopMode);

    public static native int switchCam();
    
    public static native int switchCamTo(int camera);
    
    public static native int getCamPos();

    public static native int mediaRecMicStart(String path, String name);

    public static native int mediaRecMicStop();

    public static native int mediaPlayPttStart(String path);

    public static native int mediaPlayPttStop();
    
    private static native int notifySpk(int spk); 
    
    public static native int setRecMode(boolean p);

    public static native int switchSpkToX(int spk);
    
    public static native int getCameraCount();

    public static native int getCameraRotateByID(int cameraID);

    public static native int getCameraRotate();

    public static native int getSpkPos();
    
	public static int switchSpk(){
		int ret = -1;
		if (0 == SciCall.getCallCount()) {
			SciLog.d("SCI", "can not use switchSpk to switch spk before call");
			ret = 1;
		} else {
			// Toggles on the current position: 0 (earphone) goes to 1, and any other reported
			// position, including 2, goes to 0.
			if (SciMedia.getSpkPos() == 0) ret = switchSpkTo(1);
			else ret = switchSpkTo(0);
		}
		return ret;
	}
	
	public static int switchSpkTo(int spk) {
		SciLog.d("SCI", "SwitchSpkTo: " + spk);
		int ret = -1;
		if (0 == SciCall.getCallCount()) {
			SciLog.d("SCI", "can not use switchSpkTo to switch spk before call");
			ret = 1;
		} else {
			// The AudioManager route is changed only when a call needs audio now; a non-zero
			// result there returns early, so notifySpk is skipped.
			if (SciCall.existEstablishingCall() || SciCall.existFgAudioCall() || SciCall.existFgVideoCall()) {
				ret = switchSpkToI(spk);
				if (ret != 0) {
					SciLog.d("SCI", "switchSpkToI failed.");
					return ret;
				}
			}
			ret = notifySpk(spk);
		}
		return ret;
	}

	/**
	 * Returns 1 without touching audio when SciSys has no Context; otherwise it always returns 0.
	 */
	private static int switchSpkToI(int spk){
		Context context = SciSys.getContext();
		if (context == null) {
			return 1;
		}
		
		int ret = -1;
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		if (SPEAKER_HANDFREE == spk) {
			audioManager.setSpeakerphoneOn(true);
			SciLog.d("SCI", "switchSpkToI: setSpeakerphoneOn true");
		} else {
			audioManager.setSpeakerphoneOn(false);
			SciLog.d("SCI", "switchSpkToI: setSpeakerphoneOn false");
		}
		ret = 0;
		
		return ret;
	}
	
	public static native int getSpkVol();

	public static native int setSpkVol(int volume);
	
	public static native int getMicLevel();
	public static native int getSpkLevel();
}
