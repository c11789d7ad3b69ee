/*
 * Stand-in for the native USP message bus of UspSys (a Robolectric shadow): a message the SDK
 * builds (createMsg, msgAddUint) and sends (sendMsg) is handed to StandInEngine.
 */
package com.mellerex.videocon.stub.engine;

import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(UspSys.class)
public class ShadowUspSys {
	/** The messages being built, by handle. */
	private static final Map<Long, UspMessage> messages = new HashMap<Long, UspMessage>();
	private static long nextHandle = 1;

	@Implementation
	protected static int getInitialInstanceId() {
		return 1;
	}

	@Implementation
	protected static long createMsg(int instId, int srcPid, int dstPid, int srcResId, int dstResId, int msg) {
		messages.put(nextHandle, new UspMessage(instId, srcPid, dstPid, srcResId, dstResId, msg));
		return nextHandle++;
	}

	@Implementation
	protected static int msgAddUint(long handle, int tag, int index, int value) {
		return messages.get(handle).addUint(tag, index, value);
	}

	@Implementation
	protected static int sendMsg(long handle) {
		return StandInEngine.receive(messages.remove(handle));
	}
}
