// Stand-in for the vendor SDK's RCSService, the Service class an app of the SDK extends.
// Minimal for now: the SDK's start comes with the engine stand-in.
package com.huawei.rcs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RCSService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
