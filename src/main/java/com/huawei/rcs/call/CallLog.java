package com.huawei.rcs.call;

import com.huawei.rcs.common.PeerInfo;

import java.text.SimpleDateFormat;

/**
 * 呼叫信息类
 */
public class CallLog {
	/** 呼入   *  */
	public static final int TYPE_AUDIO_INCOMING = 1;
	
	/** 呼出   *  */
	public static final int TYPE_AUDIO_OUTGOING = 2;
	
	/** 未接来电   *  */
	public static final int TYPE_AUDIO_MISSING  = 3;
	
	/** 呼入   *  */
	public static final int TYPE_VIDEO_INCOMING = 4;
	
	/** 呼出   *  */
	public static final int TYPE_VIDEO_OUTGOING = 5;
	
	/** 未接来电  *  */
	public static final int TYPE_VIDEO_MISSING  = 6;
	
	/** 多方语音电话呼入   *  */
	public static final int TYPE_AUDIO_MPTY_INCOMING = 34;
	
	/** 多方语音电话呼出   *  */
	public static final int TYPE_AUDIO_MPTY_OUTGOING = 35;
	
	/** 未接多方语音电话   *  */
	public static final int TYPE_AUDIO_MPTY_MISSING  = 36;
			
	/** 多方视频电话呼入   *  */
	public static final int TYPE_VIDEO_MPTY_INCOMING = 37;
	
	/** 多方视频电话呼出   *  */
	public static final int TYPE_VIDEO_MPTY_OUTGOING = 38;
	
	/** 未接多方视频电话   *  */
	public static final int TYPE_VIDEO_MPTY_MISSING  = 39;
	
	private PeerInfo peerInfo;
	
	private String beginTime;
	
	/**通话时常  */
	private String duration;
	
	/** 类型
	 * audio_incoming =1; audio_outgoing=2; audio_missing=3;
	 * video_incoming =4; video_outgoing=5; video_missing=6;
	 * *   */
	private int type;
	
	private boolean read;
	
	private String dbId;
	
	/**
	 * Every field is taken as given, with no validation. beginTime and duration must be numeric
	 * strings for the formatting getters to work.
	 */
	protected CallLog(PeerInfo peerInfo, String beginTime, String duration, int type, boolean read, String dbId) {
		super();
		this.peerInfo = peerInfo;
		this.beginTime = beginTime;
		this.duration = duration;
		this.type = type;
		this.read = read;
		this.dbId = dbId;
	}
	
	/**
	 * 获取beginTime.
	 * @return beginTime
	 */
	public String getBeginTime() {
		return beginTime;
	}
	
	/**
	 * 获取beginTimeString
	 * @param datefmt 指定的日期格式
	 * @param timefmt 指定的时间格式
	 * @return beginTime
	 */
	public String getBeginTime(String datefmt, String timefmt) {
		// beginTime is parsed as epoch milliseconds. A null or non-numeric value throws
		// NumberFormatException. A new SimpleDateFormat is built on each call, so no formatter is
		// shared across threads.
		SimpleDateFormat formatd = new SimpleDateFormat(datefmt);
		String mdata = formatd.format(Long.parseLong(this.beginTime));
		SimpleDateFormat formatt = new SimpleDateFormat(timefmt);
		// Date and time are formatted separately from the same instant and joined with one space.
		mdata = mdata + " " + formatt.format(Long.parseLong(this.beginTime));
		return mdata;
	}
	
	/**
	 * 获得值 dbId.
	 * @return dbId
	 */
	public String getDbId() {
		return dbId;
	}
	
	/**
	 * 获得值 duration.
	 * @return duration
	 */
	public String getDuration() {
		return duration;
	}
	
