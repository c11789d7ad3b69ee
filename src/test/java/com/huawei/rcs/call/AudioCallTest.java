package com.huawei.rcs.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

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
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An audio call: it connects, sends digits, is held and taken back, gets video and drops it, and hangs up. */
@RunWith(RobolectricTestRunner.class)
public class AudioCallTest {
    private final List<String> events = new ArrayList<String>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void digitsHoldVideoAndHangUp() {
        IntentFilter filter = new IntentFilter(CallApi.EVENT_CALL_STATUS_CHANGED);
        filter.addAction(CallApi.EVENT_CALL_TYPE_CHANGED);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.hasExtra("new_type") ? "type " + intent.getIntExtra("new_type", -1)
                        : "" + intent.getIntExtra("new_status", -1));
            }
        }, filter);
        UserInfo user = new UserInfo();
        user.username = "13800000001";
        user.password = "secret";
        LoginApi.login(user, new LoginCfg());
        idle(1);

        CallSession session = CallApi.initiateAudioCall("13800000002");
        assertEquals(0, session.getErrCode());
        idle(3);
        assertEquals(Arrays.asList("1", "3", "4"), events);
        assertEquals(CallSession.TYPE_AUDIO, session.getType());

        session.sendDtmf("1");
        session.sendDtmf("#");
        assertEquals("1#", StandInEngine.digits(session.getSessionId()));
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());

        assertTrue(session.isAbleToHold());
        session.hold();
        idle(1);
        assertEquals(CallSession.STATUS_HOLD, session.getStatus());
        assertTrue(session.isAbleToUnhold());
        session.unHold();
        idle(1);
        assertEquals(Arrays.asList("5", "4"), events.subList(3, 5));

        assertTrue(session.isAbleToAddVideo());
        session.addVideo();
        idle(1);
        assertEquals("type 1", events.get(5));
        assertEquals(CallSession.TYPE_VIDEO, session.getType());
        session.removeVideo();
        idle(1);
        assertEquals("type 0", events.get(6));
        assertEquals(CallSession.TYPE_AUDIO, session.getType());

        session.terminate();
        idle(1);
        assertEquals("0", events.get(7));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
