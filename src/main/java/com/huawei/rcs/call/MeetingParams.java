package com.huawei.rcs.call;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable set of conference options; fields not given to a constructor keep their defaults of
 * null, 0 or false.
 */
public class MeetingParams implements Serializable {

	/**
	 * Meeting multi stream use image type single
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_SINGLE = 0;

	/**
	 * Meeting multi stream use image type two
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_TWO = 1;

	/**
	 * Meeting multi stream use image type three
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_THREE = 2;

	/**
	 * Meeting multi stream use image type four
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_FOUR = 3;

	/**
	 * Meeting multi stream use image type six
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_SIX = 4;

	/**
	 * Meeting multi stream use image type eight
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_EIGHT = 5;

	/**
	 * Meeting multi stream use image type night
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_NIGHT = 6;

	/**
	 * Meeting multi stream use image type thirteen R
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_THIRTEENR = 7;

	/**
	 * Meeting multi stream use image type thirteen M
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_THIRTEENM = 8;

	/**
	 * Meeting multi stream use image type sixteen
	 */
	public static final int MEETING_PARAM_IMAGE_TYPE_SIXTEEN = 9;

	/**
	 * Meeting multi stream switch mode changeover voice
	 */
	public static final int MEETING_PARAM_SWITCH_MODE_CHANGEOVERVOICE = 0;

	/**
	 * Meeting multi stream switch mode fixation
	 */
	public static final int MEETING_PARAM_SWITCH_MODE_FIXATION = 1;

	/**
	 * Conference subject
	 */
	private String subject = null;

	/**
	 * Conference start time
	 */
	private String startTime = null;

	/**
	 * Time zone，to indicate the time zone of the final user
	 */
	private int timeZone = 0;

	/**
	 * Conference length
	 */
	private long length = 0;

	/**
	 * Conference size
	 */
	private int size = 0;

	/**
	 * Conference type: audio or video
	 */
	private int mediaType = 0;

	/**
	 * Whether the media stream encryption.
	 */
	private int encryptMode = 0;

	/**
	 * Conference language type
	 */
	private String language = null;

	/**
	 * Attendee list
	 */
	private List<MeetingAttendee> attendeeList = null;

	/**
	 * Conference attendee auto invite.
	 */
	private boolean autoInvite = false;

	/**
	 * Conference allow record.
	 */
	private boolean allowRecord = false;

	/**
	 * Conference type
	 */
	private boolean cycleType = false;

	/**
	 * meeting id
	 */
	private String meetingId = null;

	/**
	 * meeting state
	 */
	private int state = 0;

	/**
	 * schiduleName
	 */
	private String scheduleName = null;

	/**
	 * user type for schedule meeting
	 */
	private String userType = null;

	/**
	 * Whether the meeting is auto prolong.
	 */
	private boolean autoProlong = false;

	/**
	 * whehter to autoRecord
	 */
	private boolean autoRecord = false;

	/**
	 * whether to wait chairman
	 */
	private boolean waitChairman = false;

	/**
	 * multi stream
	 */
	private boolean multiStream = false;

	/**
	 * image type
	 */
	private int imageType = 0;

	/**
	 * switch mode
	 */
	private int switchMode = 0;

	/**
	 * Constructor.
	 */
	public MeetingParams() {
		// All fields keep their declared defaults: strings and attendeeList null, numbers 0, flags
		// false.
		super();
	}

