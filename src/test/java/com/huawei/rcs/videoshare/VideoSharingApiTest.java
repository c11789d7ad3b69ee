/*
 * Signs in, starts an outgoing video share, then has the engine deliver an incoming share, accepts
 * it and ends it, tracking how many shares exist and which one is in the foreground. Invitation
 * and status events land in one list in arrival order, so indices 0, 1 and 2 are the invitation,
 * its connected status and its idle status. Each idle(3) lets the engine's callbacks reach that
 * list before it is read.
 */
package com.huawei.rcs.videoshare;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static com.mellerex.videocon.host.Sdk.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.stub.engine.StandInEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** This camera's video is shared with a number; a far end's shared video is accepted, then stopped. */
@RunWith(RobolectricTestRunner.class)
public class VideoSharingApiTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void sharesAndAcceptsShares() {
        List<Intent> events = listen(intent -> intent, CallApi.EVENT_CALL_INVITATION, CallApi.EVENT_CALL_STATUS_CHANGED);
        signIn();
        VideoSharingApi.initiateApi(RuntimeEnvironment.getApplication());

        // The returned id is compared later with the foreground share.
        long shared = VideoSharingApi.initiateVideoSharingX("13800000002");
        idle(3);
        assertEquals(1, VideoSharingApi.getVideoSharingAmount());
        assertEquals(shared, VideoSharingApi.getForegroundVideoSharing());

        StandInEngine.shareIn("13800000003");
        idle(3);
        // The session arrives as the Serializable extra "call_session"; its id is what accept and
        // lookup take.
        CallSession share = (CallSession) events.get(0).getSerializableExtra("call_session");
        assertEquals(CallApi.EVENT_CALL_INVITATION, events.get(0).getAction());
        assertEquals(CallSession.TYPE_VIDEO_SHARE, share.getType());
        assertEquals("13800000003", share.getPeer().getNumber());
        VideoSharingApi.acceptSessionX(share.getSessionId());
        idle(3);
        assertEquals(CallSession.STATUS_CONNECTED, events.get(1).getIntExtra("new_status", -1));
        assertEquals(2, VideoSharingApi.getVideoSharingAmount());
        // Accepting the incoming share makes it the foreground one and raises the amount to 2.
        assertEquals(share.getSessionId(), VideoSharingApi.getForegroundVideoSharing());

        CallApi.getCallSessionById(share.getSessionId()).termVideoShare();
        idle(3);
        assertEquals(CallSession.STATUS_IDLE, events.get(2).getIntExtra("new_status", -1));
        assertEquals(1, VideoSharingApi.getVideoSharingAmount());
        // With the accepted share ended, the amount falls back to 1 and the outgoing share returns
        // to the foreground.
        assertEquals(shared, VideoSharingApi.getForegroundVideoSharing());
    }
}
