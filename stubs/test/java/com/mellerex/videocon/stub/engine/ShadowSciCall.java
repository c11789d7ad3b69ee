/*
 * Stand-in for the native engine's call methods of SciCall (a Robolectric shadow): calls, answers,
 * hang-ups, the call table, mute, DTMF, hold, added video, transfers, recordings, video shares and
 * conferences land in StandInEngine.
 */
package com.mellerex.videocon.stub.engine;

import com.huawei.sci.SciCall;
import com.huawei.sci.SciCfg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(SciCall.class)
public class ShadowSciCall {

	@Implementation
	protected static int video(String number, long setupMode, SciCall.VIDEO_WIN local, SciCall.VIDEO_WIN remote, long[] newCallId) {
		return StandInEngine.dial(number, StandInEngine.VIDEO, newCallId);
	}

	@Implementation
	protected static int audio(String number, long setupMode, long[] newCallId) {
		return StandInEngine.dial(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int videoAnswer(long callId, long setupMode, SciCall.VIDEO_WIN local, SciCall.VIDEO_WIN remote) {
		return StandInEngine.answer(callId);
	}

	@Implementation
	protected static int audioAnswer(long callId, long setupMode) {
		return StandInEngine.answer(callId);
	}

	@Implementation
	protected static int termX(long callId, long cookie) {
		return StandInEngine.term(callId);
	}

	@Implementation
	protected static long getCallCount() {
		return StandInEngine.calls.size();
	}

	@Implementation
	protected static long getCallId(long index) {
		return new ArrayList<Long>(StandInEngine.calls.keySet()).get((int) index);
	}

	@Implementation
	protected static long getFgCall() {
		return StandInEngine.fgCall();
	}

	@Implementation
	protected static boolean isCaller(long callId) {
		return StandInEngine.calls.containsKey(callId) && StandInEngine.calls.get(callId).caller;
	}

	@Implementation
	protected static int getCallType(long callId) {
		return StandInEngine.calls.containsKey(callId) ? StandInEngine.calls.get(callId).type : 255;
	}

	@Implementation
	protected static boolean existFgVideoCall() {
		return getCallType(getFgCall()) == StandInEngine.VIDEO;
	}

	/** Mute: the call's audio stops going out; unmute starts it again. */
	@Implementation
	protected static int audioStop(long callId) {
		return setAudioStopped(callId, true);
	}

	@Implementation
	protected static int audioStart(long callId) {
		return setAudioStopped(callId, false);
	}

	private static int setAudioStopped(long callId, boolean stopped) {
		if (!StandInEngine.calls.containsKey(callId)) {
			return 1;
		}
		StandInEngine.calls.get(callId).audioStopped = stopped;
		return 0;
	}

	@Implementation
	protected static boolean isStopAudio(long callId) {
		return StandInEngine.calls.containsKey(callId) && StandInEngine.calls.get(callId).audioStopped;
	}

	@Implementation
	protected static int dtmf(long callId, char code) {
		return StandInEngine.dtmf(callId, code);
	}

	@Implementation
	protected static int audioHold(long callId) {
		return StandInEngine.hold(callId, true);
	}

	@Implementation
	protected static int audioUnHold(long callId) {
		return StandInEngine.hold(callId, false);
	}

	@Implementation
	protected static boolean canHold(long callId) {
		return StandInEngine.calls.containsKey(callId) && StandInEngine.calls.get(callId).talking
				&& !StandInEngine.calls.get(callId).held;
	}

	@Implementation
	protected static boolean canUnHold(long callId) {
		return StandInEngine.calls.containsKey(callId) && StandInEngine.calls.get(callId).held;
	}

	@Implementation
	protected static boolean canAddVideo(long callId) {
		return canHold(callId) && getCallType(callId) == StandInEngine.AUDIO;
	}

	@Implementation
	protected static int addVideo(long callId, SciCall.VIDEO_WIN local, SciCall.VIDEO_WIN remote) {
		return StandInEngine.setVideo(callId, true);
	}

	@Implementation
	protected static int rmvVideo(long callId) {
		return StandInEngine.setVideo(callId, false);
	}

	@Implementation
	protected static int callUTrsf(long callId, String number, long validSec) {
		return StandInEngine.transfer(callId, number, 0);
	}

	@Implementation
	protected static int callATrsf(long callId, long toCallId, long validSec) {
		return StandInEngine.transfer(callId, null, toCallId);
	}

	// Recordings: the callers (CallSessionRecording) pass the call id first.
	@Implementation
	protected static int startRecording(int callId, String path, int format, int mode) {
		return StandInEngine.startRecording(callId, path);
	}

	@Implementation
	protected static int pauseRecording(int callId, int pause) {
		return StandInEngine.pauseRecording(callId, pause == 1);
	}

	@Implementation
	protected static int stopRecording(int callId) {
		return StandInEngine.stopRecording(callId);
	}

	@Implementation
	protected static int videoShare(String number, long setupMode, SciCall.VIDEO_WIN local, long[] newCallId) {
		return StandInEngine.share(number, newCallId);
	}

	@Implementation
	protected static int videoShareAnswer(long callId, long setupMode, SciCall.VIDEO_WIN local) {
		return StandInEngine.acceptShare(callId);
	}

	@Implementation
	protected static long getFgVideoShare() {
		return StandInEngine.fgShare();
	}

	// Conferences: the callers pass the new id's array second (ConferenceApi.initiateConference).
	@Implementation
	protected static int conf(long callId, long[] newCallId, long[] callIds, String[] numbers) {
		return StandInEngine.conf(newCallId, numbers);
	}

	@Implementation
	protected static int confInvite(long callId, long[] callIds, String[] numbers) {
		return StandInEngine.invite(callId, numbers);
	}

	@Implementation
	protected static int confKickUser(long callId, String[] numbers) {
		return StandInEngine.kick(callId, numbers);
	}

	@Implementation
	protected static String getConfPtptNum(long callId, String uri) {
		return SciCfg.getUriUserPart(uri);
	}

	@Implementation
	protected static long getConfPtptCount(long callId) {
		return StandInEngine.calls.containsKey(callId) ? StandInEngine.calls.get(callId).participants.size() : 0;
	}

	@Implementation
	protected static long getConfLeftCount(long callId) {
		return StandInEngine.calls.containsKey(callId) ? StandInEngine.MAX_PTPT - getConfPtptCount(callId) : 0;
	}

	@Implementation
	protected static String getConfPtptUri(long callId, long index) {
		return index < getConfPtptCount(callId) ? StandInEngine.calls.get(callId).participants.get((int) index) : null;
	}

	/** 4 connected, 5 disconnected (ConferenceApi.PARTICIPANT_STATE_*). */
	@Implementation
	protected static int getConfPtptStatus(long callId, String uri) {
		return StandInEngine.calls.containsKey(callId) && StandInEngine.calls.get(callId).participants.contains(uri) ? 4 : 5;
	}

	// A participant list: the callers (ConferenceCallback) read the uri fourth and the state fifth.
	@Implementation
	protected static int confPtptLstGetSize(long listId) {
		return StandInEngine.lists.containsKey(listId) ? StandInEngine.lists.get(listId).size() : 0;
	}

	@Implementation
	protected static int confPtptLstGetPtpt(long listId, int index, String[] numbers, String[] uris, long[] states,
			String[] userUris, long[] labels) {
		if (index >= confPtptLstGetSize(listId)) {
			return 1;
		}
		String uri = StandInEngine.lists.get(listId).get(index);
		if (numbers != null) {
			numbers[0] = SciCfg.getUriUserPart(uri);
		}
		if (uris != null) {
			uris[0] = uri;
		}
		if (states != null) {
			states[0] = 4;
		}
		return 0;
	}

	@Implementation
	protected static int confPtptLstDelete(long listId) {
		return StandInEngine.lists.remove(listId) == null ? 1 : 0;
	}

	// Meeting calls (MeetingApi) are calls to the conference's number, which enter it.
	@Implementation
	protected static int callAudioConf(String number, String name, long setupMode, long[] newCallId, String uri) {
		return StandInEngine.meet(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int callVideoConf(String number, String name, long setupMode, long[] newCallId, String uri) {
		return StandInEngine.meet(number, StandInEngine.VIDEO, newCallId);
	}

	@Implementation
	protected static int callAudioInstantConf(String number, long setupMode, long params, long[] newCallId) {
		return StandInEngine.meet(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int callVideoInstantConf(String number, long setupMode, long params, long[] newCallId) {
		return StandInEngine.meet(number, StandInEngine.VIDEO, newCallId);
	}

	@Implementation
	protected static int quickAudioConf(String number, String confId, String password, long label, long[] newCallId) {
		return StandInEngine.meet(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int quickVideoConf(String number, String confId, String password, long label, long[] newCallId,
			long params) {
		return StandInEngine.meet(number, StandInEngine.VIDEO, newCallId);
	}
}
