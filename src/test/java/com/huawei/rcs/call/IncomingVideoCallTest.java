package com.huawei.rcs.call;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A far end calls in; the invitation is accepted as CallActivity accepts it, and the call connects. */
@RunWith(RobolectricTestRunner.class)
public class IncomingVideoCallTest {
    private final List<Intent> events = new ArrayList<Intent>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void acceptedCallConnects() {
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

        StandInEngine.callIn("13800000003");
        idle();
        assertEquals(CallApi.EVENT_CALL_INVITATION, events.get(0).getAction());
        CallSession invited = (CallSession) events.get(0).getSerializableExtra("call_session");
        assertEquals("13800000003", invited.getPeer().getNumber());

        CallSession session = CallApi.getCallSessionById(invited.getSessionId());
        session.accept(CallSession.TYPE_VIDEO);
        idle();
        assertEquals(4, events.get(1).getIntExtra("new_status", -1));
        assertEquals(CallSession.TYPE_VIDEO, session.getType());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
