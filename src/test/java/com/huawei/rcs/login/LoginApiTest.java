/*
 * Drives the SDK's login API through one sign-in, a sign-out and two refused sign-ins, recording
 * every login-status broadcast as "status/reason" in one shared list. Each step appends to that
 * list, so later assertions index into it by position and depend on the steps running in this
 * order.
 */
package com.huawei.rcs.login;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static org.junit.Assert.assertEquals;

import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Login and logout as WebLoginUtil does them; then logins refused for an empty password and an unknown server. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // Starts the host's servers once for the class, before any login reaches them.
        AppHost.servers();
    }

    @Test
    public void logsInAndOut() {
        // Both extras default to -1 when missing, so "3/-1" is a status-3 broadcast that carried
        // no reason.
        List<String> changes = listen(intent -> intent.getIntExtra("new_status", -1) + "/" + intent.getIntExtra("reason", -1),
                LoginApi.EVENT_LOGIN_STATUS_CHANGED);

        login("secret");
        // Each login attempt yields two broadcasts, an intermediate one and the final one.
        assertEquals(Arrays.asList("3/-1", "1/-1"), changes);
        assertEquals(LoginApi.STATUS_CONNECTED, LoginApi.getStatus());

        LoginApi.logout();
        // Gives the logout's broadcast time to arrive before index 2 is read.
        idle(1);
        assertEquals("2/" + LoginApi.REASON_USER_CANCEL, changes.get(2));
        assertEquals(LoginApi.STATUS_DISCONNECTED, LoginApi.getStatus());

        login("");
        // Entries 3 and 4 belong to the empty-password attempt, after the three broadcasts of the
        // first sign-in and sign-out.
        assertEquals(Arrays.asList("3/-1", "2/" + LoginApi.REASON_AUTH_FAILED), changes.subList(3, 5));

        // Points the DM server address at a name under the reserved .invalid domain, which never
        // resolves, so the next login ends with a connect error.
        LoginApi.setConfig(LoginApi.CONFIG_MAJOR_TYPE_DM_IP, LoginApi.CONFIG_MINOR_TYPE_DEFAULT, "sdk.invalid");
        login("secret");
        assertEquals(Arrays.asList("3/-1", "2/" + LoginApi.REASON_CONNCET_ERR), changes.subList(5, 7));
        assertEquals(LoginApi.STATUS_DISCONNECTED, LoginApi.getStatus());
    }

    /**
     * Builds the same account on each call, varying only the password, and waits once for the
     * resulting broadcasts.
     */
    private void login(String password) {
        UserInfo user = new UserInfo();
        user.countryCode = "+86";
        user.username = "13800000001";
        user.password = password;
        LoginCfg cfg = new LoginCfg();
        cfg.isAutoLogin = true;
        cfg.isRememberPassword = true;
        LoginApi.login(user, cfg);
        idle(1);
    }
}
