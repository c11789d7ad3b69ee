/*
 * Stand-in for the engine's account provisioning of SciProvision (a Robolectric shadow). It keeps
 * the accounts it registered and the verification codes it issued (printed, as the stand-in AS
 * does), and answers each request through SciProvisionCb, posted on the main looper. A registration
 * with an IMSI asks the SDK to send an SMS to the engine's service number; once the SDK reports
 * the SMS sent and asks for the result, the IMSI is registered.
 */
package com.mellerex.videocon.stub.engine;

import android.os.Handler;
import android.os.Looper;

import com.huawei.sci.SciProvision;
import com.huawei.sci.SciProvisionCb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

@Implements(SciProvision.class)
public class ShadowSciProvision {
	/** The engine's operations and results, as ProvisionApi maps them. */
	static final int REGISTER = 0, RESET_PWD = 1, CHANGE_PWD = 2, REGISTER_WITH_IMSI = 12, SM_RESULT = 13;
	static final int OK = 0, DUPLICATE = 201, WRONG_CODE = 202, WRONG_PWD = 203, NO_USER = 209, SEND_SM = 408,
			UNKNOWN = 999;
	/** The service number that registrations by SMS go to. */
	public static final String SM_NUMBER = "1069000";

	/** Registered users and their passwords (an IMSI registration has none). */
	public static final Map<String, String> accounts = new HashMap<String, String>();
	/** Verification codes not yet used, by user. */
	private static final Map<String, String> codes = new HashMap<String, String>();
	/** IMSIs waiting for their SMS, by correlation id. */
	private static final Map<String, String> imsis = new HashMap<String, String>();
	private static String lastCorrelateId;
	private static final SecureRandom random = new SecureRandom();
	private static final Handler main = new Handler(Looper.getMainLooper());

	/** The verification code issued to a user and not yet used (the one printed). */
	public static String codeFor(String user) {
		return codes.get(user);
	}

	private static int answer(int op, int status) {
		main.post(() -> SciProvisionCb.provCbPostProvisionResult(op, status, ""));
		return 0;
	}

	private static int sendCode(int op, String user) {
		codes.put(user, String.format("%06d", random.nextInt(1000000)));
		System.out.println("[engine] verification code for " + user + ": " + codes.get(user));
		return answer(op, OK);
	}

	/** True, and the code used up, when it is the one issued to the user. */
	private static boolean useCode(String user, String code) {
		if (code == null || !code.equals(codes.get(user))) {
			return false;
		}
		codes.remove(user);
		return true;
	}

	@Implementation
	protected static int requestVeriyCodeForRegister(String userName, String password) {
		return accounts.containsKey(userName) ? answer(REGISTER, DUPLICATE) : sendCode(REGISTER, userName);
	}

	@Implementation
	protected static int commitRegister(String userName, String password, String verifyCode, String pushCode) {
		if (!useCode(userName, verifyCode)) {
			return answer(REGISTER, WRONG_CODE);
		}
		accounts.put(userName, password);
		return answer(REGISTER, OK);
	}

	@Implementation
	protected static int requestVeriyCodeForResetPwd(String userName, String password) {
		return accounts.containsKey(userName) ? sendCode(RESET_PWD, userName) : answer(RESET_PWD, NO_USER);
	}

	@Implementation
	protected static int commitResetPwd(String userName, String newPassword, String verifyCode, String pushCode) {
		if (!useCode(userName, verifyCode)) {
			return answer(RESET_PWD, WRONG_CODE);
		}
		accounts.put(userName, newPassword);
		return answer(RESET_PWD, OK);
	}

	@Implementation
	protected static int changePwd(String userName, String oldPassword, String newPassword, String pushCode) {
		if (!accounts.containsKey(userName)) {
			return answer(CHANGE_PWD, NO_USER);
		}
		if (!accounts.get(userName).equals(oldPassword)) {
			return answer(CHANGE_PWD, WRONG_PWD);
		}
		accounts.put(userName, newPassword);
		return answer(CHANGE_PWD, OK);
	}

	@Implementation
	protected static int requestForRegisterWithImsi(String imsi) {
		lastCorrelateId = Long.toHexString(random.nextLong());
		imsis.put(lastCorrelateId, imsi);
		return answer(REGISTER_WITH_IMSI, SEND_SM);
	}

	/** The SMS the SDK is to send for the last registration with an IMSI. */
	@Implementation
	protected static int getShortMessageInfo(String[] number, int[] smCharge, String[] correlateId, String[] message) {
		if (lastCorrelateId == null) {
			return 1;
		}
		number[0] = SM_NUMBER;
		smCharge[0] = 0;
		correlateId[0] = lastCorrelateId;
		message[0] = "REG " + lastCorrelateId;
		return 0;
	}

	@Implementation
	protected static int getSmResultForRegisterWithImsi(String correlateId, int retry) {
		String imsi = imsis.remove(correlateId);
		if (imsi == null) {
			return answer(SM_RESULT, UNKNOWN);
		}
		accounts.put(imsi, null);
		return answer(SM_RESULT, OK);
	}
}
