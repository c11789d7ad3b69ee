/*
 * Stand-in for the native engine's media methods of SciMedia (a Robolectric shadow): two cameras;
 * a switch lands in StandInEngine, which tells the SDK the camera switched.
 */
package com.mellerex.videocon.stub.engine;

import com.huawei.sci.SciMedia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SciMedia.class)
public class ShadowSciMedia {

	@Implementation
	protected static int getCameraCount() {
		return 2;
	}

	@Implementation
	protected static int getCamPos() {
		return StandInEngine.camera;
	}

	@Implementation
	protected static int switchCam() {
		return StandInEngine.switchCamera(1 - StandInEngine.camera);
	}

}
