/*
 * Keeps one lazily created ESShareUtils shared by all callers; getInstance is synchronized, so
 * concurrent first calls still create only one instance.
 */
package com.mellerex.libs.share;

import com.mellerex.libs.SecurityBase;

/***************************************************************************
 * 功 能：通用分享类.
 ***************************************************************************/
 public class ESShareUtils extends SecurityBase {
	private static ESShareUtils instance = null;
	
	public ESShareUtils() {
	}
	
	public static synchronized ESShareUtils getInstance() {
		if (instance == null) {
			instance = new ESShareUtils();
		}
		return instance;
	}
}
