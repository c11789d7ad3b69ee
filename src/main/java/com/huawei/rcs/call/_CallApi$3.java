package com.huawei.rcs.call;

import com.huawei.sci.SciCallLogCb$CALL_LOG;
import com.huawei.sci.SciCallLogCb$Callback;

/**
 * The call log callback takes no action and returns 0.
 */
final class _CallApi$3 implements SciCallLogCb$Callback {
	_CallApi$3() {
	}

	@Override
	public final int sciCallLogCbLogAdded(long call_id, SciCallLogCb$CALL_LOG log) {
		return 0;
	}
}
