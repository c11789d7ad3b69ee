/*
 * Stand-in for the native login module of UspLogin (a Robolectric shadow): a login object per
 * login; the login itself is answered by StandInEngine.
 */
package com.mellerex.videocon.stub.engine;

import com.huawei.usp.UspLogin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UspLogin.class)
public class ShadowUspLogin {

	@Implementation
	protected static int objAlloc(int instId, int autoLogin) {
		return StandInEngine.objAlloc();
	}
}
