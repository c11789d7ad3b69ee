// Stand-in for the vendor SDK's CsfNty: routes the engine's named notifications (CrsNty names) to
// the receiver registered for each name.
package com.huawei.sci;

import com.huawei.usp.UspBundle;

import java.util.HashMap;
import java.util.Map;

public class CsfNty {
    public interface Receiver {
        void onNotify(String name, UspBundle params);
    }

    static final Map<String, Receiver> receivers = new HashMap<String, Receiver>();

    public static synchronized int registerReceiver(Receiver receiver, String name) {
        receivers.put(name, receiver);
        return 0;
    }

    public static synchronized int unregisterReceiver(String name) {
        return receivers.remove(name) == null ? 1 : 0;
    }

    /** Called by the engine. */
    public static int notifyReceiver(String name, UspBundle params) {
        Receiver receiver;
        synchronized (CsfNty.class) {
            receiver = receivers.get(name);
        }
        if (receiver == null) {
            return 1;
        }
        receiver.onNotify(name, params);
        return 0;
    }
}
