package com.huawei.rcs.call;

final class _CallApi$6 implements Runnable {
	_CallApi$6() {
	}

	@Override
	public final void run() {
		// The terminated tone is stopped first, and audio is released only if no call still needs
		// it.
		_CallApi.stopTerminatedTone();
		_CallApi.releaseAudioIfIdle();
	}
}
