package com.huawei.rcs.call;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static com.mellerex.videocon.host.Sdk.signIn;
import static org.junit.Assert.assertEquals;

import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A conference is created with one participant, a second is invited, then kicked out. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void createsInvitesAndKicks() {
        List<String> events = listen(intent -> {
            ConfParticipant participant = (ConfParticipant) intent.getSerializableExtra("conference_participant");
            return participant == null ? "conf " + intent.getIntExtra("conference_status", -1)
                    : participant.getPeerInfo().getNumber() + " " + participant.getStatus() + "/"
                            + intent.getIntExtra("conference_participant_error_code", -1);
        }, ConferenceApi.EVENT_CALL_CONF_STATUS_CHANGED, ConferenceApi.EVENT_CALL_CONF_PTPT_OPERATE_RESULT);
        signIn();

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
}
