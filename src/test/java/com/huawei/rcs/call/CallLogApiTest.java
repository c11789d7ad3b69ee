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
    public void storesAndReadsBackACallLog() {
        CallLogHelper.init(RuntimeEnvironment.getApplication());
        CallLogApi.insertCustom("10086", "Ann", "sip:10086@example.org", CallLog.TYPE_VIDEO_OUTGOING, 65, 1700000000000L, "s1");

        List<CallLog> logs = CallLogApi.getCallLogListByNumber("10086");
        assertEquals(1, logs.size());
        assertEquals("Ann", logs.get(0).getPeerInfo().getName());
        assertEquals(CallLog.TYPE_VIDEO_OUTGOING, logs.get(0).getType());
        assertEquals("1 min 5 s", logs.get(0).getDuration("h", "min", "s"));
        assertEquals("10086", CallLogApi.getLastOutGoingCallNumber());
    }
}
