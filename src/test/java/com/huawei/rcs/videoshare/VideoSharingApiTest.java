package com.huawei.rcs.videoshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.stub.engine.StandInEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** This camera's video is shared with a number; a far end's shared video is accepted, then stopped. */
@RunWith(RobolectricTestRunner.class)
public class VideoSharingApiTest {
    private final List<Intent> events = new ArrayList<Intent>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void sharesAndAcceptsShares() {
        IntentFilter filter = new IntentFilter(CallApi.EVENT_CALL_INVITATION);
        filter.addAction(CallApi.EVENT_CALL_STATUS_CHANGED);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent);
            }
        }, filter);
        UserInfo user = new UserInfo();
        user.username = "13800000001";
        user.password = "secret";
        LoginApi.login(user, new LoginCfg());
        idle();
        VideoSharingApi.initiateApi(RuntimeEnvironment.getApplication());

        long shared = VideoSharingApi.initiateVideoSharingX("13800000002");
        idle();
        assertEquals(1, VideoSharingApi.getVideoSharingAmount());
        assertEquals(shared, VideoSharingApi.getForegroundVideoSharing());

        StandInEngine.shareIn("13800000003");
        idle();
        CallSession share = (CallSession) events.get(0).getSerializableExtra("call_session");
        assertEquals(CallApi.EVENT_CALL_INVITATION, events.get(0).getAction());
        assertEquals(CallSession.TYPE_VIDEO_SHARE, share.getType());
        assertEquals("13800000003", share.getPeer().getNumber());
        VideoSharingApi.acceptSessionX(share.getSessionId());
        idle();
        assertEquals(CallSession.STATUS_CONNECTED, events.get(1).getIntExtra("new_status", -1));
        assertEquals(2, VideoSharingApi.getVideoSharingAmount());
        assertEquals(share.getSessionId(), VideoSharingApi.getForegroundVideoSharing());

        CallApi.getCallSessionById(share.getSessionId()).termVideoShare();
        idle();
        assertEquals(CallSession.STATUS_IDLE, events.get(2).getIntExtra("new_status", -1));
        assertEquals(1, VideoSharingApi.getVideoSharingAmount());
        assertEquals(shared, VideoSharingApi.getForegroundVideoSharing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
