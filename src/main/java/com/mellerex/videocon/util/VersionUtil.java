/*
 * Reads this app's own package info through VideoConApplication.instance. getVersionName returns
 * the version name and getVersionCode returns the version code as a decimal string; each returns
 * "" if the package is not found.
 */
package com.mellerex.videocon.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.mellerex.videocon.VideoConApplication;

public final class VersionUtil {

	public static String getVersionName(){
		String version = "";
		try {
			PackageInfo e = VideoConApplication.instance.getPackageManager().getPackageInfo(VideoConApplication.instance.getPackageName(), 0);
			version = e.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static String getVersionCode(){
		String version = "";
		try {
			PackageInfo e = VideoConApplication.instance.getPackageManager().getPackageInfo(VideoConApplication.instance.getPackageName(), 0);
			version = e.versionCode + "";
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
