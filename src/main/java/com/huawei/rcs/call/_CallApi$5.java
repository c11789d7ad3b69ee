package com.huawei.rcs.call;

final class _CallApi$5 implements Runnable {
	_CallApi$5() {
	}

	@Override
	public final void run() {
		// Clears any microphone mute through the shared audio manager.
		_CallApi.audioManager.setMicrophoneMute(false);
	}
}
