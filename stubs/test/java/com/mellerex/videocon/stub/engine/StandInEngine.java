/*
 * Stand-in for the calling SDK's native engine (SIP/IMS stack, media, video), which can't be had.
 * It holds the engine's state - the login, the call table, the camera - shared by
 * the Robolectric shadows in this package, which give the SDK's native methods their bodies. It
 * answers the SDK the way the SDK reads the engine: login messages through UspSys.driveMsg to the
 * callback of the login pid, call and conference events through the SciCallCb / SciConfCb
 * forwarders, video shares through SciVshrCb, upgrade checks through SciUpgradeCb; each posted on
 * the main looper, so that it arrives later, as from the engine's own thread.
 * The far end of every call rings and answers, agrees to holds, added video and transfers; the
 * server is reachable when its name resolves; a login with an empty password is refused.
 * callIn(number) lets a far end call in, shareIn(number) share its video.
 */
package com.mellerex.videocon.stub.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.sci.SciCallCb;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciConfCb;
import com.huawei.sci.SciLogin;
import com.huawei.sci.SciLoginUserInfo;
import com.huawei.sci.SciSys;
import com.huawei.sci.SciUpgradeCb;
import com.huawei.sci.SciVshrCb;
import com.huawei.usp.UspLogin;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspPid;
import com.huawei.usp.UspSys;
import com.mellerex.videocon.stub.StandInServers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInEngine {
	/** How long the far end rings before it answers, and the steps of a login, in ms. */
	static final long RING_MS = 500, ANSWER_MS = 2000, LOGIN_MS = 300;
	/** Call types as the SDK reads them (SciCall.TYPE_*). */
	static final int AUDIO = 0, VIDEO = 1, SHARE = 2, CONF = 3;
	/** Participants a conference holds; a recording's bytes per ms (8 kHz A-law) and its silence. */
	static final int MAX_PTPT = 8, RECORD_BYTES_PER_MS = 8, ALAW_SILENCE = 0xD5;

	/** A call of the call table. */
	static class Call {
		final long id;
		final String number;
		int type;
		final boolean caller;
		boolean talking;
		boolean audioStopped;
		boolean held;
		/** A meeting call (MeetingApi): the conference is entered once it talks. */
		boolean meeting;
		/** The DTMF digits the far end got. */
		final StringBuilder digits = new StringBuilder();
		/** The call's recording (silence from the stand-in far end) and since when it runs (-1 paused). */
		OutputStream recording;
		long recordingSince;
		/** The numbers in a conference. */
		final List<String> participants = new ArrayList<String>();

		Call(long id, String number, int type, boolean caller) {
			this.id = id;
			this.number = number;
			this.type = type;
			this.caller = caller;
		}
	}

	static final Map<Long, Call> calls = new LinkedHashMap<Long, Call>();
	/** Participant lists handed to the SDK (SciConfCb ConfUpdt), by list id. */
	static final Map<Long, List<String>> lists = new HashMap<Long, List<String>>();
	private static long nextListId = 1;
	/** 0 back camera, 1 front camera. */
	static int camera = 1;
	/** The login state as the login pid reports it (LoginApi.STATUS_*: 0 idle, 1 connected, ...). */
	static int loginState = 0;
	private static long nextCallId = 1;
	private static int nextObjId = 1;
	private static final Handler main = new Handler(Looper.getMainLooper());

	/** A far end calls this number in; it rings here until accepted. Only a signed-in engine gets calls. */
	public static void callIn(final String number) {
		if (SciSys.serverLoginStatus != 1) {
			System.out.println("[engine] no call from " + number + ": not signed in");
			return;
		}
		final Call call = add(number, VIDEO, false);
		final String uri = "sip:" + number + "@" + SciLogin.getCfgValue(1, Integer.MAX_VALUE);
		main.post(() -> SciCallCb.callCbIncoming(call.id, true, true, false, true, null, uri, number, null, null));
	}

	/** A far end shares its camera's video with this app; it waits until accepted. */
	public static void shareIn(final String number) {
		final Call share = add(number, SHARE, false);
		final String uri = "sip:" + number + "@" + SciLogin.getCfgValue(1, Integer.MAX_VALUE);
		main.post(() -> SciVshrCb.vshrCbIncoming(share.id, null, uri, number, 0, null, null));
	}

	/** The DTMF digits the far end of a call got. */
	public static String digits(long id) {
		return calls.containsKey(id) ? calls.get(id).digits.toString() : null;
	}

	private static Call add(String number, int type, boolean caller) {
		Call call = new Call(nextCallId++, number, type, caller);
		calls.put(call.id, call);
		return call;
	}

	static int objAlloc() {
		return nextObjId++;
	}

	/** The call in front: the last one talking, else the last one, else SciCall.INVALID_ID. */
	static long fgCall() {
		long fg = 255;
		for (Call call : calls.values()) {
			if (fg == 255 || call.talking || !calls.get(fg).talking) {
				fg = call.id;
			}
		}
		return fg;
	}

	// ---- Calls ----

	/** An outgoing call: the far end rings, then answers. */
	static int dial(String number, int type, long[] newCallId) {
		final Call call = add(number, type, true);
		newCallId[0] = call.id;
		main.post(() -> SciCallCb.callCbOutgoing(call.id, 0));
		main.postDelayed(() -> {
			if (calls.containsKey(call.id)) {
				SciCallCb.callCbAlerting(call.id, 0, false, call.type == VIDEO);
			}
		}, RING_MS);
		main.postDelayed(() -> talk(call), ANSWER_MS);
		return 0;
	}

	/** A meeting call (MeetingApi): a call to the conference's number, which is entered once it talks. */
	static int meet(String number, int type, long[] newCallId) {
		dial(number, type, newCallId);
		calls.get(newCallId[0]).meeting = true;
		return 0;
	}

	static int answer(long id) {
		Call call = calls.get(id);
		if (call == null) {
			return 1;
		}
		main.post(() -> talk(call));
		return 0;
	}

	private static void talk(final Call call) {
		if (!calls.containsKey(call.id)) {
			return;
		}
		call.talking = true;
		SciCallCb.callCbTalking(call.id, 0, call.type == VIDEO, call.type == VIDEO, null);
		if (call.meeting) {
			SciCallCb.callCbConfEnter(call.id, 0);
		}
		if (call.type == VIDEO) {
			startVideo(call);
		}
	}

	private static void startVideo(final Call call) {
		main.postDelayed(() -> {
			if (calls.containsKey(call.id)) {
				SciCallCb.callCbCameraStarted(call.id, 0);
				SciCallCb.callCbVideoArrived(call.id, 0);
			}
		}, RING_MS);
	}

	/** Ends a call: the SDK hears of it while the call is still counted, then it leaves the table. */
	static int term(long id) {
		final Call call = calls.get(id);
		if (call == null) {
			return 1;
		}
		main.post(() -> end(call));
		return 0;
	}

	private static void end(Call call) {
		stopRecording(call.id);
		if (call.type == CONF) {
			SciConfCb.confCbTermed(call.id, 0, 0);
		} else if (call.type == SHARE) {
			SciVshrCb.vshrCbTermed(call.id, 0, 0, 0, 0, 0);
		} else {
			SciCallCb.callCbTermed(call.id, 0, 0, 0, 0, 0, null, null);
		}
		calls.remove(call.id);
	}

	/** A call in talk, else null. */
	private static Call talking(long id) {
		Call call = calls.get(id);
		return call != null && call.talking ? call : null;
	}

	/** The far end gets a digit (the SDK's code: 0-9, 10 for '*', 11 for '#'). */
	static int dtmf(long id, char code) {
		Call call = talking(id);
		if (call == null || code > 11) {
			return 1;
		}
		call.digits.append("0123456789*#".charAt(code));
		return 0;
	}

	/** Hold and unhold: the far end agrees (result 0). */
	static int hold(long id, final boolean hold) {
		final Call call = talking(id);
		if (call == null || call.held == hold) {
			return 1;
		}
		call.held = hold;
		main.post(() -> {
			if (hold) {
				SciCallCb.callCbHoldResult(call.id, 0, 0);
			} else {
				SciCallCb.callCbUnHoldResult(call.id, 0, 0);
			}
		});
		return 0;
	}

	/** Video added to an audio call (the far end agrees after a ring), or removed from a video call. */
	static int setVideo(long id, final boolean video) {
		final Call call = talking(id);
		if (call == null || (call.type == VIDEO) == video || call.type > VIDEO) {
			return 1;
		}
		if (!video) {
			call.type = AUDIO;
			main.post(() -> SciCallCb.callCbVideoRemoved(call.id, 0));
			return 0;
		}
		main.postDelayed(() -> {
			if (calls.containsKey(call.id)) {
				call.type = VIDEO;
				SciCallCb.callCbVideoAdded(call.id, 0);
				startVideo(call);
			}
		}, RING_MS);
		return 0;
	}

	/**
	 * Transfers the far end of a call to a number, or (attended) to the far end of another call:
	 * the far end agrees, and the transferred calls end here.
	 */
	static int transfer(long id, String number, long toId) {
		final Call call = talking(id);
		final Call to = number == null ? talking(toId) : null;
		if (call == null || number == null && to == null) {
			return 1;
		}
		main.post(() -> {
			SciCallCb.callCbTransferResult(call.id, 0, 0);
			end(call);
			if (to != null) {
				end(to);
			}
		});
		return 0;
	}

	// ---- Call recording: the stand-in far end is silent, so a recording is A-law silence ----

	static int startRecording(long id, String path) {
		Call call = talking(id);
		if (call == null || call.recording != null) {
			return 1;
		}
		try {
			call.recording = new FileOutputStream(path);
		} catch (IOException e) {
			return 1;
		}
		call.recordingSince = SystemClock.uptimeMillis();
		return 0;
	}

	static int pauseRecording(long id, boolean pause) {
		Call call = calls.get(id);
		if (call == null || call.recording == null || (call.recordingSince < 0) == pause) {
			return 1;
		}
		call.recordingSince = pause ? record(call) : SystemClock.uptimeMillis();
		return 0;
	}

	static int stopRecording(long id) {
		Call call = calls.get(id);
		if (call == null || call.recording == null) {
			return 1;
		}
		record(call);
		try {
			call.recording.close();
		} catch (IOException e) {
			return 1;
		}
		call.recording = null;
		return 0;
	}

	/** Writes what was recorded since the start or resume; returns -1 (paused). */
	private static long record(Call call) {
		if (call.recordingSince >= 0) {
			byte[] silence = new byte[(int) (SystemClock.uptimeMillis() - call.recordingSince) * RECORD_BYTES_PER_MS];
			Arrays.fill(silence, (byte) ALAW_SILENCE);
			try {
				call.recording.write(silence);
			} catch (IOException e) {
				System.out.println("[engine] recording not written: " + e);
			}
		}
		return -1;
	}

	// ---- Video sharing ----

	/** A share of this camera's video with a number: the far end is alerted, then takes it. */
	static int share(String number, long[] newCallId) {
		final Call share = add(number, SHARE, true);
		newCallId[0] = share.id;
		main.postDelayed(() -> {
			if (calls.containsKey(share.id)) {
				SciVshrCb.vshrCbAlerting(share.id, 0, false, false);
			}
		}, RING_MS);
		main.postDelayed(() -> acceptShare(share.id), ANSWER_MS);
		return 0;
	}

	static int acceptShare(long id) {
		final Call share = calls.get(id);
		if (share == null || share.type != SHARE || share.talking) {
			return 1;
		}
		share.talking = true;
		main.post(() -> SciVshrCb.vshrCbTalking(share.id, 0, null));
		return 0;
	}

	/** The share in front: the last one, else SciCall.INVALID_ID. */
	static long fgShare() {
		long fg = 255;
		for (Call call : calls.values()) {
			if (call.type == SHARE) {
				fg = call.id;
			}
		}
		return fg;
	}

	static int switchCamera(int to) {
		camera = to;
		final long fg = fgCall();
		if (calls.containsKey(fg)) {
			main.post(() -> SciCallCb.callCbCameraSwitched(fg, 0));
		}
		return 0;
	}

	// ---- Conferences ----

	/** A conference with the given numbers; each joins. */
	static int conf(long[] newCallId, String[] numbers) {
		final Call conf = add(null, CONF, true);
		newCallId[0] = conf.id;
		List<String> joining = new ArrayList<String>();
		for (int i = 0; numbers != null && i < numbers.length; i++) {
			joining.add(numbers[i]);
		}
		main.post(() -> SciConfCb.confCbOutgoing(conf.id, 0));
		main.postDelayed(() -> {
			conf.talking = true;
			SciConfCb.confCbTalking(conf.id, 0);
		}, RING_MS);
		join(conf, joining, ANSWER_MS);
		return 0;
	}

	static int invite(long id, String[] numbers) {
		Call conf = calls.get(id);
		if (conf == null || conf.type != CONF || numbers == null) {
			return 1;
		}
		join(conf, Arrays.asList(numbers), RING_MS);
		return 0;
	}

	private static void join(final Call conf, final List<String> numbers, long after) {
		main.postDelayed(() -> {
			for (String number : numbers) {
				conf.participants.add(number);
				SciConfCb.confCbPtptUpdt(conf.id, 0, number, 4);
			}
			listChanged(conf);
		}, after);
	}

	/** Takes the numbers (all, when null) out of a conference. */
	static int kick(long id, String[] numbers) {
		final Call conf = calls.get(id);
		if (conf == null || conf.type != CONF) {
			return 1;
		}
		final List<String> out = numbers == null ? new ArrayList<String>(conf.participants)
				: Arrays.asList(numbers);
		main.post(() -> {
			for (String number : out) {
				if (conf.participants.remove(number)) {
					SciConfCb.confCbPtptUpdt(conf.id, 0, number, 5);
				}
			}
			listChanged(conf);
		});
		return 0;
	}

	/** Hands the SDK the conference's participant list (each connected), which it reads and deletes. */
	private static void listChanged(Call conf) {
		long list = nextListId++;
		lists.put(list, new ArrayList<String>(conf.participants));
		SciConfCb.confCbConfUpdt(conf.id, 0, list);
	}

	// ---- Login (the login pid's messages) ----

	/** A message the SDK sent to a USP module; the login pid answers login and logout. */
	static int receive(UspMessage msg) {
		if (msg.getDstPid() != UspPid.JPID_ULOGIN) {
			return 0;
		}
		if (msg.getMsg() == UspLogin.JEN_ULGN_MSG_USER_LOGIN) {
			SciLoginUserInfo user = SciCfg.getCurUserInfo();
			String server = SciLogin.getCfgValue(1, Integer.MAX_VALUE);
			int reason = !resolves(server) ? UspLogin.JEN_ULGN_STATUS_CHANGE_REASON_CONNCET_ERR
					: user == null || TextUtils.isEmpty(user.passWord) ? UspLogin.JEN_ULGN_STATUS_CHANGE_REASON_AUTH_FAILED
					: 0;
			notify(msg, UspLogin.JEN_ULGN_NTY_SERVER_CONNECTING, 3, 0, 0);
			notify(msg, reason == 0 ? UspLogin.JEN_ULGN_NTY_SERVER_CONNECTED : UspLogin.JEN_ULGN_NTY_SERVER_DISCONNECTED,
					reason == 0 ? 1 : 2, reason, LOGIN_MS);
		} else if (msg.getMsg() == UspLogin.JEN_ULGN_MSG_USER_LOGOUT) {
			notify(msg, UspLogin.JEN_ULGN_NTY_SERVER_DISCONNECTING, 4, 0, 0);
			notify(msg, UspLogin.JEN_ULGN_NTY_SERVER_DISCONNECTED, 2, UspLogin.JEN_ULGN_STATUS_CHANGE_REASON_USER_CANCEL,
					LOGIN_MS);
		}
		return 0;
	}

	private static boolean resolves(String server) {
		try {
			return server != null && InetAddress.getByName(server) != null;
		} catch (UnknownHostException e) {
			return false;
		}
	}

	/** The login pid tells the SDK of its new state {IE14 old, IE15 new, IE16 reason}. */
	private static void notify(final UspMessage request, final int nty, final int state, final int reason, long after) {
		main.postDelayed(() -> {
			UspMessage msg = new UspMessage(request.getInstId(), UspPid.JPID_ULOGIN, request.getSrcPid(),
					request.getDstResId(), request.getSrcResId(), nty);
			msg.addUint(UspLogin.JEN_ULGN_IE_OLD_STATE, loginState);
			msg.addUint(UspLogin.JEN_ULGN_IE_NEW_STATE, state);
			msg.addUint(UspLogin.JEN_ULGN_IE_ERR_REASON, reason);
			loginState = state;
			SciSys.serverLoginStatus = state == 1 ? 1 : 0;
			UspSys.driveMsg(UspSys.JUSP_DIR_RECV_MESSAGE, msg);
		}, after);
	}

	// ---- Upgrade check ----

	/** A newer version when -Dvideocon.new_version is set (its APK on the stand-in API server), else none. */
	static int checkUpgrade() {
		final String version = System.getProperty("videocon.new_version");
		final String url = URI.create(System.getProperty("videocon.base_url", "")).resolve("/files/" + StandInServers.APK)
				.toString();
		main.postDelayed(() -> {
			if (version == null) {
				SciUpgradeCb.upgradeCbUpgradeCheckNotify(0);
			} else {
				SciUpgradeCb.upgradeCbUpgradeNotify(version, url, null, null, null, 0);
			}
		}, LOGIN_MS);
		return 0;
	}
}
