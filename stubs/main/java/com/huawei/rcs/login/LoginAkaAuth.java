// Stand-in for the vendor SDK's LoginAkaAuth: the app's AKA authentication handler (the app sets
// none) and the request handed to it.
package com.huawei.rcs.login;

import com.huawei.rcs.caassys.CaasMessage;

public class LoginAkaAuth {
    /** The app registers no handler, so the SDK answers each AKA challenge with a failure. */
    public static CaasMessage.AkaAuthHandler getAuthHandler() {
        return null;
    }

    /** The network's challenge (RAND and AUTN) and the buffer the handler writes its answer into. */
    public static class AkaAuthRequest {
        public final byte[] challenge;
        public final byte[] response;

        public AkaAuthRequest(byte[] challenge, byte[] response) {
            this.challenge = challenge;
            this.response = response;
        }
    }
}
