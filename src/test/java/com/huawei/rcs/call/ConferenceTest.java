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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A conference is created with one participant, a second is invited, then kicked out. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {
    private final List<String> events = new ArrayList<String>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void createsInvitesAndKicks() {
        IntentFilter filter = new IntentFilter(ConferenceApi.EVENT_CALL_CONF_STATUS_CHANGED);
        filter.addAction(ConferenceApi.EVENT_CALL_CONF_PTPT_OPERATE_RESULT);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConfParticipant participant = (ConfParticipant) intent.getSerializableExtra("conference_participant");
                events.add(participant == null ? "conf " + intent.getIntExtra("conference_status", -1)
                        : participant.getPeerInfo().getNumber() + " " + participant.getStatus() + "/"
                                + intent.getIntExtra("conference_participant_error_code", -1));
            }
        }, filter);
        UserInfo user = new UserInfo();
        user.username = "13800000001";
        user.password = "secret";
        LoginApi.login(user, new LoginCfg());
        idle(1);

        CallSession conf = ConferenceApi.createConf(null, Collections.singletonList("13800000004"), null);
        idle(2);
        assertEquals(Arrays.asList("conf 3", "conf 1", "13800000004 4/0"), events);

        assertEquals(0, conf.inviteParticipant(null, Collections.singletonList("13800000005"), null));
        idle(1);
        assertEquals("13800000005 4/0", events.get(3));

        assertEquals(0, conf.kickParticipant(Collections.singletonList("13800000005"), null));
        idle(1);
        assertEquals("13800000005 5/0", events.get(4));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
