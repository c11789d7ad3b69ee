/*
 * Draws the bubble for a BubbleLayout: a filled rectangle that ends 5dp above the bottom, then a
 * small downward triangle whose tip touches the bottom edge. Sizes come from the owner view's
 * current width and height, not from the bounds Shape receives. The owner's paint replaces the
 * paint passed to draw.
 */
package com.pgyersdk.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.pgyersdk.util.DisplayUtil;

/**
 * 气泡型背景：矩形加底部的三角指示
 */
final class BubbleShape extends Shape {
	/**
	 * Source of the size, context and paint on every draw.
	 */
	final BubbleLayout owner;

	BubbleShape(BubbleLayout bubbleLayout) {
		this.owner = bubbleLayout;
	}

	@Override
	public final void draw(Canvas canvas, Paint paint) {
		// The path is never closed explicitly, but filling a path closes it, so the four points
		// form a rectangle.
		Path rectPath = new Path();
		rectPath.moveTo(0, 0);
		rectPath.lineTo(this.owner.getWidth(), 0);
		rectPath.lineTo(this.owner.getWidth(), this.owner.getHeight() - DisplayUtil.dip2px(this.owner.context, 5));
		rectPath.lineTo(0, this.owner.getHeight() - DisplayUtil.dip2px(this.owner.context, 5));
		canvas.drawPath(rectPath, this.owner.paint);
		// 获取屏幕宽度
		int x = this.owner.context.getResources().getDisplayMetrics().widthPixels / 6 - DisplayUtil.dip2px(this.owner.context, 10);
		Path linePath = new Path();
		linePath.moveTo(x, this.owner.getHeight() - DisplayUtil.dip2px(this.owner.context, 5));
		// The tip is 5dp right of the left corner and at the very bottom, so the triangle is 10dp
		// wide, 5dp tall and pointed at its centre.
		linePath.lineTo(x + DisplayUtil.dip2px(this.owner.context, 5), this.owner.getHeight());
		linePath.lineTo(x + DisplayUtil.dip2px(this.owner.context, 10), this.owner.getHeight() - DisplayUtil.dip2px(this.owner.context, 5));
		linePath.lineTo(x, this.owner.getHeight() - DisplayUtil.dip2px(this.owner.context, 5));
		canvas.drawPath(linePath, this.owner.paint);
	}
}
