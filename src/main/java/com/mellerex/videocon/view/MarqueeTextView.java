/*
 * TextView that always reports itself focused and ignores focus changes without calling the
 * superclass. TextView runs marquee scrolling only for a focused or selected view, so this keeps
 * that scrolling going.
 */
package com.mellerex.videocon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.TextView#isFocused()
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.TextView#onFocusChanged(boolean, int,
	 * android.graphics.Rect)
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	}


}
