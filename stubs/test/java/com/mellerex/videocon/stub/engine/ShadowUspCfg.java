/*
 * Stand-in for the native USP configuration of UspCfg (a Robolectric shadow): values set (such as
 * the video pause mode, config 40) are kept in StandInEngine.
 */
package com.mellerex.videocon.stub.engine;

import com.huawei.usp.UspCfg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UspCfg.class)
public class ShadowUspCfg {

	@Implementation
	protected static int setUint(int instId, int cfgId, int tag, int value) {
		StandInEngine.cfg.put(instId + "/" + cfgId + "/" + tag, value);
		return 0;
	}

}
