/*
 * Maps rectangles laid out on a fixed 1280x720 grid onto the area where video is drawn.
 * getActualSize converts a RectF through the four axis helpers, each scaling by DEVICE_W or
 * DEVICE_H over FIX_W or FIX_H and adding a DEVICE_LEFT or DEVICE_TOP offset, all read from shared
 * mutable statics.
 */
package com.mellerex.videocon.config;

import android.graphics.Rect;
import android.graphics.RectF;

public class VideoSizeVariable {
	public static final int FIX_W=1280;
	public static final int FIX_H=720;
	public static int DEVICE_TYPE = 0;
	public static int SCREEN_H=720;
	public static int SCREEN_W=1280;
	public static float DEVICE_H=720;
	public static float DEVICE_W=1280;
	public static float DEVICE_TOP=0;
	public static float DEVICE_LEFT=0;
	
	public static int TAB_STRIP_PADDING = 27;

	public static int pager_bg_w=417;
	public static int list_photo_w=64;
	public static int list_photo_h=64;
	
	public static Rect getActualSize(RectF rect){
		// A zero device size falls back to the screen size, and that fallback is written back into
		// the shared field.
		DEVICE_W = DEVICE_W==0?SCREEN_W:DEVICE_W;
		DEVICE_H = DEVICE_H==0?SCREEN_H:DEVICE_H;
		Rect myRect = new Rect();
		myRect.left = getVideoLeft(rect.left);
		myRect.top = getVideoTop(rect.top);
		myRect.right = myRect.left + getVideoWidth(rect.width());
		myRect.bottom = myRect.top + getVideoHeight(rect.height());
		return myRect;
	}
	
	public static int getVideoLeft(double x) {
		int offer = (int)((double)DEVICE_LEFT*SCREEN_W/FIX_W);
		return (int)((int)((double)DEVICE_W*SCREEN_W/FIX_W)*x/SCREEN_W+offer);
	}

	public static int getVideoTop(double y) {
		
		int offer = (int)((double)DEVICE_TOP*SCREEN_H/FIX_H);
		return (int)((int)((double)DEVICE_H*SCREEN_H/FIX_H)*y/SCREEN_H+offer);
	}

	// 宽高按4像素对齐
	public static int getVideoWidth(double w) {
		// Rounds down to a multiple of 4: with DEVICE_W and SCREEN_W both 1280, w=333 gives
		// 333/4=83.25, truncated to 83, times 4 is 332.
		return (int)((int)((double)DEVICE_W*SCREEN_W/FIX_W)*w/SCREEN_W/4.0)*4;
	}

	public static int getVideoHeight(double h) {
		return (int)((int)((double)DEVICE_H*SCREEN_H/FIX_H)*h/SCREEN_H/4.0)*4;
	}
}
