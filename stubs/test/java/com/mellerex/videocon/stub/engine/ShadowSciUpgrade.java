/*
 * Stand-in for the engine's upgrade check of SciUpgrade (a Robolectric shadow): StandInEngine
 * answers through SciUpgradeCb.
 */
package com.mellerex.videocon.stub.engine;

import com.huawei.sci.SciUpgrade;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SciUpgrade.class)
public class ShadowSciUpgrade {

	@Implementation
	protected static int check() {
		return StandInEngine.checkUpgrade();
	}
}
