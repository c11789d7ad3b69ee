/*
 * Two listeners record the conference from outside. One turns each participant-list change into a
 * snapshot of "number status;" pairs. The other logs conference status changes as "conf n" and
 * each join or kick result as "number status/error". After each step the test reads these records
 * by index, as the steps add to them, and compares them with what ConferenceApi's queries and the
 * session itself report.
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

/**
 * A conference: two join as it is created, a third is invited, one is kicked out; its status, each join and kick
 * and the participant list follow; then it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceParticipantsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void joinsInvitesAndKicks() {
        List<String> lists = listen(intent -> {
            StringBuilder list = new StringBuilder();
            for (Object participant : (List<?>) intent.getSerializableExtra("conference_participant_list")) {
                list.append(((ConfParticipant) participant).getPeerInfo().getNumber()).append(' ')
                        .append(((ConfParticipant) participant).getStatus()).append(';');
            }
            return list.toString();
        }, ConferenceApi.EVENT_CALL_CONF_PTPT_LIST_CHANGED);
        List<String> events = listen(intent -> {
            ConfParticipant participant = (ConfParticipant) intent.getSerializableExtra("conference_participant");
            return participant == null ? "conf " + intent.getIntExtra("conference_status", -1)
                    : participant.getPeerInfo().getNumber() + " " + participant.getStatus() + "/"
                            + intent.getIntExtra("conference_participant_error_code", -1);
        }, ConferenceApi.EVENT_CALL_CONF_STATUS_CHANGED, ConferenceApi.EVENT_CALL_CONF_PTPT_OPERATE_RESULT);
        signIn();

        CallSession conf = ConferenceApi.createConf(null, Arrays.asList("13800000004", "13800000005"), null);
        // The session id is taken before any wait and addresses the conference in every
        // ConferenceApi query.
        long id = conf.getSessionId();
        idle(3);
        // Creation gives two conference status changes, then one join result per listed number,
        // and one list snapshot holding both.
        assertEquals(Arrays.asList("conf 3", "conf 1", "13800000004 4/0", "13800000005 4/0"), events);
        assertEquals(Collections.singletonList("13800000004 4;13800000005 4;"), lists);
        assertEquals(2, ConferenceApi.getParticipantAmount(id));
        // Participants are indexed in the order in which they were listed at creation.
        assertEquals("13800000005", ConferenceApi.getParticipantByIndex(id, 1));
        assertEquals(ConferenceApi.PARTICIPANT_STATE_CONNECTED, ConferenceApi.getParticipantState(id, "13800000004"));
        assertTrue(ConferenceApi.isAbleToConferenceInvite(id));
        assertEquals(2, conf.getParticipantList().size());
        assertEquals(ConferenceApi.PARTICIPANT_STATE_CONNECTED, conf.getParticipant("13800000005").getStatus());

        assertEquals(0, conf.inviteParticipant(null, Collections.singletonList("13800000006"), null));
        idle(1);
        // The invite adds the fifth event and the second snapshot, which now holds all three
        // numbers.
        assertEquals("13800000006 4/0", events.get(4));
        assertEquals("13800000004 4;13800000005 4;13800000006 4;", lists.get(1));

        assertEquals(0, conf.kickParticipant(Collections.singletonList("13800000004"), null));
        idle(1);
        assertEquals("13800000004 5/0", events.get(5));
        assertEquals("13800000005 4;13800000006 4;", lists.get(2));
        // There are three participants before the kick and two after. The kicked number leaves the
        // count and the list, yet its state can still be queried, and it reads disconnected.
        assertEquals(2, ConferenceApi.getParticipantAmount(id));
        assertEquals(ConferenceApi.PARTICIPANT_STATE_DISCONNECTED, ConferenceApi.getParticipantState(id, "13800000004"));
        assertEquals(2, conf.getParticipantList().size());

        ConferenceApi.terminateSession(id);
        idle(1);
        assertEquals(0, conf.getStatus());
        // Ending the session also clears the participant list that the session holds.
        assertTrue(conf.getParticipantList().isEmpty());
    }
}