	/**
	 * Constructs a MeetingParams, with information including conference subject,
	 * start time, last time, conference size, conference type, media encrypt
	 * mode, conference languauge ,conference user type, conference attendee
	 * list, auto prolong, auto invite, allow record, auto record, wait chair
	 * man, cycle type.
	 * 
	 * @param conferenceSubject
	 *            Conference subject
	 * @param startTime
	 *            Conference start time
	 * @param timeZone
	 *            Time zone
	 * @param length
	 *            Conference length
	 * @param size
	 *            Conference size
	 * @param mediaType
	 *            Conference type: audio or video
	 * @param encryptMode
	 *            Media encrypt mode
	 * @param language
	 *            Conference language type
	 * @param userType
	 *            Conference user type
	 * @param attendeeList
	 *            Conference attendee list
	 * @param autoProlong
	 *            Whether to auto extend the conference
	 * @param autoInvite
	 *            Conference attendee auto invite
	 * @param allowRecord
	 *            Allow record
	 * @param autoRecord
	 *            Auto record
	 * @param waitChairMan
	 *            Join conference need wait chair man
	 * @param cycleType
	 *            Conference type
	 */
	public MeetingParams(String conferenceSubject, String startTime, int timeZone, long length, int size,
			int mediaType, int encryptMode, String language, String userType, List<MeetingAttendee> attendeeList,
			boolean autoProlong, boolean autoInvite, boolean allowRecord, boolean autoRecord, boolean waitChairMan,
			boolean cycleType) {
		// meetingId, state, scheduleName, multiStream, imageType and switchMode are not set here
		// and keep their defaults: multiStream false, imageType 0 (single image), switchMode 0.
		this.subject = conferenceSubject;
		this.startTime = startTime;
		this.timeZone = timeZone;
		this.length = length;
		this.size = size;
		this.mediaType = mediaType;
		this.encryptMode = encryptMode;
		this.language = language;
		// The list is stored by reference, so later changes by the caller show up in this object.
		this.attendeeList = attendeeList;
		this.autoInvite = autoInvite;
		this.allowRecord = allowRecord;
		this.autoProlong = autoProlong;
		this.autoRecord = autoRecord;
		this.waitChairman = waitChairMan;
		this.cycleType = cycleType;
		this.userType = userType;
	}

	/**
	 * Constructs a MeetingParams, with information including conference subject,
	 * start time, last time, conference size, conference type, media encrypt
	 * mode, conference languauge ,conference user type, conference attendee
	 * list, auto prolong, auto invite, allow record, auto record, wait chair
	 * man, cycle type.
	 * 
	 * @param conferenceSubject
	 *            Conference subject
	 * @param startTime
	 *            Conference start time
	 * @param timeZone
	 *            Time zone
	 * @param length
	 *            Conference length
	 * @param size
	 *            Conference size
	 * @param mediaType
	 *            Conference type: audio or video
	 * @param encryptMode
	 *            Media encrypt mode
	 * @param language
	 *            Conference language type
	 * @param userType
	 *            Conference user type
	 * @param attendeeList
	 *            Conference attendee list
	 * @param autoProlong
	 *            Whether to auto extend the conference
	 * @param autoInvite
	 *            Conference attendee auto invite
	 * @param allowRecord
	 *            Allow record
	 * @param autoRecord
	 *            Auto record
	 * @param waitChairMan
	 *            Join conference need wait chair man
	 * @param cycleType
	 *            Conference type
	 * @param multiStream
	 *            multi stream
	 * @param imageType
	 *            image type
	 * @param switchMode
	 *            switch mode
	 */
	public MeetingParams(String conferenceSubject, String startTime, int timeZone, long length, int size,
			int mediaType, int encryptMode, String language, String userType, List<MeetingAttendee> attendeeList,
			boolean autoProlong, boolean autoInvite, boolean allowRecord, boolean autoRecord, boolean waitChairMan,
			boolean cycleType, boolean multiStream, int imageType, int switchMode) {
		// Same as the shorter constructor plus the three multi stream settings; meetingId, state
		// and scheduleName still keep their defaults.
		this.subject = conferenceSubject;
		this.startTime = startTime;
		this.timeZone = timeZone;
		this.length = length;
		this.size = size;
		this.mediaType = mediaType;
		this.encryptMode = encryptMode;
		this.language = language;
		this.attendeeList = attendeeList;
		this.autoInvite = autoInvite;
		this.allowRecord = allowRecord;
		this.autoProlong = autoProlong;
		this.autoRecord = autoRecord;
		this.waitChairman = waitChairMan;
		this.cycleType = cycleType;
		this.userType = userType;
		this.multiStream = multiStream;
		// imageType is expected to be one of the MEETING_PARAM_IMAGE_TYPE values 0 to 9 and
		// switchMode one of the MEETING_PARAM_SWITCH_MODE values 0 or 1; neither is checked.
		this.imageType = imageType;
		this.switchMode = switchMode;
	}

