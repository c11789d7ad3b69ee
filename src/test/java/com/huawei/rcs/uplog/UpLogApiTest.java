/*
 * Uploads the SDK's log, then checks the upload's result broadcast, that the temporary zip is
 * removed, and that the server got a zip whose first entry holds a line written during the SDK's
 * start. The upload runs off the main thread, so the test alternates main-looper time with real
 * sleeps until a result arrives.
 */
package com.huawei.rcs.uplog;

import static com.mellerex.videocon.host.Sdk.listen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellerex.videocon.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The SDK's log, written since its start, is gathered, zipped and uploaded to the log server. */
@RunWith(RobolectricTestRunner.class)
public class UpLogApiTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppHost.servers();
    }

    @Test
    public void uploadsTheLogs() throws Exception {
        List<Integer> results = listen(intent -> intent.getIntExtra("upload_result", 0), "com.huawei.rcs.log.UPLOAD_RESULT");

        // The call itself returns 0; the outcome arrives later by broadcast.
        assertEquals(0, new UpLogApi().uploadLog(512000));
        // Up to 100 rounds of 50 ms of looper time plus a 50 ms sleep, about 5 s of real time,
        // stopping as soon as a result is heard.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(UpLogApi.UPLOAD_SUCCESS, (int) results.get(0));
        // The zip built for the upload is deleted once it has been sent.
        assertFalse(new File(UpLogApi.getLogZipPath()).exists());

        // logs holds the bodies the log server received, and index 0 is this upload.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(AppHost.servers().logs.get(0)));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("En_hrcs.log", entry.getName());
        assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("ClentApi initiateApi result = 0"));
    }
}
