package com.huawei.rcs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's settings, kept in "setting_config" from its start on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsApiTest {

    @Test
    public void keepsTheSettings() {
        assertTrue(SettingsApi.getRequestNotify());
        assertEquals("System Message", SettingsApi.getSystemIMName());

        SettingsApi.setRequestNotify(false);
        SettingsApi.setAutoAcceptPicture(true);
        SettingsApi.setPictureScale(2);
        SettingsApi.setSystemIMName("Notices");

        assertFalse(SettingsApi.getRequestNotify());
        assertTrue(SettingsApi.getAutoAcceptPicture());
        assertEquals(2, SettingsApi.getPictureScale());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting_config",
                Context.MODE_PRIVATE);
        assertEquals("Notices", prefs.getString("key_im_sys_message_name", null));
        assertTrue(SettingsApi.getRequestSoundNotify());
    }
}
