/*
 * Keeps two snapshots of the device audio routing, one for the system and one for the SDK, in
 * static fields shared by every caller. Either snapshot can be captured from the platform
 * AudioManager or written back to it. A caller saves the system state before changing the routing
 * and restores it afterwards; the SDK snapshot can be saved, restored and reset the same way. A
 * save or restore called with a null context does nothing.
 */
package com.huawei.sci;

import android.content.Context;
import android.media.AudioManager;

public class SciAudioManager {
    /**
     * Static, so there is one snapshot per process: a later save overwrites the earlier one, and a
     * restore before any save applies the default false values.
     */
    private static AudioInfo sysAudioInfo = new AudioInfo();

	private static AudioInfo sdkAudioInfo = new AudioInfo();;

	private static final String TAG = "SCI";

	/**
	 * Save the system audio config from AudioManager
	 * 
	 * @param context
	 */
	public static void saveSysCfg(Context context) {

        // Reads the speakerphone, A2DP and microphone-mute flags into the shared system snapshot;
        // a null context leaves the previous snapshot untouched.
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            sysAudioInfo.isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            sysAudioInfo.isBluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
            sysAudioInfo.isMicrophoneMute = audioManager.isMicrophoneMute();

            if(sysAudioInfo.isMicrophoneMute) {
                SciLog.d(TAG, "###_RTo Care, Get System Microphone state is Mute.");
            }
            
            SciLog.d(TAG, "SciAudioManager.saveSysCfg[" + sysAudioInfo.toString() + "]");
        }
    }

	/**
	 * Save the SDK audio config from AudioManager
	 * 
	 * @param context
	 */
	public static void saveSdkCfg(Context context) {

		if (context != null) {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			sdkAudioInfo.isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
			sdkAudioInfo.isBluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
			sdkAudioInfo.isMicrophoneMute = audioManager.isMicrophoneMute();

			SciLog.d(TAG, "SciAudioManager.saveSdkConfig[" + sdkAudioInfo.toString() + "]");
		}
	}

	/**
	 * Restore the saved system audio config to AudioManager
	 * 
	 * @param context
	 */
	public static void restoreSysCfg(Context context) {

		SciLog.d(TAG, "SciAudioManager.restoreSysCfg()");

		if (context != null) {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

			if (sysAudioInfo != null) {

				// Only speakerphone and A2DP are written back; the saved mute flag is not applied
				// here.
				audioManager.setSpeakerphoneOn(sysAudioInfo.isSpeakerphoneOn);
				audioManager.setBluetoothA2dpOn(sysAudioInfo.isBluetoothA2dpOn);

				SciLog.d(TAG, "SciAudioManager.restoreSysCfg[" + sysAudioInfo.toString() + "]");
			}
		}
	}
	
	/**
	 * Restore the saved SDK audio config to AudioManager
	 * 
	 * @param context
	 */
	public static void restoreSdkCfg(Context context) {
		
		SciLog.d(TAG, "SciAudioManager.restoreSdkConfig()");
		
		if (context != null) {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			
			if (sdkAudioInfo != null) {

				audioManager.setSpeakerphoneOn(sdkAudioInfo.isSpeakerphoneOn);
				audioManager.setBluetoothA2dpOn(sdkAudioInfo.isBluetoothA2dpOn);

				SciLog.d(TAG, "SciAudioManager.restoreSdkCfg[" + sdkAudioInfo.toString() + "]");
			}
		}
	}

	/**
	 * Clear SDK AudioInfo cache data
	 * 
	 * @param context
	 */
	public static void clearSdkCfg(Context context) {

		// Resets the snapshot to the same values a new AudioInfo holds, so a later restoreSdkCfg
		// turns speakerphone and A2DP off.
		if (sdkAudioInfo != null) {
			sdkAudioInfo.isBluetoothA2dpOn = false;
			sdkAudioInfo.isMicrophoneMute = false;
			sdkAudioInfo.isSpeakerphoneOn = false;
			sdkAudioInfo.streamVolume = 0;
		}
	}

	/**
	 * Mutable holder that the save methods fill and the restore methods read.
	 */
	static class AudioInfo {
	    boolean isSpeakerphoneOn = false;

		boolean isBluetoothA2dpOn = false;

		boolean isMicrophoneMute = false;

		int streamVolume = 0;

		@Override
		public String toString() {
			return "AudioInfo [ isBluetoothA2dpOn=" + isBluetoothA2dpOn
					+ " isMicrophoneMute=" + isMicrophoneMute + " streamVolume=" + streamVolume + "]";
		}
	}
}
