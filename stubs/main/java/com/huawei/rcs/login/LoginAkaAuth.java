// Stand-in for the vendor SDK's LoginAkaAuth: holds the app's AKA authentication handler and the
// request handed to it.
package com.huawei.rcs.login;

import com.huawei.rcs.caassys.CaasMessage;

public class LoginAkaAuth {
    private static CaasMessage.AkaAuthHandler authHandler;

    public static CaasMessage.AkaAuthHandler getAuthHandler() {
        return authHandler;
    }

    public static void setAuthHandler(CaasMessage.AkaAuthHandler handler) {
        authHandler = handler;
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
