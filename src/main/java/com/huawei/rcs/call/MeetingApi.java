package com.huawei.rcs.call;

import android.text.TextUtils;

import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciXBuffer;

/**
 * Conference entry points layered on CallApi; most methods pass straight through to _CallApi.
 */
public class MeetingApi extends CallApi {

	/**
	 * Static and shared by all callers: one pending conference at a time, set by setConferenceInfo
	 * and consumed by the initiate methods.
	 */
	private static String conferenceId = null;

	private static String conferencePassword = null;

	/**
	 * Calls to audio conference.
	 * 
	 * @param conferencId Conference ID.
	 * @param conferencePdw Conference Password.
	 * @param peerUris The peer URI list
	 * @return call session
	 */
	public static CallSession callAudioConf(String conferencId, String conferencePdw, String peerUris) {
		return _CallApi.callAudioConf(conferencId, conferencePdw, peerUris);
	}

	/**
	 * call audio instant conference
	 * 
	 * @param receivers
	 *            The receivers list
	 * @param meetingParams
	 *            The meeting params
	 * @return call session, or null if meetingParams is null
	 */
	public static CallSession callAudioInstantConf(String receivers, MeetingParams meetingParams) {

		CallSession callSession = null;
		// A null meetingParams is logged and yields null instead of reaching _CallApi.
		if (null == meetingParams) {
			LogApi.e("MeetingApi", "MeetingApi callAudioInstantConf meetingParams is null.");
		}
		else {
			callSession = _CallApi.callAudioInstantConf(receivers, meetingParams);
		}

		return callSession;
	}

	/**
	 * Calls to video conference.
	 * 
	 * @param conferenceId Conference ID.
	 * @param conferencePdw Conference Password.
	 * @param peerUris The peer URI list
	 * @return call session
	 */
	public static CallSession callVideoConf(String conferenceId, String conferencePdw, String peerUris) {
		return _CallApi.callVideoConf(conferenceId, conferencePdw, peerUris);
	}

	/**
	 * Calls to video instant conference.
	 * 
	 * @param receiver
	 *            The Receiver's id
	 * @param meetingParams
	 *            The meeting params
	 * @return call session, or null if meetingParams is null
	 */
	public static CallSession callVideoInstantConf(String receiver, MeetingParams meetingParams) {
		CallSession callSession = null;
		if (null == meetingParams) {
			LogApi.e("MeetingApi", "MeetingApi callVideoInstantConf meetingParams is null.");
		}
		else {
			callSession = _CallApi.callVideoInstantConf(receiver, meetingParams);
		}

		return callSession;
	}

	/**
	 * Joins the audio conference stored by {@link #setConferenceInfo(String, String)}
	 * and clears the stored conference info afterwards.
	 * 
	 * @param id The identity to call.
	 * @return call session, or null if no conference info is set.
	 */
	public static CallSession initiateAudioCall(String id) {
		CallSession callSession = null;
		// Both id and password must be non-empty; otherwise nothing is dialled and the stored
		// values are kept for a later attempt.
		if (TextUtils.isEmpty(conferenceId) || TextUtils.isEmpty(conferencePassword)) {
			LogApi.e("V2OIP", "MeetingApi initiateAudioCall conferencId or conferencePdw is empty");
		}
		else {
			callSession = quickJoinAudioConf(id, conferenceId, conferencePassword);
			// Cleared after the join call whatever its result, so a second initiate call fails
			// until setConferenceInfo runs again.
			conferenceId = null;
			conferencePassword = null;
		}

		return callSession;
	}

	/**
	 * Joins the video conference stored by {@link #setConferenceInfo(String, String)}
	 * and clears the stored conference info afterwards.
	 * 
	 * @param id The identity to call.
	 * @return call session, or null if no conference info is set.
	 */
	public static CallSession initiateVideoCall(String id) {
		CallSession callSession = null;
		if (TextUtils.isEmpty(conferenceId) || TextUtils.isEmpty(conferencePassword)) {
			// The log text names initiateAudioCall although this is the video path.
			LogApi.e("V2OIP", "MeetingApi initiateAudioCall conferencId or conferencePdw is empty");
		}
		else {
			callSession = quickJoinVideoConf(id, conferenceId, conferencePassword);
			// Cleared after the join whatever its result, exactly as in initiateAudioCall.
			conferenceId = null;
			conferencePassword = null;
		}

		return callSession;
	}

	/**
	 * Quickly joins the audio conference.
	 * 
	 * @param peerUri The peer URI.
	 * @param conferenceId Conference ID.
	 * @param conferencePassword Conference Password.
	 * @return call session
	 */
	public static CallSession quickJoinAudioConf(String peerUri, String conferenceId, String conferencePassword) {
		return _CallApi.quickJoinAudioConf(peerUri, conferenceId, conferencePassword);
	}

	/**
	 * join MultiStream Video Conf
	 * 
	 * @param numbers
	 *            numbers
	 * @param conferencId
	 *            conferenceId
	 * @param conferencPdw
	 *            conferencePassword
	 * @param meetingParams
	 *            meetingParams
	 * @return CallSession, or null if the buffer could not be created
	 */
	public static CallSession quickJoinMultiStreamVideoConf(String numbers, String conferencId, String conferencPdw,
	        MeetingParams meetingParams) {
		LogApi.d("MeetingApi", "CallApi quickJoinMultiStreamVideoConf number is " + numbers);
		long xBufferInfo = SciXBuffer.XBufCreate("scheduleMeeting");
		// A 0 handle means the buffer could not be created, so nothing is dialled.
		if (0L == xBufferInfo) {
			LogApi.e("MeetingApi", "MeetingManageApi scheduleMeeting SciXBuffer.XBufCreate failed!");
			return null;
		}
		// 1 sets the multi stream flag; meetingParams is not read by this method.
		int isMultiStrem = 1;
		// field 9 carries the multi stream flag
		SciXBuffer.XBufAddUInt(xBufferInfo, 9, isMultiStrem);
		// The buffer handle goes to _CallApi with the call; its release is not handled here.
		return _CallApi.quickJoinVideoConf(numbers, conferencId, conferencPdw, xBufferInfo);
	}

	/**
	 * Quickly joins the video conference.
	 * 
	 * @param peerUris The peer URI list
	 * @param conferenceId Conference ID.
	 * @param conferencePdw Conference Password.
	 * @return call session
	 */
	public static CallSession quickJoinVideoConf(String peerUris, String conferenceId, String conferencePdw) {
		// 0 means no extra buffer, the same value quickJoinMultiStreamVideoConf uses to detect a
		// failed XBufCreate.
		return _CallApi.quickJoinVideoConf(peerUris, conferenceId, conferencePdw, 0);
	}

	/**
	 * set Conference Info
	 * 
	 * @param id
	 *            conference id
	 * @param pdw
	 *            conference password
	 */
	public static void setConferenceInfo(String id, String pdw) {
		// Overwrites any pending info; neither value is checked until an initiate method runs.
		conferenceId = id;
		conferencePassword = pdw;
	}
}
