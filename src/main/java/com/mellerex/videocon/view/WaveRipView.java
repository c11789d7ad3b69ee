/*
 * Draws three concentric white rings that grow and fade as a looping ripple. A Handler drives two
 * loops: message 1 redraws about every millisecond, and message 2 advances phase from 1 to 100
 * every 15 ms, then wraps it to 1. Attaching to a window clears the messages queued by the
 * constructor and restarts both loops, and detaching removes them.
 */
package com.mellerex.videocon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/*
 * 以三个逐渐扩大、逐渐变淡的圆环绘制波纹动画
 */

public class WaveRipView extends View {

	int phase = 1;
	boolean running = true;
	Handler animHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {// 处理消息
			if (msg.what == 1) {
				invalidate();
				sendEmptyMessageDelayed(1, 1);
			} else {
				if (phase > 0 && running) {
					phase += 1;
				}
				if (phase > 100) {
					phase = 1;
				}

				sendEmptyMessageDelayed(2, 15);
			}
		};
	};
	private int baseRadius = 200;
	private Paint innerPaint;
	private Paint middlePaint;
	private Paint outerPaint;

	public WaveRipView(Context context) {
		this(context, null);
	}

	public WaveRipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaveRipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		innerPaint = new Paint();
		innerPaint.setColor(Color.WHITE);
		innerPaint.setStyle(Paint.Style.STROKE);
		innerPaint.setAntiAlias(true);
		innerPaint.setStrokeWidth(5);
		innerPaint.setAlpha(50);

		middlePaint = new Paint();
		middlePaint.setColor(Color.WHITE);
		middlePaint.setStyle(Paint.Style.STROKE);
		middlePaint.setAntiAlias(true);
		middlePaint.setStrokeWidth(5);
		middlePaint.setAlpha(50);

		outerPaint = new Paint();
		outerPaint.setColor(Color.WHITE);
		outerPaint.setStyle(Paint.Style.STROKE);
		outerPaint.setAntiAlias(true);
		outerPaint.setStrokeWidth(5);
		outerPaint.setAlpha(50);
		animHandler.sendEmptyMessage(1);
		animHandler.sendEmptyMessage(2);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		animHandler.removeCallbacksAndMessages(null);
		animHandler.sendEmptyMessage(1);
		animHandler.sendEmptyMessage(2);
	}

	@Override
	protected void onDetachedFromWindow() {
		animHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		int width = getWidth();
		// With baseRadius 200, the rings start at radius 120 and grow with phase; smaller divisors
		// grow faster, so at phase 100 the inner ring reaches about 183 and the outer about 229.
		int br = baseRadius * 6 / 10;
		int extra = baseRadius * 3 / 10;
		float pinnerR = (float) (phase) * extra / 95;
		float pmiddleR = (float) (phase) * extra / 70;
		float pouterR = (float) (phase) * extra / 55;
		canvas.drawCircle(width / 2, height / 2, br + pinnerR, innerPaint);
		// Each alpha is set after its circle is drawn, so it takes effect on the next frame; at
		// phase 100 the inner ring fades to 20 and the outer to 0.
		innerPaint.setAlpha(50 - phase / 2 + 20);
		canvas.drawCircle(width / 2, height / 2, br + pmiddleR, middlePaint);
		middlePaint.setAlpha(50 - phase / 2 + 10);
		canvas.drawCircle(width / 2, height / 2, br + pouterR, outerPaint);
		outerPaint.setAlpha(50 - phase / 2);
	}
}
