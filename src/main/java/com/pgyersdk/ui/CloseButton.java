/*
 * Builds a round close button entirely in code. Two 30dp oval drawables form the background
 * through a StateListDrawable: a lighter one for idle and a darker one for pressed or focused.
 * onDraw then strokes a black X over the background. The X is sized from the view height on both
 * axes, so it only fits when the button is laid out square.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.widget.ImageButton;

import com.pgyersdk.util.DisplayUtil;

/**
 * 关闭按钮绘制
 */
public final class CloseButton extends ImageButton {
	/**
	 * Used by onDraw for the dp-to-pixel conversion of the padding.
	 */
	private Context context;

	public CloseButton(Context context) {
		super(context);
		this.context = context;
		int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
		// 未按下状态的圆形背景
		OvalShape shape1 = new OvalShape();
		ShapeDrawable shapeDrawable1 = new ShapeDrawable(shape1);
		shapeDrawable1.getPaint().setColor(Color.parseColor("#f2f2f2"));
		shapeDrawable1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		shapeDrawable1.setBounds(0, 0, DisplayUtil.dip2px(context, 30), DisplayUtil.dip2px(context, 30));

		// 按下状态的圆形背景
		OvalShape shape2 = new OvalShape();
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(shape2);
		shapeDrawable2.getPaint().setColor(Color.parseColor("#e0e0e0"));
		shapeDrawable2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		shapeDrawable2.setBounds(0, 0, DisplayUtil.dip2px(context, 30), DisplayUtil.dip2px(context, 30));

		// 创建StateListDrawable
		StateListDrawable shapeList = new StateListDrawable();
		// StateListDrawable returns the first entry whose states are all present. The pressed and
		// focused entries must therefore come before the bare enabled one; otherwise an enabled,
		// pressed button would match the idle oval.
		shapeList.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_enabled }, shapeDrawable1);
		shapeList.addState(new int[] { android.R.attr.state_focused }, shapeDrawable2);
		// Reached only by a disabled view that is not focused. Window focus alone shows the idle
		// oval, as does the empty catch-all below.
		shapeList.addState(new int[] { android.R.attr.state_window_focused }, shapeDrawable1);
		shapeList.addState(new int[] {}, shapeDrawable1);
		this.setBackgroundDrawable(shapeList);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// The background is drawn first, so the X lands on top of it.
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(Color.BLACK);
		// The 2 is raw pixels, not dp.
		paint.setStrokeWidth(2);
		paint.getStyle();
		paint.setStyle(Paint.Style.STROKE);
		int padding = DisplayUtil.dip2px(context, 10);
		// Both lines use getHeight for x and y, running corner to corner of a square inset by
		// padding on each side. For example, a 90px-tall view with 30px padding gets lines from
		// (30,30) to (60,60) and from (60,30) to (30,60).
		canvas.drawLine(padding, padding, this.getHeight() - padding, this.getHeight() - padding, paint);
		canvas.drawLine(this.getHeight() - padding, padding, padding, this.getHeight() - padding, paint);
	}
}
