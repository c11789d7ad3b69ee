/*
 * Gives a LinearLayout a speech-bubble background. A BubbleShape filled with the given color is
 * the drawable for every state of a StateListDrawable, so the look never changes when the layout
 * is pressed or focused. The layout keeps the context and a fill Paint in package-visible fields,
 * and BubbleShape reads both when it draws.
 */
package com.pgyersdk.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.LinearLayout;

/**
 * 带气泡形背景的LinearLayout
 */
public final class BubbleLayout extends LinearLayout {
	/**
	 * Read by BubbleShape to convert dp sizes and to look up the screen width.
	 */
	Context context;
	/**
	 * Fill paint in the constructor's color. BubbleShape draws with this paint instead of the one
	 * the ShapeDrawable passes in.
	 */
	Paint paint;

	/**
	 * 所有状态都使用同一个气泡形背景
	 */
	public BubbleLayout(Context context, int color) {
		super(context);
		this.context = context;
		this.paint = new Paint();
		this.paint.setColor(color);
		this.paint.setStyle(Paint.Style.FILL);

		// 气泡形背景
		BubbleShape shape2 = new BubbleShape(this);
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(shape2);
		// The ShapeDrawable's own paint is set up as well, but BubbleShape.draw uses the layout's
		// paint instead.
		shapeDrawable2.getPaint().setColor(color);
		shapeDrawable2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

		// 创建StateListDrawable
		StateListDrawable shapeList = new StateListDrawable();
		shapeList.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_enabled }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_focused }, shapeDrawable2);
		shapeList.addState(new int[] { android.R.attr.state_window_focused }, shapeDrawable2);
		// The empty state set matches any state. StateListDrawable takes the first entry that
		// matches, so this catch-all must stay last.
		shapeList.addState(new int[] {}, shapeDrawable2);
		this.setBackgroundDrawable(shapeList);
	}
}
