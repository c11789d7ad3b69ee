// Stand-in for the vendor SDK's StreamLabel: a video stream added to a call, its view and the
// engine's label id.
package com.huawei.rcs.call;

import android.view.Surface;
import android.view.SurfaceView;

public class StreamLabel {
    private final SurfaceView view;
    private final long labelId;

    public StreamLabel(SurfaceView view, long labelId) {
        this.view = view;
        this.labelId = labelId;
    }

    public long getLabelId() {
        return labelId;
    }

    public Surface getSurface() {
        return view.getHolder().getSurface();
    }
}
