// Stand-in for the vendor SDK's CaasMessage: the handler an app gives for AKA authentication.
package com.huawei.rcs.caassys;

import com.huawei.rcs.login.LoginAkaAuth;

public class CaasMessage {
    public interface AkaAuthHandler {
        /** Answers the challenge into the request's response buffer; 0 on success. */
        int handle(LoginAkaAuth.AkaAuthRequest request);
    }
}
