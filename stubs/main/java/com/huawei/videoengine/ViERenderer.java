// Stand-in for the vendor SDK's ViERenderer: makes the views the engine draws video into. It holds
// the local renderer until it is freed.
package com.huawei.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {
    private static SurfaceView localRenderer;

    /** A view for a video stream; useOpenGles asks for a GL renderer, which the engine sets up. */
    public static SurfaceView CreateRenderer(Context context, boolean useOpenGles) {
        return new SurfaceView(context);
    }

    public static SurfaceView CreateLocalRenderer(Context context) {
        localRenderer = new SurfaceView(context);
        return localRenderer;
    }

    public static void setSurfaceNull(SurfaceView view) {
    }

    public static void FreeLocalRenderResource() {
        localRenderer = null;
    }
}
