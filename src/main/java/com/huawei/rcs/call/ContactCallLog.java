package com.huawei.rcs.call;

import com.huawei.rcs.common.PeerInfo;

/**
 * Specifies contact call log.
 *
 */
public class ContactCallLog {
	
	/**
	 * The last communication type, e.g. audio incoming.
	 */
	private int lastCallType = 0;
	
	/**
	 * The unread missing call log count.
	 */
	private int totalUnReadMissing = 0;
	
	/**
	 * The total count of incoming audio call.
	 */
	private int totalAudioIncoming = 0;
	/**
	 * The total count of outgoing audio call
	 */
	private int totalAudioOutgoing = 0;
	
	/**
	 * The total count of missing audio call
	 */
	private int totalAudioMissing = 0;
	
	/**
	 * The total count of incoming video call
	 */
	private int totalVideoIncoming = 0;
	
	/**
	 * The total count of outgoing video call
	 */
	private int totalVideoOutgoing = 0;
	
	/**
	 * The total count of missing video call
	 */
	private int totalVideoMissing = 0;
	
	/**
	 * The peerInfo which associate with this call log.
	 */
	private PeerInfo peer;
	
	/**
	 * The last communication time.
	 */
	private String lastCallTime;
	
	/**
	 * The last communication time in long format.
	 */
	private long lastCallTimeLong;
	
	/**
	 * The last conversationLogId.
	 */
	private String lastCallLogId;
	
	/**
	 * The last communication duration
	 */
	private String lastCallDuration;
	
	/**
	 * Instantiates a new <code>ContactCallLog</code> with the specified parameter.
	 * 
	 * @param peerInfo The peerInfo which associate with this call log.
	 * @param lastCallTime The last communication time.
	 * @param lastCallTimeLong The last communication time in long format.
	 * @param lastCallDuration The last communication duration.
	 * @param lastCallType The last communication type.
	 * @param lastCallLogId Not stored; use setLastCallLogId instead.
	 * @param totalUnReadMissing The unread missing call log count.
	 * @param totalAudioIncoming The total count of incoming audio call.
	 * @param totalAudioOutgoing The total count of outgoing audio call.
	 * @param totalAudioMissing The total count of missing audio call.
	 * @param totalVideoIncoming The total count of incoming video call.
	 * @param totalVideoOutgoing The total count of outgoing video call.
	 * @param totalVideoMissing The total count of missing video call.
	 */
	protected ContactCallLog(PeerInfo peerInfo, String lastCallTime,
			long lastCallTimeLong, String lastCallDuration,
			Integer lastCallType, String lastCallLogId, int totalUnReadMissing, int totalAudioIncoming,
			int totalAudioOutgoing, int totalAudioMissing,
			int totalVideoIncoming, int totalVideoOutgoing,
			int totalVideoMissing) {
		// The lastCallLogId argument is never stored, so getLastCallLogId returns null until
		// setLastCallLogId is called.
		super();
		this.peer = peerInfo;
		this.lastCallTime = lastCallTime;
		this.lastCallDuration = lastCallDuration;
		// lastCallType arrives as an Integer and is auto-unboxed into an int field, so passing
		// null throws NullPointerException here.
		this.lastCallType = lastCallType;
		this.totalUnReadMissing = totalUnReadMissing;
		this.totalAudioIncoming = totalAudioIncoming;
		this.totalAudioOutgoing = totalAudioOutgoing;
		this.totalAudioMissing = totalAudioMissing;
		this.totalVideoIncoming = totalVideoIncoming;
		this.totalVideoOutgoing = totalVideoOutgoing;
		this.totalVideoMissing = totalVideoMissing;
		// lastCallTime and lastCallTimeLong are stored independently; nothing here keeps the
		// string and the long form consistent, so callers updating one must update the other.
		this.lastCallTimeLong = lastCallTimeLong;
	}

	/**
	 * Gets the last call duration.
	 * 
	 * @return the last call duration.
	 */
	public String getLastCallDuration() {
		return lastCallDuration;
	}

	/**
	 * Gets the last call log ID.
	 * 
	 * @return the last call log ID.
	 */
	public String getLastCallLogId(){
		// Null unless setLastCallLogId has been called, because the constructor ignores its
		// lastCallLogId argument.
		return this.lastCallLogId;
	}
	
	/**
	 * Gets the last call time.
	 * 
	 * @return the last call time.
	 */
	public String getLastCallTime() {
		return lastCallTime;
	}

	/**
	 * Gets the last call time in long format.
	 * 
	 * @return the last call time in long format.
	 */
	public long getLastCallTimeLong() {
		return lastCallTimeLong;
	}

	/**
	 * Gets the type of last call.
	 * 
	 * @return the type of last call.
	 */
	public Integer getLastCallType() {
		// The stored int is boxed on return, so this never returns null even though the type is
		// Integer.
		return lastCallType;
	}

	/**
	 * Gets the peer.
	 * 
	 * @return the peer info.
	 */
	public PeerInfo getPeerInfo() {
		return peer;
	}

	/**
	 * Gets the total count of incoming audio call.
	 * 
	 * @return the total count of incoming audio call.
	 */
	public int getTotalAudioIncoming() {
		return totalAudioIncoming;
	}

