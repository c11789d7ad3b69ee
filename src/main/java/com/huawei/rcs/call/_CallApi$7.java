package com.huawei.rcs.call;

final class _CallApi$7 implements Runnable {
	_CallApi$7() {
	}

	@Override
	public final void run() {
		// Stops the call-waiting tone.
		_CallApi.stopCallWaitTone();
	}
}
