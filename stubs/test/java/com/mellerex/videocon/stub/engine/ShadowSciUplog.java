/*
 * Stand-in for the engine's log upload of SciUplog (a Robolectric shadow): the log server is the
 * stand-in API server's /log/upload (videocon.base_url); the engine posts the archive there on a
 * thread of its own and answers through SciUplogCb on the main looper (900 uploaded, -1 no
 * archive, -3 the HTTP post failed).
 */
package com.mellerex.videocon.stub.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.sci.SciUplog;
import com.huawei.sci.SciUplogCb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

@Implements(SciUplog.class)
public class ShadowSciUplog {
	private static final Handler main = new Handler(Looper.getMainLooper());

	@Implementation
	protected static int getUrl(String[] out) {
		String base = System.getProperty("videocon.base_url");
		if (base == null) {
			return 1;
		}
		out[0] = base + "/log/upload";
		return 0;
	}

	@Implementation
	protected static int upload(final String url, final String zipFile) {
		if (TextUtils.isEmpty(url)) {
			return 1;
		}
		new Thread(() -> {
			int result = post(url, new File(zipFile));
			main.post(() -> SciUplogCb.uplogCbUplogResult(result));
		}, "stand-in log upload").start();
		return 0;
	}

	private static int post(String url, File zip) {
		if (!zip.isFile()) {
			return -1;
		}
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/zip");
			try (OutputStream out = http.getOutputStream()) {
				out.write(Files.readAllBytes(zip.toPath()));
			}
			return http.getResponseCode() == 200 ? 900 : -3;
		} catch (IOException e) {
			return -3;
		}
	}
}
