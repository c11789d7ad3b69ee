package com.huawei.rcs.call;

import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciCallCb$Callback;

/**
 * This bridges SCI call events into _CallApi. Every handler returns 0 no matter what the handling
 * does.
 */
final class _CallApi$2 implements SciCallCb$Callback {
	_CallApi$2() {
	}

	@Override
	public final int sciCallCbAlerting(long call_id, long session, boolean locallyAnswer,
			boolean remotelyAnswer) {
		_CallApi.access$5400(call_id, locallyAnswer, remotelyAnswer);
		return 0;
	}

	@Override
	public final int sciCallCbAssistantErrStatusChange(long call_id, long session) {
		_CallApi.access$7600(call_id, session);
		return 0;
	}

	@Override
	public final int sciCallCbAssistantStatusChange(long call_id, long session) {
		_CallApi.access$7300(call_id, session);
		return 0;
	}

	@Override
	public final int sciCallCbAssistantVideoAddReq(long call_id, long session) {
		_CallApi.access$8400(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbAssistantVideoRmvReq(long call_id, long session) {
		_CallApi.access$8500(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbAudioDelay(int delay_ms) {
		_CallApi.access$3900(delay_ms);
		return 0;
	}

	@Override
	public final int sciCallCbCameraStarted(long call_id, long session) {
		_CallApi.access$9300(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbCameraSwitched(long call_id, long session) {
		_CallApi.access$9100(call_id);
		return 0;
	}

	@Override
	public final boolean sciCallCbCheckReferredCall(String call_number) {
		LogApi.d(_CallApi.tag, "CallApi sciCallCbCheckReferredCall: " + call_number);
		boolean result = false;
		// With no callback registered, no referred call is accepted.
		if (CallApi.mCallBack == null) {
			result = false;
		} else {
			result = CallApi.mCallBack.checkReferredCall(call_number);
		}
		return result;
	}

	@Override
	public final int sciCallCbConfEnter(long call_id, long conf_id_offset) {
		_CallApi.access$7200(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbDiagnosesReport(long call_id, int type, int info) {
		_CallApi.access$5800(call_id, type, info);
		return 0;
	}

	@Override
	public final int sciCallCbDtmfEventReport(long call_id, int digit) {
		_CallApi.access$4200(call_id, digit);
		return 0;
	}

	@Override
	public final int sciCallCbEncodeResolutionChange(long call_id, int w, int h, int rate, boolean audiooly) {
		_CallApi.access$4500(call_id, w, h, rate, audiooly);
		return 0;
	}

	@Override
	public final int sciCallCbFirstFrameArrived(long call_id, long session) {
		_CallApi.access$8000(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbForwarded(long call_id, long session) {
		_CallApi.access$9000(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbHeld(long call_id, long session) {
		_CallApi.access$6600(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbHoldResult(long call_id, long session, long result) {
		// The hold result is passed on twice, once after conversion through access$6200 and once
		// as the raw value.
		_CallApi.access$4700(call_id, _CallApi.access$6200(result));
		_CallApi.access$5900(call_id, result);
		return 0;
	}

	@Override
	public final int sciCallCbIncoming(long call_id, boolean with_audio, boolean with_video, boolean isChat, 
			boolean is_blind_transfer, String call_no, String bsft_no, String refered_no, String name, String dtmfMode) {
		// The cookie is reset to 0 before the incoming call is handed to _CallApi.
		SciCall.setCookie(call_id, 0L);
		_CallApi.access$5500(call_id, with_video, isChat, is_blind_transfer, 
				call_no, bsft_no, refered_no, name, dtmfMode);
		return 0;
	}

	@Override
	public final int sciCallCbMediaErr(int err, int detailErrText, int session) {
		_CallApi.access$4000(err, detailErrText, session);
		return 0;
	}

	@Override
	public final int sciCallCbNetQty(long call_id, long session, long netqty) {
		_CallApi.access$7000(call_id, _CallApi.access$7400(netqty));
		return 0;
	}

	@Override
	public final int sciCallCbNetStatusChange(long call_id, int status, int avail) {
		_CallApi.access$4300(call_id, status, avail);
		return 0;
	}

	@Override
	public final int sciCallCbOutgoing(long call_id, long session) {
		_CallApi.access$4100(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbResolutionChange(long call_id, int w, int h, int rate) {
		_CallApi.access$4400(call_id, w, h, rate);
		return 0;
	}

	@Override
	public final int sciCallCbSipInfo(long call_id, int type, int req_id, String body) {
		_CallApi.access$4600(call_id, type, req_id, body);
		return 0;
	}

	@Override
	public final int sciCallCbStopPictureDisplay(long call_id, long session) {
		_CallApi.access$8300(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbTalking(long call_id, long session, boolean videoEncStarted, boolean videoDecStarted, 
			String dtmf_mode) {
		// Only the decoder flag is forwarded, and videoEncStarted is not used.
		_CallApi.access$5300(call_id, videoDecStarted, dtmf_mode);
		return 0;
	}

	@Override
	public final int sciCallCbTermed(long call_id, long session, long result, long errId, long warnId, 
			long score, String pAif, String pOther) {
		// The session and SIP-side fields are dropped, and the result is converted before being
		// passed on.
		_CallApi.access$4900(call_id, _CallApi.access$5700(result), errId, warnId, score, pAif, pOther);
		return 0;
	}

	@Override
	public final int sciCallCbTransferResult(long call_id, long session, long result) {
		_CallApi.access$7900(call_id, _CallApi.access$6200(result));
		return 0;
	}

	@Override
	public final int sciCallCbTransferTermed(long call_id, long session, long result) {
		_CallApi.access$8100(call_id, result);
		return 0;
	}

	@Override
	public final int sciCallCbUnHeld(long call_id, long session) {
		_CallApi.access$6900(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbUnHoldResult(long call_id, long session, long result) {
		// Like the hold result, the unhold result is forwarded both converted and raw.
		_CallApi.access$6400(call_id, _CallApi.access$6200(result));
		_CallApi.access$6700(call_id, result);
		return 0;
	}

	@Override
	public final int sciCallCbVideoAddReq(long call_id, long session) {
		_CallApi.access$8200(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbVideoAdded(long call_id, long session) {
		_CallApi.access$8600(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbVideoArrived(long call_id, long session) {
		_CallApi.access$7800(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbVideoCanceled(long call_id, long session) {
		_CallApi.access$8800(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbVideoRejected(long call_id, long session) {
		_CallApi.access$8700(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbVideoRemoved(long call_id, long session) {
		_CallApi.access$8900(call_id);
		return 0;
	}

	@Override
	public final int sciCallCbVideoStarted(long call_id, long session) {
		_CallApi.access$9200(call_id);
		return 0;
	}
}
