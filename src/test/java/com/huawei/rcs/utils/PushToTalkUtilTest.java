/*
 * Starts and stops a push-to-talk recording, reading the private recorder field by reflection to
 * check how the MediaRecorder was set up and torn down. getMaxAmplitude gives -1 before the start
 * and after the stop, and 0 while recording, so it serves as a probe of the recorder's lifecycle.
 * Audio focus is checked through the last request the audio manager recorded.
 */
package com.huawei.rcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** A push-to-talk message recorded as AMR from the microphone, holding the audio focus while it records. */
@RunWith(RobolectricTestRunner.class)
public class PushToTalkUtilTest {

    @Test
    public void recordsAMessage() {
        Context context = RuntimeEnvironment.getApplication();
        PushToTalkUtil ptt = PushToTalkUtil.getInstance(context);
        // The app's cache directory is writable in the test environment.
        String file = new File(context.getCacheDir(), "ptt.amr").getPath();
        assertEquals(-1, ptt.getMaxAmplitude());

        assertTrue(ptt.rec4PttStart(file));
        // The name must match the field in the util; a rename breaks this test at run time, not at
        // compile time.
        MediaRecorder recorder = ReflectionHelpers.getField(ptt, "recorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadow.getOutputFormat());
        assertEquals(file, shadow.getOutputPath());
        ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // Recording takes transient focus rather than permanent focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        assertEquals(0, ptt.getMaxAmplitude());

        ptt.rec4PttStop();
        // Stopping releases the recorder, not only stops it, so that MediaRecorder object cannot
        // be used again.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(-1, ptt.getMaxAmplitude());
    }
}
