/*
 * Static pass-through layer from the app to the call engine. It records a call's audio or video,
 * pauses and resumes audio recording, takes video snapshots, plays or records local media files,
 * and reads microphone and speaker levels. Each method forwards its arguments to SciCall, SciMedia
 * or _CallApi and returns that engine's int result unchanged. The methods that start, stop, pause
 * or change recording or playback first log the call under the tag CallApi. Session ids arrive as
 * long and are cast to int before each SciCall call.
 */
package com.huawei.rcs.call_recording;

import com.huawei.rcs.call._CallApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciMedia;

import java.io.Serializable;

public class CallSessionRecording implements Serializable {
    private static final int CALL_AUDIO_FILE_PCMA = 2;
    private static final int RECORD_FAILED = -1;
    private static final int RECORD_OK = 0;
    private static final int RECORD_PAUSE = 1;
    private static final int RECORD_RESUME = 0;
    private static int status;
    private static String TAG = "CallApi";
    private static int RECORD_STATUS_CURRENT = 0;
    private static final int RECORD_STATUS_IDLE = 0;
    private static final int RECORD_STATUS_PAUSE = 2;
    private static final int RECORD_STATUS_START = 1;
    private static final long serialVersionUID = 1165264494504682606L;

    /**
     * 获取输入音频波形
     */
    public static int getInputVolumeWave() {
        return _CallApi.getMicLevel();
    }

    /**
     * 获取输出音频波形
     */
    public static int getOutputVolumeWave() {
        return _CallApi.getSpkLevel();
    }

    /**
     * 获取视频截图
     */
    public static int getVideoSnapshot(long sessionId, int type, String path) {
        // The long id is narrowed with a plain int cast, so only its low 32 bits reach the engine;
        // the same cast is used by every session method below.
        return SciCall.getVideoSnapshot((int) sessionId, type, path);
    }

    /**
     * 暂停音频录音.
     */
    public static int pauseAudioRecording(long sessionId) {
        SciLog.logApi(TAG, "pauseAudioRecording ID:" + sessionId);
        // Pause and resume share SciCall.pauseRecording and differ only in the flag: RECORD_PAUSE
        // (1) here, RECORD_RESUME (0) in resumeAudioRecording.
        return SciCall.pauseRecording((int) sessionId, RECORD_PAUSE);
    }

    /**
     * 继续录音
     */
    public static int resumeAudioRecording(long sessionId) {
        SciLog.logApi(TAG, "resumeAudioRecording ID:" + sessionId);
        return SciCall.pauseRecording((int) sessionId, RECORD_RESUME);
    }

    public static int setRecMode(boolean isPlugReplace) {
        SciLog.logApi(TAG, "openRecMode: " + isPlugReplace);
        return SciMedia.setRecMode(isPlugReplace);
    }

    /**
     * 开始录音.
     */
    public static int startAudioRecording(long sessionId, String audioPath, int modType) {
        SciLog.logApi(TAG, "startAudioRecording ID:" + sessionId);
        // The file format is fixed to CALL_AUDIO_FILE_PCMA (2); only the path and modType come
        // from the caller.
        return SciCall.startRecording((int) sessionId, audioPath, CALL_AUDIO_FILE_PCMA, modType);
    }

    public static int startMediaPlay(String localPath) {
        SciLog.logApi(TAG, "startMediaPlay");
        return _CallApi.startMediaPlay(localPath);
    }

    public static int startMediaRec(String localPath) {
        SciLog.logApi(TAG, "startMediaRec");
        // Microphone capture always passes the codec name "G729"; callers cannot choose another.
        return _CallApi.startMediaRecMic(localPath, "G729");
    }

    /**
     * 开始录像.
     */
    public static int startVideoRecording(long sessionId, String path) {
        SciLog.logApi(TAG, "startVideoRecording ID:" + sessionId);
        return SciCall.startVideoRecording((int) sessionId, path);
    }

    /**
     * 停止录音.
     */
    public static int stopAudioRecording(long sessionId) {
        SciLog.logApi(TAG, "stopAudioRecording ID:" + sessionId);
        return SciCall.stopRecording((int) sessionId);
    }

    public static int stopMediaPlay() {
        SciLog.logApi(TAG, "stopMediaPlay");
        return _CallApi.stopMediaPlay();
    }

    public static int stopMediaRec() {
        SciLog.logApi(TAG, "stopMediaRec");
        return _CallApi.stopMediaRecMic();
    }

    /**
     * 停止录像
     */
    public static int stopVideoRecording(long sessionId) {
        SciLog.logApi(TAG, "stopVideoRecording ID:" + sessionId);
        return SciCall.stopVideoRecording((int) sessionId);
    }
}
