/*
 * Checks both kinds of transfer against the test servers, which AppHost.servers starts once per
 * class. The listener maps each transfer result to the number plus the result code. It maps a
 * status change to the number plus the status only for statuses 0 and 5, so other status changes
 * do not appear in the expected lists. The first case sends a call on to another number; the
 * second holds one call, places another, and hands the held call to the second call's far end.
 */
package com.huawei.rcs.call;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static com.mellerex.videocon.host.Sdk.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A call is handed on to a number; then a held call is handed on to the far end of a second call. */
@RunWith(RobolectricTestRunner.class)
public class CallTransferTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void transfersUnattendedAndAttended() {
        List<String> events = listen(intent -> {
            String number = ((CallSession) intent.getSerializableExtra("call_session")).getPeer().getNumber();
            int status = intent.getIntExtra("new_status", -1);
            return intent.hasExtra("transfer_result") ? number + " transfer " + intent.getLongExtra("transfer_result", -1)
                    : status == 0 || status == 5 ? number + " " + status : null;
        }, CallApi.EVENT_CALL_STATUS_CHANGED, CallApi.EVENT_CALL_TRANSFER_RESULT);
        signIn();

        CallSession first = CallApi.initiateAudioCall("13800000002");
        idle(3);
        assertEquals(0, first.callUnattendedTransfer("13800000003"));
        idle(1);
        // The result event comes before the call's own status 0, and afterwards the session can no
        // longer be found by its id.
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
        // From index 2 on, after the first case's two events: the hold, the transfer result, then
        // each call reaching status 0.
        assertEquals(Arrays.asList("13800000004 5", "13800000004 transfer 0", "13800000004 0", "13800000005 0"),
                events.subList(2, 6));
        assertNull(CallApi.getForegroudCallSession());
    }
}