	/**
	 * duration 秒转换格式化
	 * @param hourString 指定的小时词语
	 * @param minuteString 指定的分词语
	 * @param secondString 指定的秒词语
	 * @return 格式化的时间
	 */
	public String getDuration(String hourString, String minuteString, String secondString) {
		// duration is parsed as whole seconds. A null or non-numeric string throws
		// NumberFormatException.
		long duration1 = Long.parseLong(this.duration);
		long hours;
		long minutes;
		long seconds;
		String result;
		// Under a minute, only seconds are shown, e.g. 45 gives "45 " + secondString.
		if (duration1 < 60) {
			seconds = duration1;
			result = new StringBuffer().append(seconds).append(" ").append(secondString).toString();
		} else if (duration1 < 3600) {
			// Under an hour, the output is minutes plus any leftover seconds, e.g. 125 gives 2
			// minutes 5 seconds. An exact minute count ends with a trailing space.
			minutes = (duration1 - duration1 % 60) / 60;
			seconds = duration1 % 60;
			if (seconds == 0) {
				result = new StringBuffer().append(minutes).append(" ").append(minuteString).append(" ").toString();
			} else {
				result = new StringBuffer().append(minutes).append(" ").append(minuteString).append(" ").append(seconds)
						.append(" ").append(secondString).toString();
			}
		} else {
			// From one hour up, seconds is reset to the remainder after whole hours, e.g. 3725
			// gives hours=1 and seconds=125.
			hours = (duration1 - duration1 % 3600) / 3600;
			seconds = duration1 - (hours * 3600);
			if (seconds == 0) {
				result = new StringBuffer().append(hours).append(" ").append(hourString).toString();
			} else if (seconds < 60) {
				result = new StringBuffer().append(hours).append(" ").append(hourString).append(" 1").append(minuteString)
						.append(" ").toString();
			} else if (seconds < 3600) {
				minutes = (seconds - seconds % 60) / 60;
				seconds = seconds % 60;
				if (seconds == 0) {
					result = new StringBuffer().append(hours).append(" ").append(hourString).append(" ").append(minutes)
							.append(" ").append(minuteString).append(" ").toString();
				} else {
					// With leftover seconds, the minutes are rounded up and the seconds are not
					// shown. For example, 3725 s becomes 1 hour 3 minutes. If this reaches 60
					// minutes, it carries into the next hour, e.g. 7170 s becomes 2 hours.
					minutes = minutes + 1;
					if (minutes == 60) {
						hours = hours + 1;
						result = new StringBuffer().append(hours).append(" ").append(hourString).toString();
					} else {
						result = new StringBuffer().append(hours).append(" ").append(hourString).append(" ").append(minutes)
								.append(" ").append(minuteString).append(" ").toString();
					}
				}
			} else {
				result = "";
			}
		}
		
		return result;
	}
	
	/**
	 * 获得值 peerInfo.
	 * @return peerInfo
	 */
	public PeerInfo getPeerInfo() {
		return peerInfo;
	}
	
	/**
	 * 获得值 type.
	 * @return type
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * 查看本记录是否为已读,是缺席未读记录.
	 * @return the read
	 */
	public boolean isRead() {
		return read;
	}
	
	/**
	 * 按 dbId 删除本条记录.
	 */
	public void remove() {
		// This deletes the stored record by dbId through the helper singleton. The in-memory
		// object is left unchanged.
		CallLogHelper.getInstance().removeById(dbId);
	}
	
	/**
	 * 设置值 beginTime.
	 * @param beginTime the beginTime to set
	 */
	protected void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	
	/**
	 * 设置值 dbId.
	 * @param dbId the dbId to set
	 */
	protected void setDbId(String dbId) {
		this.dbId = dbId;
	}
	
	/**
	 * 设置值 duration.
	 * @param duration the duration to set
	 */
	protected void setDuration(String duration) {
		this.duration = duration;
	}
	
	/**
	 * 以PeerInfo 参数设置对端信息.
	 * @param peerInfo the peerInfo to set
	 */
	protected void setPeerInfo(PeerInfo peerInfo) {
		this.peerInfo = peerInfo;
	}
	
	/**
	 * 设置值 read.
	 * @param read the read to set
	 */
	protected void setRead(boolean read) {
		this.read = read;
	}
	
	/**
	 * 设置值 type.
	 * @param type the type to set
	 */
	protected void setType(int type) {
		this.type = type;
	}
	
	
}
