/*
 * Holds one static callback and forwards AKA authentication challenges (RAND, AUTN) to it,
 * returning 1 when none is set.
 */
package com.huawei.sci;

public class SciLoginCb
{
	private static Callback mCallback = null;
	
	public interface Callback
	{
		public int sciLoginCbAkaAuth(byte[] RAND, byte[] AUTN);
	}
	
	public static void setCallback(Callback cb)
	{
		mCallback = cb;
	}
	
	public static int loginCbAkaAuth(byte[] RAND, byte[] AUTN)
	{
		if (mCallback != null) {
    		return mCallback.sciLoginCbAkaAuth(RAND, AUTN);
    	}
		return 1;
	}
}
