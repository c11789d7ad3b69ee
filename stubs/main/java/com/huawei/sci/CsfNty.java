// Stand-in for the vendor SDK's CsfNty: keeps the receiver registered for each of the engine's
// named notifications (CrsNty names). The stand-in engine sends no such notification.
package com.huawei.sci;

import java.util.HashMap;
import java.util.Map;

public class CsfNty {
    public interface Receiver {
    }

    static final Map<String, Receiver> receivers = new HashMap<String, Receiver>();

    public static synchronized int registerReceiver(Receiver receiver, String name) {
        receivers.put(name, receiver);
        return 0;
    }

    public static synchronized int unregisterReceiver(String name) {
        return receivers.remove(name) == null ? 1 : 0;
    }
}
