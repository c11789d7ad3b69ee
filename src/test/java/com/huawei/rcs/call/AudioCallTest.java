/*
 * Drives one Robolectric scenario through the call API. A broadcast listener turns status and type
 * changes into strings in one list. After each step, idle() lets events arrive before the
 * assertions check that list by index.
 */
package com.huawei.rcs.call;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static com.mellerex.videocon.host.Sdk.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.stub.engine.StandInEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;
import java.util.List;

/**
 * An audio call: it connects, sends digits, is held and taken back, gets video and drops it, and hangs up;
 * a video call made while another is held.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCallTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // Runs once for the class, before the test signs in.
        AppHost.servers();
    }

    @Test
    public void digitsHoldVideoAndHangUp() {
        // A type change becomes "type N" and any other event becomes the bare new_status number,
        // or -1 if the extra is absent; both kinds share this list in arrival order, which the
        // indices below rely on.
        List<String> events = listen(intent -> intent.hasExtra("new_type") ? "type " + intent.getIntExtra("new_type", -1)
                : "" + intent.getIntExtra("new_status", -1),
                CallApi.EVENT_CALL_STATUS_CHANGED, CallApi.EVENT_CALL_TYPE_CHANGED);
        signIn();

        CallSession session = CallApi.initiateAudioCall("13800000002");
        assertEquals(0, session.getErrCode());
        idle(3);
        // Connecting yields three status events, so later events start at index 3.
        assertEquals(Arrays.asList("1", "3", "4"), events);
        assertEquals(CallSession.TYPE_AUDIO, session.getType());

        session.sendDtmf("1");
        session.sendDtmf("#");
        assertEquals("1#", StandInEngine.digits(session.getSessionId()));
        // Each digit also plays a local tone, so two digits give two played tones.
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());

        assertTrue(session.isAbleToHold());
        session.hold();
        idle(1);
        assertEquals(CallSession.STATUS_HOLD, session.getStatus());
        assertTrue(session.isAbleToUnhold());
        session.unHold();
        idle(1);
        // Hold appends 5 and unhold appends 4 again, at indices 3 and 4.
        assertEquals(Arrays.asList("5", "4"), events.subList(3, 5));

        assertTrue(session.isAbleToAddVideo());
        session.addVideo();
        idle(1);
        // Adding video arrives as a type change, not a status change, so index 5 reads "type 1".
        assertEquals("type 1", events.get(5));
        assertEquals(CallSession.TYPE_VIDEO, session.getType());
        session.removeVideo();
        idle(1);
        assertEquals("type 0", events.get(6));
        assertEquals(CallSession.TYPE_AUDIO, session.getType());

        session.terminate();
        idle(1);
        assertEquals("0", events.get(7));

        // A video call made while another is held takes no second wake lock, so none is left
        // held once both end.
        CallSession held = CallApi.initiateAudioCall("13800000002");
        idle(3);
        // This is read right after the first call connects, so lock is the one that call took; the
        // final check also covers any lock taken later.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        held.hold();
        idle(1);
        CallSession video = CallApi.initiateVideoCall("13800000003");
        idle(3);
        video.terminate();
        held.terminate();
        idle(1);
        assertFalse(lock.isHeld() || ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
