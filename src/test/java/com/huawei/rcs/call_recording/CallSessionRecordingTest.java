/*
 * Records a live audio call's audio into a file in the app's files directory and checks the file's
 * size. A-law stores one byte per sample, so at 8000 samples a second the 2 s before the pause and
 * the 1 s after resume make 24000 bytes. The paused second adds nothing.
 */
package com.huawei.rcs.call_recording;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.signIn;
import static org.junit.Assert.assertEquals;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A call's audio is recorded for 2 s, paused for 1 s, recorded 1 s more: 3 s of 8 kHz A-law in the file. */
@RunWith(RobolectricTestRunner.class)
public class CallSessionRecordingTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void recordsPausesAndStops() {
        signIn();
        CallSession session = CallApi.initiateAudioCall("13800000002");
        idle(3);
        long id = session.getSessionId();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "call.pcma");

        assertEquals(0, CallSessionRecording.startAudioRecording(id, file.getPath(), 0));
        idle(2);
        assertEquals(0, CallSessionRecording.pauseAudioRecording(id));
        idle(1);
        assertEquals(0, CallSessionRecording.resumeAudioRecording(id));
        idle(1);
        assertEquals(0, CallSessionRecording.stopAudioRecording(id));
        assertEquals(3 * 8000, file.length());
        // Stopping a recording that has already been stopped is expected to return 1 rather than
        // 0.
        assertEquals(1, CallSessionRecording.stopAudioRecording(id));
    }
}
