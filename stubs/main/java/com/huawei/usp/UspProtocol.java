// Stand-in for the vendor SDK's UspProtocol: starts the engine's protocol module.
package com.huawei.usp;

public class UspProtocol {
    static boolean initialized = false;

    public static int initial() {
        initialized = true;
        return 0;
    }
}
