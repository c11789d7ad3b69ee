/*
 * Draws the recording overlay. It paints a translucent rounded dark box, then either a microphone
 * with up to seven level bars beside it or, when level is -1, a centred countdown number, and
 * finally a caption along the bottom. Callers drive it through setState, which uses postInvalidate
 * and so may be called off the UI thread. The caption's text size depends on the density bucket
 * name read once at construction.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pgyersdk.device.DeviceInfo;
import com.pgyersdk.resource.StringResources;
import com.pgyersdk.util.DisplayUtil;

/**
 * 录音动画样式View
 */
public final class RecordIndicatorView extends View {
	private Context context;
	/**
	 * 0 shows no bars and 1 to 7 show that many; higher values still show seven. -1 switches to
	 * the countdown number.
	 */
	private int level = 0;
	/**
	 * The number shown while level is -1. Values at or below zero show as 0.
	 */
	private int count = 10;
	private String density;

	public RecordIndicatorView(Context context) {
		super(context);
		this.context = context;
		this.density = DeviceInfo.getDensity(context);
	}

	/**
	 * Uses postInvalidate rather than invalidate, so it can be called from a timer or other
	 * background thread.
	 */
	public final void setState(int level, int count) {
		this.level = level;
		this.count = count;
		this.postInvalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// Black with alpha 0x5f gives a translucent backdrop.
		paint.setColor(Color.parseColor("#5f000000"));
		// 绘制时使用的图形样式和颜色信息
		Paint paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(2);
		paint2.setAntiAlias(true);
		// 分别配置xy坐标
		int x = DisplayUtil.dip2px(this.context, 15);
		int arcLeftBound = DisplayUtil.dip2px(this.context, 18);
		int y = DisplayUtil.dip2px(this.context, 13);
		new RectF(-DisplayUtil.dip2px(this.context, arcLeftBound), x,
				this.getHeight() - x * 2 - arcLeftBound, this.getHeight() - x);
		RectF rectF2 = new RectF(0, 0, this.getWidth(), this.getHeight());
		// The backdrop covers the whole view with 10dp corners.
		canvas.drawRoundRect(rectF2, DisplayUtil.dip2px(this.context, 10), DisplayUtil.dip2px(this.context, 10), paint);
		// 绘制声音以层数部分
		if (this.level != -1) {
			Paint paint3 = new Paint();
			paint3.setColor(Color.WHITE);
			paint3.setStyle(Paint.Style.FILL_AND_STROKE);
			paint3.setStrokeWidth(2);
			paint3.setAntiAlias(true);
			// Microphone body, 10dp wide and 24dp tall. The 5dp corner radii turn it into a
			// capsule.
			RectF rect = new RectF(arcLeftBound, x, arcLeftBound + DisplayUtil.dip2px(this.context, 10), x + DisplayUtil.dip2px(this.context, 24));
			canvas.drawRoundRect(rect, DisplayUtil.dip2px(this.context, 5), DisplayUtil.dip2px(this.context, 5), paint3);
			// The arc from 0 to 180 degrees is the lower half of a 20dp oval spanning 25 to 45dp
			// vertically, centred at 23dp. The two lines below draw a stem at 23dp and a 10dp base
			// at 53dp.
			canvas.drawArc(new RectF(y, DisplayUtil.dip2px(this.context, 25),
					y + DisplayUtil.dip2px(this.context, 20), DisplayUtil.dip2px(this.context, 45)), 0, 180, false,
					paint2);
			canvas.drawLine(DisplayUtil.dip2px(this.context, 23), DisplayUtil.dip2px(this.context, 45), DisplayUtil.dip2px(this.context, 23), DisplayUtil.dip2px(this.context, 53),
					paint2);
			canvas.drawLine(DisplayUtil.dip2px(this.context, 18), DisplayUtil.dip2px(this.context, 53), DisplayUtil.dip2px(this.context, 28), DisplayUtil.dip2px(this.context, 53),
					paint2);
			// 波浪线区域
			int y2 = DisplayUtil.dip2px(this.context, 6);
			int y3 = DisplayUtil.dip2px(this.context, 35);
			int x2 = DisplayUtil.dip2px(this.context, 5);
			int xc = DisplayUtil.dip2px(this.context, 2.5F);
			// The checks are cumulative, so each level also draws all the bars below it.
			if (this.level > 0) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53), DisplayUtil.dip2px(this.context, 40) + x2, DisplayUtil.dip2px(this.context, 53),
						paint2);
			}
			if (this.level >= 2) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53) - y2, DisplayUtil.dip2px(this.context, 40) + x2 + xc,
						DisplayUtil.dip2px(this.context, 53) - y2,
						paint2);
			}
			if (this.level >= 3) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53) - y2 * 2, DisplayUtil.dip2px(this.context, 40) + x2 + xc * 2,
						DisplayUtil.dip2px(this.context, 53) - y2 * 2, paint2);
			}
			if (this.level >= 4) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53) - y2 * 3, DisplayUtil.dip2px(this.context, 40) + x2 + xc * 3,
						DisplayUtil.dip2px(this.context, 53) - y2 * 3, paint2);
			}
			if (this.level >= 5) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53) - y2 * 4, DisplayUtil.dip2px(this.context, 40) + x2 + xc * 4,
						DisplayUtil.dip2px(this.context, 53) - y2 * 4,
						paint2);
			}
			if (this.level >= 6) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53) - y2 * 5, DisplayUtil.dip2px(this.context, 40) + x2 + xc * 5,
						DisplayUtil.dip2px(this.context, 53) - y2 * 5,
						paint2);
			}
			if (this.level >= 7) {
				canvas.drawLine(y3 + x2, DisplayUtil.dip2px(this.context, 53) - y2 * 6, DisplayUtil.dip2px(this.context, 40) + x2 + xc * 6,
						DisplayUtil.dip2px(this.context, 53) - y2 * 6, paint2);
			}
		} else {
			Paint paint3 = new Paint();
			paint3.setColor(Color.WHITE);
			// 80 is raw pixels, not scaled by density.
			paint3.setTextSize((float) 80.0D);
			String s = this.count + "";
			// A negative count is clamped in the field as well as in the display.
			if (this.count <= 0) {
				s = "0";
				this.count = 0;
			}
			float v = paint3.measureText(s);
			Paint.FontMetrics fm = paint3.getFontMetrics();
			float height = fm.bottom - fm.top;
			// Centres the font's top-to-bottom box vertically, then raises the baseline 5dp to
			// leave room for the caption.
			float y5 = this.getHeight() - (this.getHeight() - height) / 2 - fm.bottom - DisplayUtil.dip2px(this.context, 5);
			canvas.drawText(s, (this.getWidth() - v) / 2, y5, paint3);
		}
		// 绘制文字
		Paint paint4 = new Paint();
		paint4.setColor(Color.WHITE);
		// 根据不同的分辨率设置不一样的字号
		if ("mdpi".equals(this.density)) {
			paint4.setTextSize((float) 13.0D);
		} else if ("hdpi".equals(this.density)) {
			paint4.setTextSize((float) 14.0D);
		} else {
			paint4.setTextSize((float) 17.0D);
		}
		// The caption comes from the string table by id.
		String s2 = StringResources.get(1076);
		float v2 = paint4.measureText(s2);
		Paint.FontMetrics fm2 = paint4.getFontMetrics();
		float height2 = fm2.bottom - fm2.top;
		// Places the baseline one font-box height above the bottom edge, then lowers it 2dp.
		float y5 = this.getHeight() - height2 + DisplayUtil.dip2px(this.context, 2);
		canvas.drawText(s2, (this.getWidth() - v2) / 2, y5, paint4);
	}

}
