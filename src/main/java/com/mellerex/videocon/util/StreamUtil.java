/*
 * Reads a stream to the end as text in the platform's default charset, dropping line breaks, so
 * "a\nb" yields "ab". On an IOException, the stack trace is printed and the text read so far is
 * returned; the stream is closed either way.
 */
package com.mellerex.videocon.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtil {
	/**
	 * 读取输入流
	 */
	public static String readStreamToString(InputStream is) {
		InputStreamReader reader = new InputStreamReader(is);
		BufferedReader buff = new BufferedReader(reader);
		StringBuilder sb = new StringBuilder();
		try {
			String line = "";
			while ((line = buff.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
				buff.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
