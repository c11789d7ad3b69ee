package com.mellerex.videocon.util;

import android.content.Context;

public final class ScreenUtil {

	/**
	 * Converts a size in dp to whole pixels for the screen's density.
	 */
	public static int toPixelSize(Context context, float dp) {
		// Adding 0.5 rounds positive sizes: 3 dp at density 1.5 is 4.5, which becomes 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
