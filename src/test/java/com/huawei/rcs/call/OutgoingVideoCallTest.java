package com.huawei.rcs.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A video call as CallActivity places it: the far end rings and answers; then the caller hangs up. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingVideoCallTest {
    private final List<String> events = new ArrayList<String>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void ringsTalksAndHangsUp() {
        IntentFilter filter = new IntentFilter(CallApi.EVENT_CALL_STATUS_CHANGED);
        filter.addAction(CallApi.EVENT_CALL_CAMERA_SWITCHED);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction().endsWith("SWITCHED") ? "switched" : "" + intent.getIntExtra("new_status", -1));
            }
        }, filter);
        UserInfo user = new UserInfo();
        user.username = "13800000001";
        user.password = "secret";
        LoginApi.login(user, new LoginCfg());
        idle(1);

        CallSession session = CallApi.initiateVideoCall("13800000002");
        assertEquals(0, session.getErrCode());
        idle(3);
        assertEquals(Arrays.asList("1", "3", "4"), events);
        assertEquals(session.getSessionId(), CallApi.getForegroudCallSession().getSessionId());
        assertEquals(CallSession.TYPE_VIDEO, session.getType());

        CallApi.switchCamera();
        idle(1);
        assertEquals("switched", events.get(3));

        session.terminate();
        idle(1);
        assertEquals("0", events.get(4));
        assertNull(CallApi.getCallSessionById(session.getSessionId()));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
