// Stand-in for the vendor SDK's SciHmeVideo: hands video views and surfaces to the engine's video
// renderer. It holds the ones it is given until they are deleted.
package com.huawei.sci;

import android.view.Surface;
import android.view.SurfaceView;

public class SciHmeVideo {
    static SurfaceView remoteRender;
    static SurfaceView assistantRender;
    static SurfaceView localRender;
    static SurfaceView localPreview;
    static Surface remoteSurface;
    static Surface localSurface;
    static Surface localPreviewSurface;

    public static int createHMERender(SurfaceView view) {
        remoteRender = view;
        return 0;
    }

    public static int createAssistantHMERender(SurfaceView view) {
        assistantRender = view;
        return 0;
    }

    public static int createLocalRender(SurfaceView view) {
        localRender = view;
        return 0;
    }

    public static int createLocalPreview(SurfaceView view) {
        localPreview = view;
        return 0;
    }

    public static int createRemoteSurface(Surface surface) {
        remoteSurface = surface;
        return 0;
    }

    public static int createLocalSurface(Surface surface) {
        localSurface = surface;
        return 0;
    }

    public static int createLocalPreviewSurface(Surface surface) {
        localPreviewSurface = surface;
        return 0;
    }

    public static int deleteRemoteSurface(Surface surface) {
        remoteSurface = null;
        return 0;
    }

    public static int deleteLocalSurface(Surface surface) {
        localSurface = null;
        return 0;
    }

    public static int deleteLocalPreviewSurface() {
        localPreviewSurface = null;
        return 0;
    }
}
