package com.huawei.rcs.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** MainActivity's upgrade check: no new version, then a newer one (videocon.new_version) with its APK. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeApiTest {
    private final List<Intent> events = new ArrayList<Intent>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void checksForANewVersion() throws Exception {
        IntentFilter filter = new IntentFilter(UpgradeApi.EVENT_UPGRADE_CHECK_RESULT);
        filter.addAction(UpgradeApi.EVENT_UPGRADE_NEW_VERSION);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent);
            }
        }, filter);

        UpgradeApi.checkNewVersion();
        idle();
        assertEquals(UpgradeApi.CHECK_RESULT_NO_NEW_VERSION, events.get(0).getIntExtra(UpgradeApi.PARAM_UPGRADE_CHECK_RESULT, -1));

        System.setProperty("videocon.new_version", "2.0");
        UpgradeApi.checkNewVersion();
        idle();
        UpgradeInfo info = (UpgradeInfo) events.get(1).getSerializableExtra(UpgradeApi.PARAM_UPGRADE_INFO);
        assertEquals("2.0", info.getNewVersion());
        assertEquals(AppHost.servers().locatorUrl() + "/files/videocon.apk", info.getUrlStr());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
