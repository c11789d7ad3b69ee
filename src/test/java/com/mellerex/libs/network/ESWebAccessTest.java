/*
 * Runs a real HTTP server on a free loopback port, has ESWebAccess send a JSON body to it, and
 * checks that the server read the body unchanged and that the JSON reply came back parsed into
 * Answer. The request goes out on Volley's threads and the listener is called on the main looper,
 * so the test sleeps and idles the looper until the answer lands.
 */
package com.mellerex.libs.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ESWebAccessTest {

    /**
     * The fields carry the reply's JSON key names, rcd and msg, which the parsed answer is checked
     * against.
     */
    public static class Answer {
        int rcd;
        String msg;
    }

    @Test
    public void getPostsTheBodyAndDeliversTheParsedAnswer() throws Exception {
        // One-element arrays let the server handler and the listener set values that the test
        // thread then reads.
        final String[] received = new String[1];
        // Port 0 asks the system for a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dcparams/get", exchange -> {
            received[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = "{\"rcd\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            ESWebAccess.initVolley(RuntimeEnvironment.getApplication(), "volley", "1", "00002", "", 1);
            final Answer[] answer = new Answer[1];
            String body = "{\"data\":{\"stype\":\"QR_CODE_URL\",\"pkey\":\"1\"}}";
            ESWebAccess.get("http://127.0.0.1:" + server.getAddress().getPort() + "/dcparams/get", body,
                    new ESNetworkListener<Answer>() {
                        public void onResponse(Answer response) {
                            answer[0] = response;
                        }

                        public void onErrorResponse(VolleyError error) {
                            // An error response fails the test by throwing from the callback.
                            throw new AssertionError(error);
                        }
                    }, Answer.class);
            // At most 200 rounds of 25 ms, about 5 s.
            for (int i = 0; i < 200 && answer[0] == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(body, received[0]);
            assertEquals(0, answer[0].rcd);
            assertEquals("ok", answer[0].msg);
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
