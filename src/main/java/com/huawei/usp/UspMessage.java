/*
 * Represents one routed message, made of an instance id, source and destination pids, source and
 * destination resource ids and a message number, plus a UspBundle holding tagged payload values.
 * Callers build it, add values with the add methods, then call send, which hands the whole object
 * to UspSys.sendMessage. Received values are read with the matching get methods. Every add and get
 * call forwards to the one bundle, so tags and indexes follow UspBundle's rules.
 */
package com.huawei.usp;

public class UspMessage {
	private int mInstId;
	private int mSrcPid;
	private int mDstPid;
	private int mSrcResId;
	private int mDstResId;
	private int mMsg;
	/**
	 * Created once per message and never replaced, so every add and get works on the same bundle.
	 */
	private UspBundle mBundle = new UspBundle();

	/**
	 * Short form, with the source pid fixed to UspPid.JPID_SA (200).
	 */
	public UspMessage(int instId, int dstPid, int srcResId, int dstResId,
			int msg) {
		mInstId = instId;
		mSrcPid = UspPid.JPID_SA;
		mDstPid = dstPid;
		mSrcResId = srcResId;
		mDstResId = dstResId;
		mMsg = msg;
	}	
	
	/**
	 * Full form, for callers that set the source pid themselves.
	 */
	public UspMessage(int instId, int srcPid, int dstPid, int srcResId, int dstResId,
			int msg) {
		mInstId = instId;
		mSrcPid = srcPid;
		mDstPid = dstPid;
		mSrcResId = srcResId;
		mDstResId = dstResId;
		mMsg = msg;
	}

	public int getInstId() {
		return mInstId;
	}

	public int getSrcPid() {
		return mSrcPid;
	}

	public int getDstPid() {
		return mDstPid;
	}

	public int getSrcResId() {
		return mSrcResId;
	}

	public int getDstResId() {
		return mDstResId;
	}

	public int getMsg() {
		return mMsg;
	}

	/**
	 * Returns sendMessage's result; the bundle goes along as part of this object, so add values
	 * before sending.
	 */
	public int send() {
		return UspSys.sendMessage(this);
	}

	public int addBundle(int tag, int index, UspBundle b) {
		return mBundle.addBundle(tag, index, b);
	}

	public int addBundle(int tag, UspBundle b) {
		return mBundle.addBundle(tag, b);
	}

	public int addByteArray(int tag, int index, byte[] b) {
		return mBundle.addByteArray(tag, index, b);
	}
	
	public int addByteArray(int tag, byte[] b) {
		return mBundle.addByteArray(tag, b);
	}

	public int addHandle(int tag, int index, long handle) {
		return mBundle.addHandle(tag, index, handle);
	}

	public int addHandle(int tag, long handle) {
		return mBundle.addHandle(tag, handle);
	}

	public int addString(int tag, int index, String str) {
		return mBundle.addString(tag, index, str);
	}

	public int addString(int tag, String str) {
		return mBundle.addString(tag, str);
	}

	public int addUint(int tag, int val) {
		return mBundle.addUint(tag, val);
	}

	public int addUint(int tag, int index, int val) {
		return mBundle.addUint(tag, index, val);
	}

	public UspBundle getBundle(int tag) {
		return mBundle.getBundle(tag);
	}

	public UspBundle getBundle(int tag, int index) {
		return mBundle.getBundle(tag, index);
	}

	public byte[] getByteArray(int tag) {
		return mBundle.getByteArray(tag);
	}

	public byte[] getByteArray(int tag, int index) {
		return mBundle.getByteArray(tag, index);
	}

	public long getHandle(int tag) {
		return mBundle.getHandle(tag);
	}

	public long getHandle(int tag, int index) {
		return mBundle.getHandle(tag, index);
	}

	public String getString(int tag) {
		return mBundle.getString(tag);
	}

	public String getString(int tag, int index) {
		return mBundle.getString(tag, index);
	}

	/**
	 * getUint has no tag-only form; the defValue overload passes a fallback on to UspBundle.
	 */
	public int getUint(int tag, int index) {
		return mBundle.getUint(tag, index);
	}

	public int getUint(int tag, int index, int defValue) {
		return mBundle.getUint(tag, index, defValue);
	}

	public boolean containsTag(int tag) {
		return mBundle.containsTag(tag);
	}

	/**
	 * Passes inst and runner on to UspBundle.loopGetter and returns its result.
	 */
	public int loopGetter(Object inst, UspBundle.GetRunner runner) {
		return mBundle.loopGetter(inst, runner);
	}
}