	/**
	 * Returns a fixed number; the class declares no serialVersionUID field, so this value plays no
	 * part in serialization.
	 */
	public static long getSerialversionuid() {
		return 46527746506469302L;
	}

	/**
	 * Gets the attendee list.
	 * 
	 * @return Attendee list
	 */
	public List<MeetingAttendee> getAttendeeList() {
		// Returns the stored reference itself, not a copy, and may be null.
		return attendeeList;
	}

	/**
	 * Gets the encrypt mode.
	 * 
	 * @return the encrypt mode.
	 */
	public int getEncryptMode() {
		return encryptMode;
	}

	/**
	 * get image type
	 * 
	 * @return image type
	 */
	public int getImageType() {
		return imageType;
	}

	/**
	 * Gets the language in which the user creates the conference.
	 * 
	 * @return the language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Gets the length of the conference.
	 * 
	 * @return length of the conference.
	 */
	public long getLength() {
		return length;
	}

	/**
	 * Gets the media type of the created conference.
	 * 
	 * @return media type.
	 */
	public int getMediaType() {
		return mediaType;
	}

	/**
	 * Gets the meeting ID.
	 * 
	 * @return the meeting ID.
	 */
	public String getMeetingId() {
		// Null unless setMeetingId, which is protected, has been called.
		return meetingId;
	}

	/**
	 * get schedule name
	 * 
	 * @return schedule name
	 */
	public String getScheduleName() {
		return scheduleName;
	}

	/**
	 * Gets the size of created conference.
	 * 
	 * @return size of the conference.
	 */
	public int getSize() {
		return size;
	}

	/**
	 * Gets the conference's start time.
	 * 
	 * @return conference's start time.
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * get meeting state
	 * 
	 * @return meeting state
	 */
	public int getState() {
		// 0 unless setState, which is protected, has been called.
		return state;
	}

	/**
	 * Gets the conference's subject.
	 * 
	 * @return subject of the conference.
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * get switch mode
	 * 
	 * @return switch mode
	 */
	public int getSwitchMode() {
		return switchMode;
	}

	/**
	 * Gets the time zone.
	 * 
	 * @return time zone.
	 */
	public int getTimeZone() {
		return timeZone;
	}

	/**
	 * Gets the userType of the conference.
	 * 
	 * @return userType of the conference.
	 */
	public String getUserType() {
		return userType;
	}

	/**
	 * Whether allows to record when do conference.
	 * 
	 * @return allow record or not.
	 */
	public boolean isAllowRecord() {
		return allowRecord;
	}

	/**
	 * Gets whether auto invite.
	 * 
	 * @return whether auto invite conference attendees.
	 */
	public boolean isAutoInvite() {
		return autoInvite;
	}

	/**
	 * Whether the meeting is auto prolong.
	 * 
	 * @return whether auto prolong.
	 */
	public boolean isAutoProlong() {
		return autoProlong;
	}

	/**
	 * get auto record
	 * 
	 * @return auto record
	 */
	public boolean isAutoRecord() {
		return autoRecord;
	}

	/**
	 * Gets the conference type.
	 * 
	 * @return whether is cycle type or not.
	 */
	public boolean isCycleType() {
		return cycleType;
	}

	/**
	 * get multiStream
	 * 
	 * @return multiStream
	 */
	public boolean isMultiStream() {
		return multiStream;
	}

	/**
	 * Whether join the conference need to wait chairman.
	 * 
	 * @return whether need to wait chairman.
	 */
	public boolean isWaitChairman() {
		return waitChairman;
	}

	/**
	 * Sets whether the meeting can record.
	 * 
	 * @param allowRecord
	 *            allow record or not.
	 */
	public void setAllowRecord(boolean allowRecord) {
		this.allowRecord = allowRecord;
	}

