package com.huawei.rcs.call;

import com.huawei.sci.SciCall;

/**
 * Restarts the ringback tone. If another call is still being established, the tone only starts
 * again when the phone is not an adapted one.
 */
final class _CallApi$1 implements Runnable {
	_CallApi$1() {
	}

	@Override
	public final void run() {
		_CallApi.stopRingback();
		if (SciCall.existEstablishingCall() && !_CallApi.isAdaptedPhone()) {
			_CallApi.startRingback();
		}
	}
}
