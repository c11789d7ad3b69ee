/*
 * Stand-in for the engine's upgrade check of SciUpgrade (a Robolectric shadow): StandInEngine
 * answers through SciUpgradeCb; the new version's description is -Dvideocon.new_version_desc.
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

	@Implementation
	protected static int getUpgradePackageInfo(String language, String region, String[] newVerDesc, String[] miscInfo,
			String[] changeDescInfo) {
		changeDescInfo[0] = System.getProperty("videocon.new_version_desc");
		return 0;
	}
}
