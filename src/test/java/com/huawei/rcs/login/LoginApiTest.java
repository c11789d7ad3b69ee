package com.huawei.rcs.login;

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
import java.util.Arrays;
import java.util.List;

/** Login and logout as WebLoginUtil does them; then logins refused for an empty password and an unknown server. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    private final List<String> changes = new ArrayList<String>();

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void logsInAndOut() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.add(intent.getIntExtra("new_status", -1) + "/" + intent.getIntExtra("reason", -1));
            }
        }, new IntentFilter(LoginApi.EVENT_LOGIN_STATUS_CHANGED));

        login("secret");
        assertEquals(Arrays.asList("3/-1", "1/-1"), changes);
        assertEquals(LoginApi.STATUS_CONNECTED, LoginApi.getStatus());

        LoginApi.logout();
        idle();
        assertEquals("2/" + LoginApi.REASON_USER_CANCEL, changes.get(2));
        assertEquals(LoginApi.STATUS_DISCONNECTED, LoginApi.getStatus());

        login("");
        assertEquals(Arrays.asList("3/-1", "2/" + LoginApi.REASON_AUTH_FAILED), changes.subList(3, 5));

        LoginApi.setConfig(LoginApi.CONFIG_MAJOR_TYPE_DM_IP, LoginApi.CONFIG_MINOR_TYPE_DEFAULT, "sdk.invalid");
        login("secret");
        assertEquals(Arrays.asList("3/-1", "2/" + LoginApi.REASON_CONNCET_ERR), changes.subList(5, 7));
        assertEquals(LoginApi.STATUS_DISCONNECTED, LoginApi.getStatus());
    }

    private void login(String password) {
        UserInfo user = new UserInfo();
        user.countryCode = "+86";
        user.username = "13800000001";
        user.password = password;
        LoginCfg cfg = new LoginCfg();
        cfg.isAutoLogin = true;
        cfg.isRememberPassword = true;
        LoginApi.login(user, cfg);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