	/**
	 * Sets the attendee list of the conference.
	 * 
	 * @param attendeeList
	 *            attendee list.
	 */
	public void setAttendeeList(List<MeetingAttendee> attendeeList) {
		// Stored by reference; null is accepted.
		this.attendeeList = attendeeList;
	}

	/**
	 * Sets whether conference attendees are invited automatically.
	 * 
	 * @param autoInvite
	 *            auto invite mode.
	 */
	public void setAutoInvite(boolean autoInvite) {
		this.autoInvite = autoInvite;
	}

	/**
	 * Sets whether the meeting service auto prolong.
	 * 
	 * @param autoProlong
	 *            whether auto prolong.
	 */
	public void setAutoProlong(boolean autoProlong) {
		this.autoProlong = autoProlong;
	}

	/**
	 * Sets whether the meeting is recorded automatically.
	 * 
	 * @param autoRecord
	 *            auto record or not.
	 */
	public void setAutoRecord(boolean autoRecord) {
		this.autoRecord = autoRecord;
	}

	/**
	 * Sets cycle type
	 * 
	 * @param cycleType
	 *            cycle type
	 */
	protected void setCycleType(boolean cycleType) {
		// Protected unlike most setters; public callers set cycleType only through a constructor.
		this.cycleType = cycleType;
	}

	/**
	 * Sets the encrypt mode of the conference.
	 * 
	 * @param encryptMode
	 *            encryption mode.
	 */
	public void setEncryptMode(int encryptMode) {
		this.encryptMode = encryptMode;
	}

	/**
	 * Sets img type
	 * 
	 * @param imgType
	 *            img type
	 */
	public void setImageType(int imgType) {
		// Expected to be one of MEETING_PARAM_IMAGE_TYPE_SINGLE through
		// MEETING_PARAM_IMAGE_TYPE_SIXTEEN; the value is stored unchecked.
		this.imageType = imgType;
	}

	/**
	 * Sets the language in which the user creates the conference.
	 * 
	 * @param language
	 *            Sets the language in which the user creates the conference.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Sets the length of the conference.
	 * 
	 * @param length
	 *            length of the conference.
	 */
	public void setLength(long length) {
		this.length = length;
	}

	/**
	 * Sets the conference media type.
	 * 
	 * @param mediaType
	 *            media type.
	 */
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * Sets the meeting ID.
	 * 
	 * @param meetingId
	 *            the meeting ID.
	 */
	protected void setMeetingId(String meetingId) {
		// Protected, so only this package or a subclass can set the ID.
		this.meetingId = meetingId;
	}

	/**
	 * Sets the multiStream.
	 * 
	 * @param multiStream
	 *            the conference multi stream
	 */
	public void setMultiStream(boolean multiStream) {
		this.multiStream = multiStream;
	}

	/**
	 * set schedule name
	 * 
	 * @param scheduleName
	 *            conference schedule name.
	 */
	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	/**
	 * Sets the size of the conference.
	 * 
	 * @param size
	 *            size of the conference.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Sets the start time of the conference.
	 * 
	 * @param startTime
	 *            start time of the conference.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Sets the meeting state.
	 * 
	 * @param state
	 *            state of the meeting.
	 */
	protected void setState(int state) {
		// Protected, so only this package or a subclass can set the state.
		this.state = state;
	}

	/**
	 * Sets the subject of the conference.
	 * 
	 * @param subject
	 *            subject of the conference.
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Sets switch mode
	 * 
	 * @param swithMod
	 *            switch mode
	 */
	public void setSwitchMode(int swithMod) {
		// Expected to be one of the MEETING_PARAM_SWITCH_MODE values; stored unchecked.
		this.switchMode = swithMod;
	}

	/**
	 * Sets the time zone.
	 * 
	 * @param timeZone
	 *            time zone.
	 */
	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * Sets the conference user type.
	 * 
	 * @param userType
	 *            user type.
	 */
	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Sets conference need wait chairman before join conference.
	 * 
	 * @param waitChairman
	 *            wait chairman.
	 */
	public void setWaitChairman(boolean waitChairman) {
		this.waitChairman = waitChairman;
	}
}
