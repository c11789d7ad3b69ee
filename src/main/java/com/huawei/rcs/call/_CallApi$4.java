package com.huawei.rcs.call;

import com.huawei.sci.SciCall;
import com.huawei.sci.SciVshrCb$Callback;

final class _CallApi$4 implements SciVshrCb$Callback {
	_CallApi$4() {
	}

	@Override
	public final int sciVshrCbAlerting(long call_id, long session, boolean locallyAnswer, boolean remotelyAnswer) {
		_CallApi.access$5200(call_id, locallyAnswer);
		return 0;
	}

	@Override
	public final int sciVshrCbIncoming(long call_id, String call_no, String bsft_no, String call_number, int with_video, 
			String image_url, String imdn_id) {
		SciCall.setCookie(call_id, 0L);
		// Only the value 1 counts as video. Any other value goes to the non-video path.
		if (with_video == 1) {
			_CallApi.access$5100(call_id, call_no, call_number, image_url, imdn_id);
		} else {
			_CallApi.access$6000(call_id, call_no, call_number, image_url, imdn_id);
		}
		return 0;
	}


	@Override
	public final int sciVshrCbTalking(long call_id, long session, String inviteTime) {
		_CallApi.access$5000(call_id, inviteTime);
		return 0;
	}

	@Override
	public final int sciVshrCbTermed(long call_id, long session, long result, long sip_code, long error_code,
			long detail_code) {
		// Only error_code is passed on, and sip_code and detail_code are not used.
		_CallApi.access$4800(call_id, _CallApi.access$5700(result), error_code);
		return 0;
	}

}
