/*
 * Enters five meetings in turn through different MeetingApi calls, and enterAndLeave checks each
 * against the same event sequence. One listener writes each call status change as the bare status
 * and each conference status change as "conf n" into events, which the helper clears for each
 * meeting.
 */
package com.huawei.rcs.call;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static com.mellerex.videocon.host.Sdk.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Meeting calls: a scheduled conference, an instant one with its attendees, quick joins; each is entered, then left. */
@RunWith(RobolectricTestRunner.class)
public class MeetingApiTest {
    /**
     * Shared with the listener, so each meeting's events are read from one list that the helper
     * empties first.
     */
    private List<String> events;

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void meetingsAreEnteredAndLeft() {
        events = listen(intent -> intent.hasExtra("conference_status") ? "conf " + intent.getIntExtra("conference_status", -1)
                : "" + intent.getIntExtra("new_status", -1),
                CallApi.EVENT_CALL_STATUS_CHANGED, ConferenceApi.EVENT_CALL_CONF_STATUS_CHANGED);
        signIn();

        MeetingParams params = new MeetingParams();
        params.setSubject("Weekly");
        params.setAttendeeList(Collections.singletonList(new MeetingAttendee("Ann", "13800000006", null, null, null, 0)));
        enterAndLeave(MeetingApi.callAudioConf("777001", "4321", null), CallSession.TYPE_AUDIO);
        enterAndLeave(MeetingApi.callVideoInstantConf("13800000006", params), CallSession.TYPE_VIDEO);
        enterAndLeave(MeetingApi.quickJoinAudioConf("777000", "777001", "4321"), CallSession.TYPE_AUDIO);
        enterAndLeave(MeetingApi.quickJoinVideoConf("777000", "777001", "4321"), CallSession.TYPE_VIDEO);
        // Set before the plain video call to 777000, which is then expected to enter a conference
        // like the others.
        MeetingApi.setConferenceInfo("777001", "4321");
        enterAndLeave(MeetingApi.initiateVideoCall("777000"), CallSession.TYPE_VIDEO);
    }

    private void enterAndLeave(CallSession meeting, int type) {
        events.clear();
        assertEquals(0, meeting.getErrCode());
        idle(3);
        // Three call status changes, then the conference status, all expected to arrive during
        // this wait and after the clear above.
        assertEquals(Arrays.asList("1", "3", "4", "conf 0"), events);
        assertTrue(meeting.isConf() && _CallApi.isEnteredConference());
        assertEquals(type, meeting.getType());
        meeting.terminate();
        idle(1);
        // Index 4 holds the call's final status, which comes after the four entry events.
        assertEquals("0", events.get(4));
    }
}