	/**
	 * Gets the total count of missing audio call.
	 * 
	 * @return the total count of missing audio call.
	 */
	public int getTotalAudioMissing() {
		return totalAudioMissing;
	}

	/**
	 * Gets the total count of outgoing audio call.
	 * 
	 * @return the total count of outgoing audio call.
	 */
	public int getTotalAudioOutgoing() {
		return totalAudioOutgoing;
	}

	/**
	 * Gets the unread missing call log count.
	 * 
	 * @return the unread missing call log count.
	 */
	public int getTotalUnReadMissing() {
		return totalUnReadMissing;
	}

	/**
	 * Gets the total count of incoming video call.
	 * 
	 * @return the total count of incoming video call.
	 */
	public int getTotalVideoIncoming() {
		return totalVideoIncoming;
	}

	/**
	 * Gets the total count of missing video call.
	 * 
	 * @return the total count of missing video call.
	 */
	public int getTotalVideoMissing() {
		return totalVideoMissing;
	}

	/**
	 * Gets the total count of outgoing video call.
	 * 
	 * @return the total count of outgoing video call.
	 */
	public int getTotalVideoOutgoing() {
		return totalVideoOutgoing;
	}

	/**
	 * Removes associated contact call log from call log list.
	 */
	public void remove() {
		// Removal is keyed by the peer's number, not by this object, so every log entry sharing
		// that number goes too; peer must be non-null here or this throws NullPointerException.
		CallLogHelper.getInstance().removeByNumber(peer.getNumber());
	}

	/**
	 * Sets the last call duration.
	 * 
	 * @param lastCallDuration the last call duration.
	 */
	protected void setLastCallDuration(String lastCallDuration) {
		this.lastCallDuration = lastCallDuration;
	}

	/**
	 * Sets the last call log ID.
	 * 
	 * @param lastCallLogId the last call log ID.
	 */
	protected void setLastCallLogId(String lastCallLogId){
		this.lastCallLogId = lastCallLogId;
	}
	
	/**
	 * Sets the last call time.
	 * 
	 * @param lastCallTime the last call time.
	 */
	protected void setLastCallTime(String lastCallTime) {
		this.lastCallTime = lastCallTime;
	}
	
	/**
	 * Sets the last call time in long format.
	 * 
	 * @param lastCallTimeLong the last call time.
	 */
	protected void setLastCallTimeLong(long lastCallTimeLong) {
		this.lastCallTimeLong = lastCallTimeLong;
	}
	
	
	/**
	 * Sets the last call type.
	 * 
	 * @param lastCallType last call type.
	 */
	protected void setLastCallType(Integer lastCallType) {
		// Auto-unboxed into the int field, so a null argument throws NullPointerException.
		this.lastCallType = lastCallType;
	}

	/**
	 * Sets peer.
	 * 
	 * @param peer the new peer info.
	 */
	protected void setPeer(PeerInfo peer) {
		this.peer = peer;
	}

	/**
	 * Sets total count of incoming audio call.
	 * 
	 * @param totalAudioIncoming the new total count of incoming audio call.
	 */
	protected void setTotalAudioIncoming(int totalAudioIncoming) {
		this.totalAudioIncoming = totalAudioIncoming;
	}

	/**
	 * Sets the total count of missing audio call.
	 * 
	 * @param totalAudioMissing the new total count of missing audio call.
	 */
	protected void setTotalAudioMissing(int totalAudioMissing) {
		this.totalAudioMissing = totalAudioMissing;
	}

	/**
	 * Sets the total count of outgoing audio call.
	 * 
	 * @param totalAudioOutgoing the new total count of outgoing audio call.
	 */
	protected void setTotalAudioOutgoing(int totalAudioOutgoing) {
		this.totalAudioOutgoing = totalAudioOutgoing;
	}

	/**
	 * Sets the unread missing call log count.
	 * 
	 * @param totalUnReadMissing the new unread missing call log count.
	 */
	protected void setTotalUnReadMissing(int totalUnReadMissing) {
		// The unread count is stored as given; nothing ties it to totalAudioMissing or
		// totalVideoMissing, so callers keep those consistent.
		this.totalUnReadMissing = totalUnReadMissing;
	}

	/**
	 * Sets the total count of incoming video call.
	 * 
	 * @param totalVideoIncoming the new total count of incoming video call.
	 */
	protected void setTotalVideoIncoming(int totalVideoIncoming) {
		this.totalVideoIncoming = totalVideoIncoming;
	}

	/**
	 * Sets the total count of missing video call.
	 * 
	 * @param totalVideoMissing the new total count of missing video call.
	 */
	protected void setTotalVideoMissing(int totalVideoMissing) {
		this.totalVideoMissing = totalVideoMissing;
	}

	/**
	 * Sets the total count of outgoing video call.
	 * 
	 * @param totalVideoOutgoing the new total count of outgoing video call.
	 */
	protected void setTotalVideoOutgoing(int totalVideoOutgoing) {
		this.totalVideoOutgoing = totalVideoOutgoing;
	}
	
}
