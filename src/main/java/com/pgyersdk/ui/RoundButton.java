/*
 * A Button with a rounded-rectangle background built in code. Two RoundRectShape drawables with
 * 5dp corners, light for normal and darker for pressed or focused, sit in a StateListDrawable, and
 * the text is 16sp.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.widget.Button;

/**
 * 以代码方式创建圆角矩形Button
 */
public final class RoundButton extends Button {
	private Context context;

	public RoundButton(Context context) {
		super(context);
		this.context = context;

		// 5dp in pixels; on a screen with density 2 this is 10.
		int roundness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				context.getResources().getDisplayMetrics());

		// 未按下状态的圆角背景
		float[] outerRadii1 = new float[] { roundness, roundness, roundness, roundness, roundness, roundness, roundness,
				roundness };
		// Null inset and null inner radii give a solid rounded rectangle with no hole.
		RoundRectShape shape1 = new RoundRectShape(outerRadii1, null, null);
		ShapeDrawable shapeDrawable1 = new ShapeDrawable(shape1);
		shapeDrawable1.getPaint().setColor(Color.parseColor("#f2f2f2"));
		shapeDrawable1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

		// 按下状态的圆角背景
		float[] outerRadii2 = new float[] { roundness, roundness, roundness, roundness, roundness, roundness, roundness,
				roundness };
		RoundRectShape shape2 = new RoundRectShape(outerRadii2, null, null);
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(shape2);
		shapeDrawable2.getPaint().setColor(Color.parseColor("#e0e0e0"));
		shapeDrawable2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

		// 创建StateListDrawable
		StateListDrawable shapeList = new StateListDrawable();
		// Pressed and focused are listed before the empty set. The empty set matches any state, so
		// it must stay last.
		shapeList.addState(new int[] { android.R.attr.state_pressed }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_focused }, shapeDrawable2);
		shapeList.addState(new int[] {}, shapeDrawable1);

		this.setBackgroundDrawable(shapeList);

		// 设置字体大小
		this.setTextSize(16);
	}
}
