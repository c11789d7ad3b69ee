/*
 * Stand-in for the native engine's call methods of SciCall (a Robolectric shadow): calls, answers,
 * hang-ups, the call table, mute and conferences land in StandInEngine.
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

	// Conferences: the callers pass the new id's array second (ConferenceApi.initiateConference).
	@Implementation
	protected static int conf(long callId, long[] newCallId, long[] callIds, String[] numbers) {
		return StandInEngine.conf(newCallId, callIds, numbers);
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

	// Meeting calls (MeetingApi) are calls to the conference's number.
	@Implementation
	protected static int callAudioConf(String number, String name, long setupMode, long[] newCallId, String uri) {
		return StandInEngine.dial(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int callVideoConf(String number, String name, long setupMode, long[] newCallId, String uri) {
		return StandInEngine.dial(number, StandInEngine.VIDEO, newCallId);
	}

	@Implementation
	protected static int callAudioInstantConf(String number, long setupMode, long params, long[] newCallId) {
		return StandInEngine.dial(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int callVideoInstantConf(String number, long setupMode, long params, long[] newCallId) {
		return StandInEngine.dial(number, StandInEngine.VIDEO, newCallId);
	}

	@Implementation
	protected static int quickAudioConf(String number, String confId, String password, long label, long[] newCallId) {
		return StandInEngine.dial(number, StandInEngine.AUDIO, newCallId);
	}

	@Implementation
	protected static int quickVideoConf(String number, String confId, String password, long label, long[] newCallId,
			long params) {
		return StandInEngine.dial(number, StandInEngine.VIDEO, newCallId);
	}
}
