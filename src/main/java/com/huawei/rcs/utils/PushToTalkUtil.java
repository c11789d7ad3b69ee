/*
 * Records push-to-talk voice clips from the microphone into AMR narrow-band files through one
 * lazily created instance that holds at most one MediaRecorder at a time. Starting a recording
 * first tears down any earlier recorder, then configures, prepares and starts a new one, taking
 * transient audio focus on the ring stream. Stopping, stopping with deletion and recorder errors
 * all go through stopRecorder, which gives focus back and releases the recorder. Static helpers
 * check whether a clip can be played and request or drop focus for a given context.
 */
package com.huawei.rcs.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.utils.logger.Logger;

import java.io.File;
import java.io.IOException;

public class PushToTalkUtil {
    static final Logger logger = Logger.getLogger("PushToTalkUtil");
    private static PushToTalkUtil instance = null;

    /**
     * Passes a null listener, matching the null listener used in requestAudioFocus, so the same
     * focus request is dropped.
     */
    public static void abandonAudioFocus(final Context ctx) {
        if (ctx == null) {
            logger.debug("abandonAudioFocus mcontext is null!");
        } else {
            logger.debug("abandonAudioFocus");
            ((AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE))
                    .abandonAudioFocus(null);
        }
    }

    /**
     * True only when external storage is present and the file exists; a null name makes the File
     * constructor throw NullPointerException.
     */
    public static boolean canPlayPtt(final String fileName) {
        return SysApi.FileUtils.isExistSDCard() && new File(fileName).exists();
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static PushToTalkUtil getInstance(final Context aContext) {
        if (instance == null) {
            instance = new PushToTalkUtil(aContext);
        }
        return instance;
    }

    public static void requestAudioFocus(final Context ctx) {
        if (ctx == null) {
            logger.debug("requestAudioFocus ctx is null!");
        } else {
            logger.debug("requestAudioFocus");
            ((AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE))
                    .requestAudioFocus(null, AudioManager.STREAM_RING,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private Context context = null;

    private MediaRecorder recorder = null;

    private PushToTalkUtil(final Context appContext) {
        context = appContext;
    }

    /**
     * Returns -1 when no recorder is active, so callers can tell "not recording" apart from a
     * measured amplitude.
     */
    public int getMaxAmplitude() {
        if (recorder == null) {
            return -1;
        }
        return recorder.getMaxAmplitude();
    }

    /**
     * Returns false for a null name or a failed prepare, and true once prepare succeeded, even
     * when start then throws.
     */
    public boolean rec4PttStart(final String fileName) {
        boolean result = false;
        logger.debug("start record ptt..");
        if (fileName == null) {
            logger.debug("ptt filename == null");
        } else {
            // Any earlier recorder is released first, so only one recorder holds the microphone.
            stopRecorder();
            recorder = new MediaRecorder();
            if (recorder == null) {
                logger.debug("media recorder == null");
            } else {

                recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                    @Override
                    public final void onError(final MediaRecorder mr, final int what, final int extra) {
                        logger.debug("onErrorListener start..");
                        stopRecorder();
                    }
                });
                // MediaRecorder needs source, then format, then encoder, then output file, all
                // before prepare; another order throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(fileName);
                logger.debug("ptt preparing .. fileName = " + fileName);
                try {
                    recorder.prepare();
                    // Focus is requested only after prepare succeeds.
                    requestAudioFocus(context);
                } catch (IllegalStateException e) {
                    logger.debug("ptt prepare error illegalstate.");
                    logger.debug(e.toString());
                    this.stopRecorder();
                    return result;
                } catch (IOException e) {
                    logger.debug("ptt prepare error ioexception.");
                    logger.debug(e.toString());
                    this.stopRecorder();
                    return result;
                }
                try {
                    recorder.start();
                } catch (IllegalStateException e) {
                    logger.debug("ptt start error ioexception.");
                    logger.debug(e.toString());
                    abandonAudioFocus(context);
                }
                logger.debug("start record ptt over..");
                result = true;
            }
        }
        return result;
    }

    public void rec4PttStop() {
        stopRecorder();
    }

    /**
     * The recorder is stopped and released before deletion, so nothing is still writing to the
     * file.
     */
    public void rec4PttStopAndDelete(final String fileName) {
        this.stopRecorder();
        SysApi.FileUtils.deleteFile(fileName);
    }

    /**
     * Does nothing when no recorder exists, so repeated calls from stop, error and start paths are
     * harmless.
     */
    final void stopRecorder() {
        if (recorder != null) {
            PushToTalkUtil.abandonAudioFocus(context);
            try {
                // stop throws if nothing was recorded or start failed; the recorder is still
                // released and the field nulled so the next start is not blocked.
                recorder.stop();
            } catch (Exception e) {
                logger.debug("stop or release error");
                logger.debug(e.toString());
            }
            recorder.release();
            recorder = null;
        }
    }
}
