/*
 * Only registers a UspSysCb for UspPid.JPID_MWI (72) and loads no library of its own.
 */
package com.huawei.usp;

public class UspMwi {
	public static final int JEN_UMWI_NTY_COMING = 100;
	

	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_MWI, cb);
	}
}
