/*
 * Bridges a native audio engine to Android's AudioTrack, AudioRecord and AudioManager for 16-bit
 * mono PCM calls. Playback runs InitPlayback, StartPlayback, repeated PlayAudio, then
 * StopPlayback; capture runs InitRecording, StartRecording, repeated RecordAudio, then
 * StopRecording. Samples pass through two 960-byte direct buffers, and each lock keeps the
 * per-sample call from overlapping the release of its stream. The static _isPlaying and
 * _isRecording flags make the first stream to start switch the device into call mode and the last
 * one to stop switch it back. A broadcast receiver reacts to Bluetooth headset, wired headset and
 * connectivity events by re-routing audio and reporting route changes through the native Notify
 * callback.
 */
package com.huawei;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileFilter;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class AudioDeviceAndroid {
	/**
	 * Filled lazily by getAudioManager from _context, so it stays null until a context is present;
	 * most methods call getAudioManager first and bail out on null.
	 */
	AudioManager _audioManager;

	private AudioTrack _audioTrack = null;
	private AudioRecord _audioRecord = null;
	/**
	 * Direct buffers shared with the caller: PlayAudio drains _playBuffer and RecordAudio fills
	 * _recBuffer, always 960 bytes at a time from position 0.
	 */
	private ByteBuffer _playBuffer;
	private ByteBuffer _recBuffer;
	/**
	 * Heap copies used because the AudioTrack.write and AudioRecord.read overloads called here
	 * take byte arrays, not direct buffers.
	 */
	private byte[] _tempBufPlay;
	private byte[] _tempBufRec;

	/**
	 * Held by PlayAudio and StopPlayback, or by RecordAudio and StopRecording, so a stream is
	 * never released while a sample call is using it.
	 */
	private final ReentrantLock _playLock = new ReentrantLock();
	private final ReentrantLock _recLock = new ReentrantLock();

	private Context _context;
	/**
	 * True until the first PlayAudio or RecordAudio of a session raises its thread's priority; the
	 * stop methods set it back so the next session raises it again.
	 */
	private boolean _doPlayInit = true;
	private boolean _doRecInit = true;
	static boolean samsung;
	/**
	 * Static, so shared by every instance; these flags decide whether starting or stopping one
	 * direction must also change the audio mode.
	 */
	static boolean _isRecording = false;
	static boolean _isPlaying = false;
	private int _bufferedRecSamples = 0;
	/**
	 * Running estimate of 16-bit samples written to the track but not yet played, kept by
	 * PlayAudio; _playPosition is the head position seen on the previous call.
	 */
	private int _bufferedPlaySamples = 0;
	private int _playPosition = 0;

	private static boolean _loudspeakerOn = false;
	/**
	 * Default track buffer in bytes, 8820 16-bit mono samples, used unless the device name matches
	 * InitPlayback's list.
	 */
	private static int _PlayBufSize = 17640;

	static boolean _BlueToothConnectStatus = false;
	static boolean _BlueToothInuseStatus = false;
	static boolean _HeadSetConnectStatus = false;

	private static boolean _BlueToothSupport = false;
	/**
	 * Same values as BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED.
	 */
	static int STATE_CONNECTED = 2;
	static int STATE_DISCONNECTED = 0;
	static boolean _JavaInitialized = false;

	/**
	 * Event codes passed as the first argument of Notify; _RouteChange carries a route code from
	 * GetJavaRouteStatus as its second argument.
	 */
	private static int _BlueToothConnect = 1;
	private static int _BlueToothDisconnect = 2;
	private static int _BlueToothInuse = 3;
	private static int _BlueToothUnuse = 4;

	private static int _HeadsetPlugIn = 5;
	private static int _HeadSetPlugOut = 6;
	private static int _RouteChange = 7;
	
	/**
	 * Last route reported through Notify, in GetJavaRouteStatus codes; starts at 3, the earpiece.
	 */
	static int _RouteStatusNow = 3;
	static int _APILEVEL = 0;
	/**
	 * Headset state action and extra as string literals, matched in broadcastReceiver.
	 */
	static String BT_STAT_CHANGED = "android.bluetooth.headset.action.STATE_CHANGED";
	static String BT_EXTRA = "android.bluetooth.headset.extra.STATE";
	/**
	 * Set to 1 by the wired-headset unplug handler; updateRouteStatusNow handles
	 * Type_HeadSetPlugOut only while it is 1 and clears it afterwards.
	 */
	static int notifyFlag = 0;
	private static int NotifyType = 0;
	/**
	 * Tracks whether SCO was started so enableBluetooth does not start it twice.
	 */
	static boolean _startSco = false;

	/**
	 * Switch set by SetBlueToothStatus; while false the Bluetooth queries return -1 or false and
	 * enableBluetooth does nothing.
	 */
	static boolean _blueToothStatus = true;

	private static String fileName = "/sys/devices/system/cpu/";

	private BluetoothAdapter _bluetoothAdapter;

	static String logTag = "iMedia HME AD java";

	/**
	 * Top of the external volume scale, 0 to 255, used by SetPlayoutVolume and GetPlayoutVolume.
	 */
	private int maxLevel = 255;

	/**
	 * Last "state" extra of the wired headset broadcast: 0, 1 or 2.
	 */
	private int headseton = 0;
	/**
	 * Input codes for updateRouteStatusNow, separate from the Notify event codes above.
	 */
	int Type_HeadSetPlugOut = 1;
	int Type_HeadSetPlugIn = 2;
	int Type_BlueToothDisconnect = 3;
	int Type_BlueToothConnect = 4;
	int Type_BlueToothInUse = 5;
	private int Type_BlueToothEnable = 6;
	private int Type_SetSpeakerOn = 0;
	int Type_BlueToothUnUse = 7;
	int Type_JustUpdateRoute = 10;

	/**
	 * True after InitPlaybackPrepare requested audio focus because music was playing;
	 * StopPlaybackPrepare gives the focus back and clears it.
	 */
	private boolean _musicPause = false;

	private boolean mAudioLowLatencySupported = false;
	private int sampleRate_LowLatency = 0;
	private int framesPerBuffer_LowLatency = 0;

	/**
	 * Logging hooks with empty bodies, so every DoLog and DoLogErr call has no effect beyond
	 * building its message.
	 */
	final void DoLog(String msg) {
	}

	final void DoLogErr(String msg) {
	}

	public static void SetContext(Context context) {
		// Passes the context and the class name in slash-separated form to the native side.
		setAndroidObjects(context, "com/huawei/AudioDeviceAndroid");
	}


	public AudioDeviceAndroid() {
		try {
			// Allocation failure is logged and swallowed, leaving the buffers null.
			_playBuffer = ByteBuffer.allocateDirect(960);
			_recBuffer = ByteBuffer.allocateDirect(960);
		} catch (Exception ex) {

			DoLog(ex.getMessage());
		}

		_tempBufPlay = new byte[960];
		_tempBufRec = new byte[960];
		if (_bluetoothAdapter == null) {
			// Below API 14 on a thread without a Looper, the adapter lookup runs inside a
			// temporary Looper that is quit right after, so the thread ends up as it started.
			if (Looper.myLooper() == null && Build.VERSION.SDK_INT < 14) {
				Looper.prepare();
				_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

				Looper looper = Looper.myLooper();
				if (looper != null) {
					looper.quit();
				}
			} else {
				_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			}
		}
	}

	public native void Notify(int notifyType, int data);

	/**
	 * Reads lengthInSamples bytes, not samples, into _tempBufRec, so values above 960 exceed the
	 * array. Returns -2 with no recorder, -1 on a short read, otherwise the current
	 * _bufferedPlaySamples value; exceptions are swallowed and the same value is returned.
	 */
	private int RecordAudio(int lengthInSamples) {
		_recLock.lock();
		try {
			if (_audioRecord == null) {
				return -2;
			}

			if (_doRecInit) {
				try {
					// Android nice scale, where lower means more urgent; -12 ranks the capture
					// thread just below playback's -14.
					android.os.Process.setThreadPriority(-12);
				} catch (Exception e) {

					DoLog("Set rec thread priority failed: "
							+ e.getMessage());

				}
				_doRecInit = false;
			}
			// Rewinding first lets put start at 0; put always copies all 960 bytes of the temp
			// array, so without the rewind the second call would overflow the buffer.
			_recBuffer.rewind();
			int readSamples = _audioRecord.read(_tempBufRec, 0, lengthInSamples);
			_recBuffer.put(_tempBufRec);

			if (readSamples != lengthInSamples) {
				return -1;
			}
			return _bufferedPlaySamples;

		} catch (Exception ex) {

			DoLogErr("RecordAudio try failed: " + ex.getMessage());

		} finally {
			
			_recLock.unlock();
		}
		return _bufferedPlaySamples;
	}

	/**
	 * Switches to call mode unless playback already did. Returns -4 with no recorder, -5 if
	 * startRecording throws, -6 if the recorder is still not recording afterwards, else 0.
	 */
	private int StartRecording() {


		DoLog("Tag: enter audioRecord start");
		if (!_isPlaying) {
			SetAudioMode(true);
		}
		if (_audioRecord == null) {
			return -4;
		}
		try {
			_audioRecord.startRecording();
		} catch (IllegalStateException e) {
			DoLogErr(e.getMessage());
			return -5;
		}
		DoLog("Tag: after audioRecord start");

		// A recorder that starts without error can still fail to record when another process holds
		// the microphone.
		if (_audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			DoLogErr("==========> AudioRecord Device has being used by other Process!!!");
			return -6;
		}


		_isRecording = true;

		return 0;
	}

	/**
	 * Under _recLock, stops the recorder if it is recording, then releases and drops it. Returns
	 * -1 with no recorder or when stop throws, in which case the recorder is kept and the audio
	 * mode is left alone.
	 */
	private int StopRecording() {

		DoLog("Tag: enter AudioRecord stop");
		if (_audioRecord != null) {
			_recLock.lock();
			try {
				if (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {


					try {
						_audioRecord.stop();
					} catch (IllegalStateException e) {

						DoLog(e.getMessage());
						_doRecInit = true;
						return -1;
					}
				}


				_audioRecord.release();
				_audioRecord = null;
				_doRecInit = true;

			} finally {
				_recLock.unlock();
			}
			DoLog("Tag: after AudioRecord stop");
			// Only the last active direction restores normal mode; while playback runs the call
			// mode stays.
			if (!_isPlaying) {
				SetAudioMode(false);
			}
			_isRecording = false;

			return 0;
		}
		return -1;
	}

	private void StartRecordingPrepare() {
		_isRecording = true;
	}

	private void StopRecordingPrepare() {
		_isRecording = false;
	}

	@SuppressWarnings("deprecation")
	private void SetAudioMode(boolean startCall) {
		int apiLevel = android.os.Build.VERSION.SDK_INT;
		getAudioManager();
		if (_audioManager == null) {
			DoLogErr("Could not set audio mode - no audio manager");
			return;
		}

		if (14 <= apiLevel
				&& !checkDevice_MODE_IN_COMMUNICATION()) {
			if (startCall) {
				_audioManager
						.setMode(AudioManager.MODE_IN_COMMUNICATION);
			} else {
				_audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		}

		if (_audioTrack != null) {
			restoreVolume(40);
		}
		DoLogErr("other device set mode and volume ");

	}

	private int SetBlueToothStatus(boolean status) {
		_blueToothStatus = status;
		DoLog("====>SetBlueToothStatus : " + _blueToothStatus);
		return 0;
	}

	/**
	 * Buffers three times the minimum size, four on one device name. On success returns the
	 * minimum size, not the size used; -2 if construction throws, -3 if the recorder is not
	 * initialised.
	 */
	private int InitRecording(int audioSource, int sampleRate) {


		int minRecBufSize = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		DoLog("min rec buf size is " + minRecBufSize);

		int recBufSize = minRecBufSize * 3;
		if (android.os.Build.DEVICE.contains("k3v2oem1")) {
			recBufSize = minRecBufSize * 4;
			DoLogErr("=================DEVICE is FrontPro       :" + android.os.Build.DEVICE);

		}

		// Samples in 25 ms: 5 * rate / 200, e.g. 16000 Hz gives 400.
		_bufferedRecSamples = (5 * sampleRate) / 200;

		// Any earlier recorder is released first so two never hold the microphone at once.
		if (_audioRecord != null) {

			try {
				_audioRecord.release();
				_audioRecord = null;

			} catch (Exception ex) {
				DoLog(ex.getMessage());
			}
		}

		try {
			// _APILEVEL is 0 until isBluetoothSupported, InitPlayback or GetAPILevel has run; at
			// 11 and above audioSource is ignored in favour of VOICE_COMMUNICATION.
			if (_APILEVEL >= 11)
			{
				_audioRecord = new AudioRecord(
						MediaRecorder.AudioSource.VOICE_COMMUNICATION,
						sampleRate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, recBufSize);
			} else {
				_audioRecord = new AudioRecord(audioSource, sampleRate,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, recBufSize);
			}

		} catch (Exception ex) {

			DoLog(ex.getMessage());
			return -2;
		}


		DoLog("Tag: after audioRecord create");

		if (_audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			DoLogErr(" AudioRecord state is not ready to be used !");
			return -3;
		}


		return minRecBufSize;

	}

	public native void setVision(String device, int version, String model);

	/**
	 * Sends device name, API level and model to the native side.
	 */
	private void checkVision() {

		int apiLevel = Integer.parseInt(android.os.Build.VERSION.SDK);
		String device = android.os.Build.DEVICE.toString();
		String model = android.os.Build.MODEL.toString();
		setVision(device, apiLevel, model);
	}


	/**
	 * open 1 starts SCO only during playback, when it is not already started and a headset is
	 * connected, returning -1 when no headset is connected; open 0 stops SCO unconditionally. Any
	 * other value, Bluetooth switched off, or _JavaInitialized still false all return 0 with no
	 * change.
	 */
	final int enableBluetooth(int open) {


		if (_blueToothStatus) {
			if (_JavaInitialized) {
				getAudioManager();
				if (_audioManager == null) {
					DoLog("Could not enableBluetooth - no audio manager");
					return -1;
				} else {
					if (open == 1) {
						if (!_isPlaying) {
							DoLogErr(" can not enable blueTooth when not calling!");
							return 0;
						}
						if (_startSco) {
							DoLogErr("BlueToothSco Already started!");
							return 0;
						} else {
							if (isBluetoothConnected()) {

								_audioManager
										.setBluetoothScoOn(true);
								_audioManager.startBluetoothSco();
								_startSco = true;

								updateRouteStatusNow(Type_BlueToothEnable);
							} else {
								return -1;
							}
						}

					} else if (open == 0) {

						_audioManager.stopBluetoothSco();
						_audioManager
								.setBluetoothScoOn(false);
						_startSco = false;
						DoLog(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");
					}
				}
			}
		}
		return 0;
	}

	/**
	 * From API 14 asks the adapter for the headset profile state and stores the answer in
	 * _BlueToothConnectStatus; below that it can only set the flag when A2DP is on, never clear
	 * it, and returns the cached flag.
	 */
	public boolean isBluetoothConnected() {

		if (isBluetoothAvailable() == 1 && _blueToothStatus) {

			if (_APILEVEL >= 14) {
				final int headsetState = _bluetoothAdapter
						.getProfileConnectionState(BluetoothProfile.HEADSET);

				if (headsetState == BluetoothProfile.STATE_CONNECTED) {
					setConnectStatus(true);
					DoLog("BlueTooth Headset is connected!");
				} else {
					setConnectStatus(false);
					DoLog("BlueTooth Headset is disConnected!");
					return false;
				}
			} else {
				getAudioManager();
				if (_audioManager == null) {
					return _BlueToothConnectStatus;
				} else if (_audioManager.isBluetoothA2dpOn()) {
					setConnectStatus(true);
				}
			}
		} else {
			return false;
		}
		return _BlueToothConnectStatus;
	}

	private static void setConnectStatus(boolean isConnected) {
		_BlueToothConnectStatus = isConnected;
	}

	/**
	 * Returns -1 when Bluetooth is switched off here, 0 when unsupported, no adapter, or adapter
	 * disabled, 1 otherwise. _BlueToothSupport is only set by isBluetoothSupported, so that must
	 * run first.
	 */
	final int isBluetoothAvailable() {

		if (!_blueToothStatus) {
			return -1;
		}

		if (!_BlueToothSupport) {
			DoLog("Local Bluetooth is not Support ");
			return 0;
		}

		if (_bluetoothAdapter == null) {
			return 0;
		}

		if (!_bluetoothAdapter.isEnabled()) {
			DoLog(" Local Bluetooth is unAvailable ");
			return 0;
		}

		return 1;
	}

	/**
	 * Records the API level, marks support only from API 8 with off-call SCO available, and
	 * fetches the default adapter if none yet. Returns -1, 0 or 1 like isBluetoothAvailable.
	 */
	private int isBluetoothSupported() {
		getAudioManager();
		if (!_blueToothStatus) {
			return -1;
		}

		if (_audioManager == null) {
			return -1;
		}

		_APILEVEL = android.os.Build.VERSION.SDK_INT;

		if (8 > _APILEVEL) {
			_BlueToothSupport = false;
			return 0;
		} else {
		
			if (_audioManager.isBluetoothScoAvailableOffCall()) {
				_BlueToothSupport = true;
			} else {
				_BlueToothSupport = false;
				DoLogErr("Bluetooth is Not Supported");
				return 0;
			}

			if (_bluetoothAdapter == null) {
				try {
					_bluetoothAdapter = BluetoothAdapter
							.getDefaultAdapter();
				} catch (Exception ex) {

					DoLog(ex.getMessage());
					return 0;
				}
			}
		}
		return 1;
	}

	/**
	 * Fixed list of device and model names on which the mode is never switched to
	 * MODE_IN_COMMUNICATION.
	 */
	final boolean checkDevice_MODE_IN_COMMUNICATION() {
		boolean result =  (_APILEVEL == 15 && android.os.Build.MODEL.equals("U8836D")) || "Hi3718CV100".equals(android.os.Build.DEVICE.toString()) || "Hi3798MV100".equals(android.os.Build.DEVICE.toString());
		return result;
	}
	
	private void getAudioManager() {
		if (_audioManager == null && _context != null) {
			_audioManager = (AudioManager) _context
					.getSystemService(Context.AUDIO_SERVICE);
		}
	}
	
	private int getNativeOutputSampleRate() {

		return sampleRate_LowLatency;
	}

	private int getAudioLowLatencyOutputFrameSize() {
		
		return framesPerBuffer_LowLatency;
	}

	private boolean isAudioLowLatencySupported() {
		return mAudioLowLatencySupported;
	}

	private int CheckLowLatency() {
		return 0;
	}
	
	/**
	 * Requests focus and prepares SCO, sizes the buffer, replaces any earlier track, and builds a
	 * new one on the voice-call stream, or the music stream for one API 13 device. Returns the
	 * minimum buffer size on success, -2 with no audio manager, -3 if construction throws, -4 if
	 * not initialised.
	 */
	private int InitPlayback(int sampleRate) {
		getAudioManager();
		if (_audioManager == null) {
			return -2;
		}

		_APILEVEL = Integer.parseInt(android.os.Build.VERSION.SDK);

		InitPlaybackPrepare();

		int minPlayBufSize = AudioTrack
				.getMinBufferSize(sampleRate,
						AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
		DoLog("min play buf size is " + minPlayBufSize);

		int playBufSize = _PlayBufSize;
		

		if (android.os.Build.DEVICE.contains("k3v2oem1")
				|| android.os.Build.DEVICE.contains("umts_milestone2")
				|| android.os.Build.DEVICE.contains("hwu8860")) {
			playBufSize = minPlayBufSize * 3;
			DoLogErr("=================DEVICE is :" + Build.DEVICE);
		}

		// A new track starts with nothing queued, so the estimate restarts at zero.
		_bufferedPlaySamples = 0;

		if (_audioTrack != null) {
			
			try {
				_audioTrack.stop();
				_audioTrack.release();
				_audioTrack = null;
			} catch (Exception e) {
				DoLogErr(e.toString());
			}


		}

		try {
			if ((13 == _APILEVEL) && (android.os.Build.DEVICE.contains("hws7300u"))) {
				

				_audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
						sampleRate, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, playBufSize,
						AudioTrack.MODE_STREAM);

			} else {


				_audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
						sampleRate, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, playBufSize,
						AudioTrack.MODE_STREAM);
			}

		} catch (Exception ex) {

			DoLog(ex.getMessage());
			return -3;
		}

		DoLog("Tag: after AudioTrack create");
		

		if (_audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
			DoLogErr(" AudioTrack state is not ready to be used !");
			return -4;
		}
		
		return minPlayBufSize;
	}
	
	/**
	 * Sets the track gain to maximum in every mode. In MODE_IN_CALL (2), when the stored "oldring"
	 * preference is positive, also sets the voice-call stream to max * curVolume / 50, e.g. max 5
	 * and 40 gives 4. Callers only reach it with a non-null _audioTrack.
	 */
	private void restoreVolume(int curVolume) {

		getAudioManager();
		if (_audioManager == null) {
			DoLogErr("Could not restoreVolume - no audio manager");
			return;
		}

		switch (_audioManager.getMode()) {
		case 0:
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
					AudioTrack.getMaxVolume());
			break;
		case 2:
			if (PreferenceManager.getDefaultSharedPreferences(_context)
					.getInt("oldring",0) > 0) {
				_audioManager.setStreamVolume(
						AudioManager.STREAM_VOICE_CALL,
						(_audioManager
								.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
								* curVolume / 50), 0);
			}
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
					AudioTrack.getMaxVolume());
			break;
		case 3:
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
					AudioTrack.getMaxVolume());
			break;
		default:
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
					AudioTrack.getMaxVolume());
		}
	}

	/**
	 * Maps level 0..255 onto the voice-call stream: max 7 and level 128 give 7 * 128 / 255 = 3.
	 * Returns -1 for out-of-range levels, for one build string on API 15, with no audio manager,
	 * or when the stream maximum is 0; else 0.
	 */
	private int SetPlayoutVolume(int level) {

		int ret = -1;
		int apiLevel = Integer.parseInt(android.os.Build.VERSION.SDK);
		DoLogErr("enter SetPlayoutVolume" + level);
		if (level > maxLevel || level < 0){
			return ret;
		}

		getAudioManager();

		if (!(Build.VERSION.INCREMENTAL.contains("2.3.30") && apiLevel == 15)
				&& _audioManager != null) {
			int iDestLevelStream = 0;
			int iLevelStreamMax = _audioManager
					.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			DoLogErr("leve getStreamMaxVolume" + iLevelStreamMax);
			if (iLevelStreamMax == 0){
				return ret;
			}

			iDestLevelStream = ((iLevelStreamMax * level) / maxLevel);

			_audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
					iDestLevelStream, 0);
			DoLogErr("iDestLevelStream" + iDestLevelStream);
			ret = 0;
		}

		DoLogErr("leave SetPlayoutVolume" + ret);
		return ret;
	}

	// Route codes: 1 speaker, 2 bluetooth, 3 earpiece, 4 wired headset; later checks take precedence.
	final int GetJavaRouteStatus() {
		getAudioManager();
		if (_audioManager == null) {
			return -1;
		}
		// Example: a wired headset with speakerphone on yields 1, since the speaker check comes
		// last.
		boolean bHeadPhone = (_audioManager.isWiredHeadsetOn());
		boolean bBlueTooth = (_audioManager.isBluetoothScoOn());
		boolean bLoudSpeak = (_audioManager.isSpeakerphoneOn());

		int route = 3;

		if (bHeadPhone) {
			route = 4;
		}

		if (bBlueTooth && (_BlueToothInuseStatus) && _blueToothStatus) {
			route = 2;
		}

		if (bLoudSpeak) {
			route = 1;
		}
		return route;
	}

	/**
	 * Switches mode unless capture already did, then StartPlaybackPrepare sets _isPlaying before
	 * play is tried. Returns -5 with no track, -6 if play throws, -7 if not playing afterwards,
	 * else 0.
	 */
	private int StartPlayback() {


		DoLog("Tag: enter AudioTrack start");
		if (!_isRecording) {
			SetAudioMode(true);
		}
		if (_audioTrack == null) {
			return -5;
		}

		StartPlaybackPrepare();

		try {
			_audioTrack.play();
		} catch (IllegalStateException e) {
			DoLogErr(e.toString());
			return -6;
		}

		DoLog("Tag: after AudioTrack start");

		if (_audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			DoLogErr("AudioTrack state is no Playing");
			return -7;
		}

		_audioTrack.setPlaybackHeadPosition(0);


		return 0;
	}

	/**
	 * Assumes _audioManager is set; starts SCO whenever a headset is connected.
	 */
	private void StartPlaybackPrepare() {
		if (isBluetoothConnected()) {
			
			_audioManager.startBluetoothSco();
			_startSco = true;
		}

		_isPlaying = true;
	}

	/**
	 * Under _playLock stops and flushes a playing track, then releases it. Returns -1 with no
	 * track or when stop throws; that path keeps the track and skips the mode and focus cleanup.
	 */
	private int StopPlayback() {
		DoLog("Tag: enter AudioTrack stop");
		if (_audioTrack != null) {
			_playLock.lock();
			try {
				if (_audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {


					try {
						_audioTrack.stop();
					} catch (IllegalStateException e) {
						DoLogErr(e.toString());

						_doPlayInit = true;
						return -1;
					}
					_audioTrack.flush();
				}

				_audioTrack.release();
				_audioTrack = null;
				_doPlayInit = true;
			} finally {
				_playLock.unlock();
			}

			DoLog("Tag: after AudioTrack stop");
			if (!_isRecording) {
				SetAudioMode(false);
			}

			StopPlaybackPrepare();
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * With music playing and _JavaInitialized set, takes transient focus on the music stream and
	 * marks _musicPause. A connected headset turns the SCO flag on and blocks the caller for 200
	 * ms.
	 */
	private void InitPlaybackPrepare() {
		getAudioManager();

		if (_audioManager.isMusicActive() && _JavaInitialized) {
			_musicPause = true;
			int iResult = _audioManager.requestAudioFocus(null,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

			if (iResult == 0) {
				DoLogErr(" Rsequest AudioFocus failed!");
			}
		}

		if (isBluetoothConnected()) {

			_audioManager.setBluetoothScoOn(true);

			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				DoLog("thread sleep exception:"
						+ e.getMessage());
			}
		}

	}

	/**
	 * Undoes StartPlaybackPrepare: stops SCO, clears _isPlaying, and, if music was paused, hands
	 * focus back.
	 */
	private void StopPlaybackPrepare() {

		if (isBluetoothConnected()) {

			if (_JavaInitialized) {
				_audioManager.stopBluetoothSco();

			}

			_audioManager.setBluetoothScoOn(false);
			_startSco = false;
		}

		_isPlaying = false;

		if (_musicPause) {
			// Below API 14 focus is abandoned, requested and abandoned again; from 14 one model
			// name gets request then abandon, others a single abandon.
			if (_APILEVEL < 14) {
				_audioManager.abandonAudioFocus(null);
				_audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				_audioManager.abandonAudioFocus(null);
			} else {
				if (Build.MODEL.contains("MI-ONE"))
				{
					_audioManager.requestAudioFocus(null,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

					_audioManager.abandonAudioFocus(null);
				} else {
					_audioManager.abandonAudioFocus(null);
				}
			}

			_musicPause = false;
		}
	}

	/**
	 * Records the requested state and returns early when the route already matches: speaker asked
	 * with route 1, or speaker off with route 3 or 4. Route 2 with speaker off still proceeds.
	 * Active Bluetooth is stopped with a 500 ms wait, then the mode and speakerphone are set per
	 * API level, and the new route is reported.
	 */
	@SuppressWarnings("deprecation")
	private int SetPlayoutSpeaker(boolean loudspeakerOn) {

		getAudioManager();

		if (_audioManager == null) {
			DoLogErr("Could not change audio routing - no audio manager");
			return -1;
		}

		_loudspeakerOn = loudspeakerOn;

		int CurRouteStatus = GetJavaRouteStatus();
		if ((CurRouteStatus == 1) && (loudspeakerOn)){
			DoLog("already loudSpeaker now !");
			return 0;
		}else if(((CurRouteStatus == 3) || (CurRouteStatus == 4))&&!loudspeakerOn){
			DoLog("already earPiece or headset now !");
			return 0;
		}

		if (_BlueToothInuseStatus)
		{
			enableBluetooth(0);

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				DoLog(e.getMessage());
			}
		}
		
		int apiLevel = Integer.parseInt(android.os.Build.VERSION.SDK);

		if (3 == apiLevel || 4 == apiLevel) {
			if (loudspeakerOn) {
				_audioManager.setMode(AudioManager.MODE_NORMAL);

			} else {
				_audioManager.setMode(AudioManager.MODE_IN_CALL);
			}
		} else {
		
			// Static flag from four model-name substrings; only consulted for API 5 to 7.
			samsung = (android.os.Build.MODEL.contains("SAMSUNG")
					|| android.os.Build.MODEL.contains("SPH-")
					|| android.os.Build.MODEL.contains("SGH-") || android.os.Build.MODEL
						.contains("GT-"));

			// Here the order depends on direction: speaker off is applied before normal mode,
			// speaker on after in-call mode.
			if (samsung
					&& ((5 == apiLevel) || (6 == apiLevel) || (7 == apiLevel))) {
				if (!loudspeakerOn) {
					_audioManager.setSpeakerphoneOn(loudspeakerOn);
					_audioManager.setMode(AudioManager.MODE_NORMAL);
				} else {
					_audioManager.setMode(AudioManager.MODE_IN_CALL);
					_audioManager.setSpeakerphoneOn(loudspeakerOn);
				}
			} else if (apiLevel >= 14) {

				// From API 14, call mode is forced only while both directions are active.
				if (_isPlaying && _isRecording) {
					if (!checkDevice_MODE_IN_COMMUNICATION()) {
						_audioManager
								.setMode(AudioManager.MODE_IN_COMMUNICATION);
					}
				}

				_audioManager.setSpeakerphoneOn(loudspeakerOn);

			} else {
				_audioManager.setSpeakerphoneOn(loudspeakerOn);

			}
		}

		updateRouteStatusNow(Type_SetSpeakerOn);
		return 0;
	}



	/**
	 * Sends the event code for bRouteStatus to Notify, then rereads the route; most cases send
	 * _RouteChange only when it differs from _RouteStatusNow. Plug-in and speaker changes always
	 * send it. Plug-out needs notifyFlag 1. Bluetooth connect sends only its event, and other
	 * codes such as Type_JustUpdateRoute do nothing.
	 */
	final void updateRouteStatusNow(int bRouteStatus) {

		if (bRouteStatus == Type_HeadSetPlugOut && notifyFlag == 1) {
			NotifyType = _HeadSetPlugOut;
			Notify(NotifyType, 0);
			try {

				// Both wired-headset cases block the calling thread 500 ms before reading the
				// route.
				Thread.sleep(500);

			} catch (InterruptedException e) {

				DoLog(e.getMessage());
			}

			int CurRoute = GetJavaRouteStatus();

			if (CurRoute != _RouteStatusNow) {

				NotifyType = _RouteChange;
				Notify(NotifyType, CurRoute);
				_RouteStatusNow = CurRoute;

			}
			notifyFlag = 0;
		}

		else if (bRouteStatus == Type_HeadSetPlugIn) {
			NotifyType = _HeadsetPlugIn;
			Notify(NotifyType, 0);


			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {

				DoLog(e.getMessage());
			}
			_RouteStatusNow = GetJavaRouteStatus();
			NotifyType = _RouteChange;
			Notify(NotifyType, _RouteStatusNow);

		} else if (bRouteStatus == Type_BlueToothDisconnect) {
			NotifyType = _BlueToothDisconnect;
			Notify(NotifyType, 0);

			int CurRoute = GetJavaRouteStatus();

			if (_RouteStatusNow != CurRoute) {

				NotifyType = _RouteChange;
				Notify(NotifyType, CurRoute);

			}

			_RouteStatusNow = CurRoute;

		} else if (bRouteStatus == Type_BlueToothConnect) {
			NotifyType = _BlueToothConnect;
			Notify(NotifyType, 0);

		} else if (bRouteStatus == Type_SetSpeakerOn) {

			_RouteStatusNow = GetJavaRouteStatus();

			NotifyType = _RouteChange;
			Notify(NotifyType, _RouteStatusNow);

		} else if (bRouteStatus == Type_BlueToothInUse) {
			int nRoute = GetJavaRouteStatus();
			if (_RouteStatusNow != nRoute) {

				NotifyType = _RouteChange;
				Notify(NotifyType, nRoute);

			}

			_RouteStatusNow = nRoute;

		} else if (bRouteStatus == Type_BlueToothEnable) {
			int nRoute = GetJavaRouteStatus();
			if (_RouteStatusNow != nRoute) {

				NotifyType = _RouteChange;
				Notify(NotifyType, nRoute);

			}

			_RouteStatusNow = nRoute;
		} else if (bRouteStatus == Type_BlueToothUnUse) {

			int nRoute = GetJavaRouteStatus();
			if (_RouteStatusNow != nRoute) {

				NotifyType = _RouteChange;
				Notify(NotifyType, nRoute);
			}

			_RouteStatusNow = nRoute;

		}

	}

	/**
	 * 1 sends "direct-mode=1"; any other value sends "direct-mode=0".
	 */
	public void setAudioDirectModeOn(int OnOff) {
		getAudioManager();
		if (_audioManager != null) {
			if (OnOff == 1) {
				_audioManager.setParameters("direct-mode=1");
			} else {
				_audioManager.setParameters("direct-mode=0");
			}
		}
	}

	/**
	 * Returns -1 if the priority change throws, else 0.
	 */
	private int setThreadPriority(int iPrio) {

		int ret = 0;

		try {
			android.os.Process.setThreadPriority(iPrio);
		} catch (Exception e) {
			DoLog("Set thread priority failed: " + e.getMessage());
			ret = -1;
		}

		DoLogErr("Set thread priority success");

		return ret;
	}


	/**
	 * Handles Bluetooth headset state, wired headset plug and connectivity broadcasts; other
	 * actions fall through untouched.
	 */
	@SuppressLint("NewApi")
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context arg0, Intent arg1) {

			String action = arg1.getAction();

			// Bluetooth events are handled only once _APILEVEL reaches 8, which needs one of the
			// methods that set it to have run.
			if (_APILEVEL >= 8 && action.equals(BT_STAT_CHANGED))
			{
				int state = arg1.getIntExtra(BT_EXTRA, BluetoothHeadset.STATE_DISCONNECTED);

				if (state == BluetoothHeadset.STATE_CONNECTING) {
					DoLogErr("BT Headset start to connect");
				} else if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
				} else if (state == BluetoothHeadset.STATE_CONNECTED) {
					DoLogErr("BT Headset is connected");
					// Only a change of the cached flag raises a connect event; the SCO setup below
					// runs on every connected broadcast during a call.
					if (!_BlueToothConnectStatus) {
						setConnectStatus(true);
						updateRouteStatusNow(Type_BlueToothConnect);
					}

					if (_isPlaying && _blueToothStatus) {
						StartPlaybackPrepare();
					}

				} else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
				} else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
					DoLogErr("BT Headset is disconnected");
					if (_BlueToothConnectStatus) {
						setConnectStatus(false);
						_BlueToothInuseStatus = false;
						updateRouteStatusNow(Type_BlueToothDisconnect);
					}

					if (_isPlaying) {
						StopPlaybackPrepare();
					}

				} else {
					DoLogErr("BT Headset status is unknow :" + state);
				}
			} else if (action
					.equals(android.media.AudioManager.ACTION_HEADSET_PLUG)) {

				if (arg1.getIntExtra("state", 0) == 0) {
					headseton = 0;
					DoLog("is received in java headPhone out ");

					// notifyFlag must be 1 before the plug-out update, which clears it;
					// SetPlayoutSpeaker reapplies the last requested speaker state in between.
					if (_isPlaying || _blueToothStatus) {

						notifyFlag = 1;

						SetPlayoutSpeaker(_loudspeakerOn);

						updateRouteStatusNow(Type_HeadSetPlugOut);
					}

				} else if (arg1.getIntExtra("state", 0) == 1) {

					headseton = 1;
					DoLog("is received in java headPhone in ");
					if (_isPlaying) {

						// Plugging in forces the speaker off so audio follows the headset.
						SetPlayoutSpeaker(false);

						updateRouteStatusNow(Type_HeadSetPlugIn);
					}

				} else if (arg1.getIntExtra("state", 0) == 2) {
					headseton = 2;
					DoLog("is received in java headPhone in microphone");
				}
			} else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {

				// Acts only while a track exists.
				if (_audioTrack == null) {
					DoLog("is not in 3g");
					return;
				}

				TelephonyManager telManager = (TelephonyManager) arg0
						.getSystemService(Context.TELEPHONY_SERVICE);
				// TelephonyManager data states: 2 is DATA_CONNECTED and 0 is DATA_DISCONNECTED.
				int state = telManager.getDataState();
				NetworkInfo noti = (NetworkInfo) arg1
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				int netType = noti.getType();
				int netSubtype = noti.getSubtype();

				if (netType == ConnectivityManager.TYPE_MOBILE
						&& netSubtype == TelephonyManager.NETWORK_TYPE_UMTS
						&& state == 2) {

					DoLog("is received in java 3g net ");
					// Without a plain wired headset, call mode and the last speaker state are
					// reapplied on UMTS data connect.
					if (headseton != 1) {
						_audioManager
								.setMode(AudioManager.MODE_IN_COMMUNICATION);
						SetPlayoutSpeaker(_loudspeakerOn);

					}
				} else if (state == 0) {

					DoLog("is received in java mode " + _audioManager.getMode());
					int apiLevel = android.os.Build.VERSION.SDK_INT;

					if (14 <= apiLevel && _audioManager != null
							&& _audioTrack != null) {

						restoreVolume(40);
					}
				}

			}

		}
	};

	/**
	 * Returns -1 when Bluetooth is off or there is no audio manager, 1 when A2DP is on and music
	 * is active, else 0.
	 */
	private int isA2dpMusicOn() {

		if (!_blueToothStatus) {
			return -1;
		}

		getAudioManager();
		if (_audioManager == null) {
			return -1;
		} else {
			boolean bA2dpStatus = _audioManager.isBluetoothA2dpOn();
			boolean bMusicStatus = _audioManager.isMusicActive();
			DoLog("====>BlueTooth a2dp is " + bA2dpStatus
					+ "  musicActive is " + bMusicStatus);

			if (bA2dpStatus && bMusicStatus) {
				return 1;
			}
		}
		return 0;
	}

	private static native void setAndroidObjects(Context context,String strPkg);

	/**
	 * Inverse of SetPlayoutVolume: stream 3 of 7 gives 3 * 255 / 7 = 109, so a round trip from 128
	 * returns 109.
	 */
	private int GetPlayoutVolume() {
		getAudioManager();
		if (_audioManager == null) {
			return -1;
		}

		int iLevelStream = _audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		int iLevelStreamMax = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		int iDestLevel = ((iLevelStream * maxLevel) / iLevelStreamMax);
		return iDestLevel;
	}

	/**
	 * Returns -1 with no audio manager, 0 for none, 1 wired, 2 Bluetooth, 3 both; the Bluetooth
	 * check also refreshes the cached connect flag.
	 */
	private int GetConnectDevType() {

		getAudioManager();
		if (_audioManager == null) {
			return -1;
		}

		boolean bHeadPhone = (_audioManager.isWiredHeadsetOn());
		boolean bBlueTooth = (isBluetoothConnected());

		int iDevTye = 0;

		if (bHeadPhone && bBlueTooth)
			iDevTye = 3;
		else if (bHeadPhone)
			iDevTye = 1;
		else if (bBlueTooth)
			iDevTye = 2;

		return iDevTye;
	}

	private int GetAPILevel() {
		_APILEVEL = android.os.Build.VERSION.SDK_INT;
		return _APILEVEL;
	}

	/**
	 * "armeabi-v7a" also contains "armeabi", so it must be tested first to yield 1. Sets
	 * _JavaInitialized, which gates enableBluetooth, focus requests and SCO stop.
	 */
	private int GetCPU_ABI() {

		int iCPUType = 2;
		String CPU_ABI = android.os.Build.CPU_ABI;
		if (CPU_ABI.contains("armeabi-v7a"))
			iCPUType = 1;
		else if (CPU_ABI.contains("armeabi-v6a")
				|| CPU_ABI.contains("armeabi"))
			iCPUType = 0;
		else
			iCPUType = 2;

		_JavaInitialized = true;
		return iCPUType;
	}

	/**
	 * Counts entries under /sys/devices/system/cpu/ named cpu0 to cpu9 only, so the result is at
	 * most 10; a failed listing or exception leaves 1.
	 */
	private int GetCpuNumCores() {

		int num = 1;
		try {
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					if (Pattern.matches("cpu[0-9]", pathname.getName()))
					{
						return true;
					}
					return false;
				}
			}

			File dir = new File(fileName);
			File[] files = dir.listFiles(new CpuFilter());

			if (files != null) {
				DoLog("CPU Count: " + files.length);
				num = files.length;
			}

		} catch (Exception e) {

			DoLogErr("CPU Count: Failed.");
		}

		return num;
	}

	private int GetBlueToothConnectStatus() {

		if (isBluetoothConnected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Drains 960 bytes from _playBuffer and writes lengthInSamples bytes to the track. Returns -2
	 * with no track, -1 on a short write, else the buffered-sample estimate.
	 */
	private int PlayAudio(int lengthInSamples) {
		_playLock.lock();
		try {
			if (_audioTrack == null) {
				return -2;
			}
			if (_doPlayInit) {
				try {
					android.os.Process.setThreadPriority(-14);
				} catch (Exception e) {

					DoLog("Set play thread priority failed: "
							+ e.getMessage());

				}
				_doPlayInit = false;
			}

			// get needs 960 bytes remaining; the rewind below resets the position to 0 for the
			// next call.
			_playBuffer.get(_tempBufPlay);

			int written = _audioTrack.write(_tempBufPlay, 0, lengthInSamples);

			_playBuffer.rewind();

			// Bytes become 16-bit samples by halving, then samples played since last call are
			// subtracted: 640 bytes written adds 320, head moving 1000 to 1300 removes 300, net
			// +20.
			_bufferedPlaySamples += (written >> 1);
			int position = _audioTrack.getPlaybackHeadPosition();

			// A head position below the last one, as after a new track, restarts counting from 0.
			if (position < _playPosition) {
				_playPosition = 0;
			}

			_bufferedPlaySamples -= (position - _playPosition);

			_playPosition = position;

			if (written != lengthInSamples) {
				return -1;
			}

		} finally {
			_playLock.unlock();
		}

		return _bufferedPlaySamples;
	}		
		
};
