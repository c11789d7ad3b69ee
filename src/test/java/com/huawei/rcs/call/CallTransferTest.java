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

/** A call is handed on to a number; then a held call is handed on to the far end of a second call. */
@RunWith(RobolectricTestRunner.class)
public class CallTransferTest {
    private final List<String> events = new ArrayList<String>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void transfersUnattendedAndAttended() {
        IntentFilter filter = new IntentFilter(CallApi.EVENT_CALL_STATUS_CHANGED);
        filter.addAction(CallApi.EVENT_CALL_TRANSFER_RESULT);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CallSession session = (CallSession) intent.getSerializableExtra("call_session");
                int status = intent.getIntExtra("new_status", -1);
                if (intent.hasExtra("transfer_result")) {
                    events.add(session.getPeer().getNumber() + " transfer " + intent.getLongExtra("transfer_result", -1));
                } else if (status == 0 || status == 5) {
                    events.add(session.getPeer().getNumber() + " " + status);
                }
            }
        }, filter);
        UserInfo user = new UserInfo();
        user.username = "13800000001";
        user.password = "secret";
        LoginApi.login(user, new LoginCfg());
        idle(1);

        CallSession first = CallApi.initiateAudioCall("13800000002");
        idle(3);
        assertEquals(0, first.callUnattendedTransfer("13800000003"));
        idle(1);
        assertEquals(Arrays.asList("13800000002 transfer 0", "13800000002 0"), events);
        assertNull(CallApi.getCallSessionById(first.getSessionId()));

        CallSession held = CallApi.initiateAudioCall("13800000004");
        idle(3);
        held.hold();
        idle(1);
        CallSession second = CallApi.initiateAudioCall("13800000005");
        idle(3);
        assertEquals(0, held.callAttendedTransfer(second.getSessionId()));
        idle(1);
        assertEquals(Arrays.asList("13800000004 5", "13800000004 transfer 0", "13800000004 0", "13800000005 0"),
                events.subList(2, 6));
        assertNull(CallApi.getForegroudCallSession());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
