package com.mellerex.videocon.util;

public final class PhoneNumberUtil {

	/**
	 * Removes spaces, dashes and brackets and a leading +86, so "+86 138-0000 1111" becomes
	 * "13800001111". null stays null.
	 */
	public static String normalize(String number) {
		if (number == null) {
			return null;
		}
		String result = number.replaceAll("[\\s\\-()]", "");
		// Brackets are removed first, so "(+86) 138" becomes "138"; a leading "0086" is kept.
		if (result.startsWith("+86")) {
			result = result.substring(3);
		}
		return result;
	}
}
