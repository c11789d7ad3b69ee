// Stand-in for the device location service's client (that client library is not served by any
// registry): it keeps the options, the listeners and the started state, and locates nothing.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    final Context context;
    final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    LocationClientOption option;
    boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
