/*
 * An ImageView that lets the user draw freehand strokes over a bitmap. setImageBitmap keeps a
 * mutable ARGB_8888 copy as sourceBitmap and a second bitmap made from it as canvasBitmap. Touch
 * events record points and invalidate, and onDraw adds one segment from the last point to the
 * current point onto one of the two bitmaps, then paints that bitmap. The saved flag picks which
 * bitmap is drawn on and returned: resetDrawing sets it, and the next touch down clears it.
 */
package com.pgyersdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 画笔View
 */
@SuppressWarnings("deprecation")
public final class DrawingView extends ImageView {
	/**
	 * Rebuilt on every onDraw from color and strokeWidth, so setPaintColor takes effect from the
	 * next segment.
	 */
	private Paint paint = null;
	private Bitmap sourceBitmap = null;
	private Bitmap canvasBitmap = null;
	private float currentX = 0;
	private float currentY = 0;
	private float lastX = 0;
	private float lastY = 0;
	/**
	 * Set by a move event and cleared by down, up or cancel. onDraw adds a segment only while it
	 * is true.
	 */
	private boolean drawing = true;
	/**
	 * When true, sourceBitmap instead of canvasBitmap is drawn on, painted and returned by
	 * getBitmap.
	 */
	private boolean saved = false;
	private int color = Color.RED;
	/**
	 * Stroke width in pixels, not dp.
	 */
	private float strokeWidth = (float) 4.0D;

	public DrawingView(Context context) {
		super(context);
		// 将ImageView设置为根据ImageView的Size来适配图片
		this.setScaleType(ScaleType.FIT_XY);
	}

	/**
	 * 重置画布
	 */
	public final void resetDrawing() {
		// After a reset, getBitmap and onDraw use sourceBitmap until the next ACTION_DOWN.
		this.saved = true;
		if (this.canvasBitmap != null && !this.canvasBitmap.isRecycled()) {
			this.canvasBitmap.recycle();
		}
		// Needs setImageBitmap to have run with a non-null bitmap; otherwise sourceBitmap is still
		// null here.
		this.canvasBitmap = Bitmap.createBitmap(sourceBitmap);
		invalidate();
	}

	/**
	 * 设置画笔颜色
	 */
	public final void setPaintColor(String color) {
		// Takes strings Color.parseColor understands, such as "#ff0000". An unknown string throws
		// IllegalArgumentException and leaves the old color in place.
		this.color = Color.parseColor(color);
	}

	/**
	 * 获取Bitmap
	 */
	public final Bitmap getBitmap() {
		// Returns the bitmap that strokes go onto in the current mode.
		return saved ? sourceBitmap : canvasBitmap;
	}

	/**
	 * 回收图片
	 */
	public final void recycleBitmaps() {
		// The null and isRecycled checks let this run more than once, or before any image was set.
		if (null != this.sourceBitmap && !this.sourceBitmap.isRecycled()) {
			// 判断如果此图片不为空，且没有被回收，则回收。
			this.sourceBitmap.recycle();
		}
		if (null != this.canvasBitmap && !this.canvasBitmap.isRecycled()) {
			// 判断如果此图片不为空，且没有被回收，则回收。
			this.canvasBitmap.recycle();
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until setImageBitmap supplies a bitmap, only the ImageView's own drawing happens.
		if (null != this.canvasBitmap) {
			Bitmap canvasBitmap = this.canvasBitmap;
			Canvas canvas2;
			if (this.saved) {
				canvas2 = new Canvas(this.sourceBitmap);
			} else {
				canvas2 = new Canvas(canvasBitmap);
			}
			this.paint = new Paint();
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setAntiAlias(true);
			this.paint.setColor(this.color);
			this.paint.setStrokeWidth(this.strokeWidth);
			if (this.drawing) {
				Path path = new Path();
				path.moveTo(this.lastX, this.lastY);
				// The control point equals the start point, so the segment runs straight from the
				// last point to the current one. Advancing last below chains consecutive move
				// events into one polyline.
				path.quadTo(this.lastX, this.lastY, this.currentX, this.currentY);
				canvas2.drawPath(path, this.paint);
				this.lastX = this.currentX;
				this.lastY = this.currentY;
			}
			Bitmap localBitmap = this.saved ? this.sourceBitmap : canvasBitmap;
			// The bitmap is drawn unscaled at 0,0 over the FIT_XY image, so strokes line up with
			// touches only when its size matches the view's.
			canvas.drawBitmap(localBitmap, 0, 0, null);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean flag = true;
		// A down only records the start point. drawing is false, so the repaint adds no segment.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.lastX = event.getX();
			this.lastY = event.getY();
			this.drawing = false;
			this.saved = false;
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			this.drawing = true;
			this.currentX = event.getX();
			this.currentY = event.getY();
			invalidate();
		} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
			this.drawing = false;
		else
			flag = super.onTouchEvent(event);
		// Down, move, up and cancel all return true, so the view keeps receiving the rest of the
		// gesture.
		return flag;
	}

	@Override
	public final void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		if (null != bitmap) {
			// The copy with mutable set to true gives a bitmap that a Canvas can draw on.
			this.sourceBitmap = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
			this.canvasBitmap = Bitmap.createBitmap(sourceBitmap);
			// 通过draw来获取Bitmap
			setDrawingCacheEnabled(true);
		}
	}
}
