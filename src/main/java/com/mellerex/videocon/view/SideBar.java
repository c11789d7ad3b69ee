/*
 * Vertical index of 27 letters, A–Z then #, each drawn centred in an equal slice of the view's
 * height. onTouchEvent maps the touch's y to a slice and reports each newly entered letter to the
 * listener and the text view. It clears the choice on release or cancel. chosen drives the
 * highlight colour in onDraw, which is why every touch ends in invalidate.
 */
package com.mellerex.videocon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar beside the contact list: touching a letter reports it and shows it large in the
 * text view given by setTextView until the finger is lifted.
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private StringCallback listener;
	private TextView textView;
	/**
	 * -1 means that no letter is touched.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLetterChangedListener(StringCallback listener) {
		this.listener = listener;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellHeight = (float) getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#4b83d8") : Color.parseColor("#929292"));
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits three quarters of the way down slice i; with 20 px slices the
			// first letter is drawn at y 15.
			canvas.drawText(LETTERS[i], x, cellHeight * (i + 1) - cellHeight / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// E.g. height 540 and y 45: 45/540×27 = 2.25, cast to 2, which is letter C; an index
		// outside 0–26 is ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.call(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}
}
