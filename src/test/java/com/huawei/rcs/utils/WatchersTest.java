/*
 * Checks what the SDK's start leaves running. Screen-off and user-present broadcasts flip
 * SciSys.screenUnLock. The foreground check reads the activity manager's process list and copies
 * its answer into SciSys.appOnForeGround. A memory report reaches the log under the tag
 * "SysInfoUtil". Broadcasts need the main looper idled to be delivered, and the memory line is
 * written off the main thread, so the test polls for it.
 */
package com.huawei.rcs.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.sci.SciSys;
import com.huawei.sci.SciSysCb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** What the SDK's start leaves watching: the screen lock and the app in front (told to the engine), and the memory log. */
@RunWith(RobolectricTestRunner.class)
public class WatchersTest {

    @Test
    public void watchesTheScreenAndTheMemory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Screen-off sets the flag to locked; ACTION_USER_PRESENT, sent after an unlock, sets it
        // back.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SciSys.screenUnLock);
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SciSys.screenUnLock);

        assertTrue(SciSysCb.sysCbChkIfAppOnForeGround());
        assertTrue(SciSys.appOnForeGround);
        // A single process for this package with importance CACHED; as the only entry, it makes
        // the check report background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        assertFalse(SciSysCb.sysCbChkIfAppOnForeGround());
        assertFalse(SciSys.appOnForeGround);

        String memory = null;
        // Polls up to 50 times with 100 ms sleeps, about 5 s, keeping the latest matching message
        // from each scan.
        for (int i = 0; i < 50 && memory == null; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SysInfoUtil")) {
                memory = item.msg.startsWith("Memory info") ? item.msg : memory;
            }
            Thread.sleep(100);
        }
        // The totals are digits with optional comma grouping, and MemRate has exactly two
        // decimals, as in "MemRate=12.50". Passing memory as the message shows the line on a
        // mismatch; if the line never appeared, memory is null and matches throws
        // NullPointerException.
        assertTrue(memory, memory.matches("Memory info of system<MemTotal=[\\d,]+, MemFree=[\\d,]+>; "
                + "Memory info of process<MemMax=[\\d,]+, MemRate=\\d+\\.\\d\\d>\\."));
    }
}
