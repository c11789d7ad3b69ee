/*
 * Runs the call log API against a Robolectric application. One stored outgoing video call is read
 * back, then three calls from a second number are grouped per contact. Logs are then removed in
 * one way after another until none remain.
 */
package com.huawei.rcs.call;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallLogApiTest {
    @Test
    public void storesListsAndRemovesCallLogs() {
        CallLogHelper.init(RuntimeEnvironment.getApplication());
        CallLogApi.insertCustom("10086", "Ann", "sip:10086@example.org", CallLog.TYPE_VIDEO_OUTGOING, 65, 1700000000000L, "s1");

        List<CallLog> logs = CallLogApi.getCallLogListByNumber("10086");
        assertEquals(1, logs.size());
        assertEquals("Ann", logs.get(0).getPeerInfo().getName());
        assertEquals(CallLog.TYPE_VIDEO_OUTGOING, logs.get(0).getType());
        // 65 s is shown as 1 min and 5 s, using the unit labels passed in.
        assertEquals("1 min 5 s", logs.get(0).getDuration("h", "min", "s"));
        assertEquals("10086", CallLogApi.getLastOutGoingCallNumber());

        CallLogApi.insertCustom("10010", "Bo", null, CallLog.TYPE_AUDIO_INCOMING, 30, 1000L, "a");
        CallLogApi.insertCustom("10010", "Bo", null, CallLog.TYPE_VIDEO_MISSING, 0, 2000L, "b");
        CallLogApi.insertCustom("10010", "Bo", null, CallLog.TYPE_VIDEO_MISSING, 0, 3000L, "c");
        List<ContactCallLog> contacts = CallLogApi.getContactCallLogList(CallLogApi.CALLLOG_TYPE_ALL, 0);
        assertEquals(2, contacts.size());
        // Bo's calls carry earlier times than Ann's, and the list is expected to put Bo second.
        ContactCallLog bo = contacts.get(1);
        assertEquals("10010", bo.getPeerInfo().getNumber());
        assertEquals(1, bo.getTotalAudioIncoming());
        assertEquals(2, bo.getTotalVideoMissing());
        assertEquals(2, bo.getTotalUnReadMissing());
        assertEquals(2, CallLogApi.getAllContactCallLogList(CallLogApi.CALLLOG_TYPE_VIDEO, 0).size());
        // Four stored logs are expected to come back as three, with the two missed video calls
        // from 10010 counting as one.
        assertEquals(3, CallLogApi.getCallLogsCombineMissedWithLimit(0).size());

        // The only outgoing log is Ann's, so removing it leaves Bo's contact alone.
        CallLogApi.getCallLogList(CallLogApi.QUERY_FILTER_TYPE_OUTGOING, 0).get(0).remove();
        assertEquals(1, CallLogApi.getContactCallLogList(CallLogApi.CALLLOG_TYPE_ALL, 0).size());
        CallLogApi.removeUnreadMissCallRecordsByNumber("10010");
        assertEquals(1, CallLogApi.getCallLogListByNumber("10010").size());
        // bo was read before the deletions, yet it still removes the one audio log left for 10010.
        bo.remove();
        assertEquals(0, CallLogApi.getCallLogList(CallLogApi.QUERY_FILTER_TYPE_ALL, 0).size());
    }
}
