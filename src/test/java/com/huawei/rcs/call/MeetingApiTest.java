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

/** Meeting calls: a scheduled conference, an instant one with its attendees, quick joins; each is entered, then left. */
@RunWith(RobolectricTestRunner.class)
public class MeetingApiTest {
    private final List<String> events = new ArrayList<String>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void meetingsAreEnteredAndLeft() {
        IntentFilter filter = new IntentFilter(CallApi.EVENT_CALL_STATUS_CHANGED);
        filter.addAction(ConferenceApi.EVENT_CALL_CONF_STATUS_CHANGED);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.hasExtra("conference_status") ? "conf " + intent.getIntExtra("conference_status", -1)
                        : "" + intent.getIntExtra("new_status", -1));
            }
        }, filter);
        UserInfo user = new UserInfo();
        user.username = "13800000001";
        user.password = "secret";
        LoginApi.login(user, new LoginCfg());
        idle(1);

        MeetingParams params = new MeetingParams();
        params.setSubject("Weekly");
        params.setAttendeeList(Collections.singletonList(new MeetingAttendee("Ann", "13800000006", null, null, null, 0)));
        enterAndLeave(MeetingApi.callAudioConf("777001", "4321", null), CallSession.TYPE_AUDIO);
        enterAndLeave(MeetingApi.callVideoInstantConf("13800000006", params), CallSession.TYPE_VIDEO);
        enterAndLeave(MeetingApi.quickJoinAudioConf("777000", "777001", "4321"), CallSession.TYPE_AUDIO);
        enterAndLeave(MeetingApi.quickJoinVideoConf("777000", "777001", "4321"), CallSession.TYPE_VIDEO);
        MeetingApi.setConferenceInfo("777001", "4321");
        enterAndLeave(MeetingApi.initiateVideoCall("777000"), CallSession.TYPE_VIDEO);
    }

    private void enterAndLeave(CallSession meeting, int type) {
        events.clear();
        assertEquals(0, meeting.getErrCode());
        idle(3);
        assertEquals(Arrays.asList("1", "3", "4", "conf 0"), events);
        assertTrue(meeting.isConf() && _CallApi.isEnteredConference());
        assertEquals(type, meeting.getType());
        meeting.terminate();
        idle(1);
        assertEquals("0", events.get(4));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
