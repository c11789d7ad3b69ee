/*
 * Runs the provisioning API through register, password change and password reset against the
 * engine's in-memory accounts, collecting every account broadcast as "type/status". Requests are
 * issued back to back and drained with idle, so the single results list holds one entry per call
 * in the order sent. The last part registers by IMSI, which completes only after the SMS's sent
 * intent reports success.
 */
package com.huawei.rcs.provision;

import static com.mellerex.videocon.host.Sdk.idle;
import static com.mellerex.videocon.host.Sdk.listen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.mellerex.videocon.stub.engine.ShadowSciProvision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Arrays;
import java.util.List;

/** Register with a verification code, change and reset the password; then register with the IMSI by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ProvisionApiTest {
    /**
     * Account number used by every step; it is also the key into the accounts map.
     */
    private static final String USER = "13800000002";

    @Test
    public void registersAndChangesPasswords() throws Exception {
        List<String> results = listen(intent -> intent.getIntExtra(ProvisionApi.PARAM_TYPE, -1) + "/"
                + intent.getIntExtra(ProvisionApi.PARAM_STATUS, -1), ProvisionApi.BROADCAST_ACCOUNT);
        ProvisionApi api = new ProvisionApi(RuntimeEnvironment.getApplication());

        api.requestVeriyCodeForRegister(USER, "pw1");
        // A wrong code is refused, giving the second entry, "100/314".
        api.commitRegister(USER, "pw1", "wrong", null);
        idle(1);
        // codeFor returns the code issued for this user, so this register succeeds with "100/200".
        api.commitRegister(USER, "pw1", ShadowSciProvision.codeFor(USER), null);
        // Asking for a register code again after registering gives the fourth entry, "100/313".
        api.requestVeriyCodeForRegister(USER, "pw1");
        // Old password wrong, then right: "102/315" followed by "102/200".
        api.changePwd(USER, "bad", "pw2", null);
        api.changePwd(USER, "pw1", "pw2", null);
        // A number with no account gives "101/319"; the registered one gives "101/200".
        api.requestVeriyCodeForResetPwd("13900000000", null);
        api.requestVeriyCodeForResetPwd(USER, null);
        idle(1);
        api.commitResetPwd(USER, "pw3", ShadowSciProvision.codeFor(USER), null);
        idle(1);
        // The leading number groups the calls: 100 for the register calls, 102 for the password
        // changes and 101 for the reset calls.
        assertEquals(Arrays.asList("100/200", "100/314", "100/200", "100/313", "102/315", "102/200", "101/319", "101/200",
                "101/200"), results);
        // The reset is the last write, so it leaves "pw3" as the stored password.
        assertEquals("pw3", ShadowSciProvision.accounts.get(USER));

        api.requestForRegisterWithImsi("460001234567890");
        idle(1);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(ShadowSciProvision.SM_NUMBER, sms.getDestinationAddress());
        // Reporting the SMS as sent lets the IMSI registration finish; its broadcast is the tenth
        // entry, index 9.
        sms.getSentIntent().send(Activity.RESULT_OK);
        idle(1);
        assertEquals("112/200", results.get(9));
        assertEquals(true, ShadowSciProvision.accounts.containsKey("460001234567890"));
    }
}
