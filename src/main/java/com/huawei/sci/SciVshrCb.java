/*
 * Routes video share call events (incoming, alerting, talking, terminated) to one shared static
 * callback. Each forwarding method returns the callback's result, or 1 when no callback is
 * registered, so events arriving before setCallback are dropped.
 */
package com.huawei.sci;

public class SciVshrCb
{
	/**
	 * Package-private and unsynchronized; setCallback replaces it, and passing null turns
	 * forwarding off.
	 */
	static Callback mCallback = null;

	public interface Callback {
		public int sciVshrCbTalking(long movieCallId, long PHandle, String codec);

		public int sciVshrCbTermed(long movieCallId, long PHandle, long hisTick, long iType, long nReason, long nNumber);

		public int sciVshrCbAlerting(long movieCallId, long PHandle, boolean bVideo, boolean bConf);
		
		public int sciVshrCbIncoming(long movieCallId, String remoteUri, String remoteName, String extra, int iSvc, String strImMsg, String strCustomHeader);
	}

	public static void setCallback(Callback cb) {
		mCallback = cb;
	}
	
	public static int vshrCbTalking(long movieCallId, long PHandle, String codec) {
		if (mCallback != null) {
			return mCallback.sciVshrCbTalking(movieCallId, PHandle, codec);
		}
		// 1 means no listener, and callers cannot tell it from a callback that itself returns 1.
		return 1;
	}
	
	public static int vshrCbTermed(long movieCallId, long PHandle, long hisTick, long iType, long nReason, long nNumber) {
		if (mCallback != null) {
			return mCallback.sciVshrCbTermed(movieCallId, PHandle, hisTick, iType, nReason, nNumber);
		}
		return 1;
	}

	public static int vshrCbAlerting(long movieCallId, long PHandle, boolean bVideo, boolean bConf) {
		if (mCallback != null) {
			return mCallback.sciVshrCbAlerting(movieCallId, PHandle, bVideo, bConf);
		}	 
		return 1;
	}
	
	/**
	 * Passes all seven arguments through unchanged, nulls included.
	 */
	public static int vshrCbIncoming(long movieCallId, String remoteUri, String remoteName, String extra, int iSvc, String strImMsg, String strCustomHeader) {
		if (mCallback != null) {
			return mCallback.sciVshrCbIncoming(movieCallId, remoteUri, remoteName, extra, iSvc, strImMsg, strCustomHeader);
		}
		return 1;
	}
}
