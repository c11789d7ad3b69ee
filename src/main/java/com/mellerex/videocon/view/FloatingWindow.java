/*
 * Keeps a view in its own overlay window through WindowManager, lets the user drag it with a
 * finger, and on release animates it to the nearest screen edge. The layoutParams field is the
 * shared state: touch handling and the shared animator listener write x or y into it, and show()
 * pushes it to the window manager. show() adds the view on its first call and updates the layout
 * on later calls. The offsets shrink screenHeight so clamping and snapping stay inside the band
 * between them, and hide() detaches the view.
 */
package com.mellerex.videocon.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.mellerex.videocon.util.ScreenUtil;

public final class FloatingWindow implements View.OnTouchListener {
    /**
     * Last action seen, which tells a tap (DOWN then UP) apart from a drag (MOVE before UP).
     */
    private int touchState;

    private WindowManager windowManager;
    private View floatView;
    private int screenWidth;
    private int screenHeight;

    WindowManager.LayoutParams layoutParams;
    private DecelerateInterpolator interpolator;
    private ValueAnimator animator;
    /**
     * Chooses which coordinate the shared listener writes: x when true, y when false; it is set
     * before each animator starts.
     */
    boolean horizontalSnap;

    private FloatClickListener clickListener;
    private Context context;
    private int topOffset;
    private int bottomOffset;
    private boolean attached;

    @SuppressLint("NewApi")
    public ValueAnimator.AnimatorUpdateListener animatorListener = new ValueAnimator.AnimatorUpdateListener() {

        @SuppressLint("NewApi")
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Every animator here is built with ofFloat, so the value is a Float; writing it and
            // calling show() moves the window one frame.
            float value = (Float) animation.getAnimatedValue();
            if (horizontalSnap) {
                layoutParams.x = (int) value;
            } else {
                layoutParams.y = (int) value;
            }
            show();
        }
    };

    public FloatingWindow(Context context, View floatView) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        interpolator = new DecelerateInterpolator();
        this.floatView = floatView;
        this.floatView.setOnTouchListener(this);
        layoutParams = new WindowManager.LayoutParams();
        // Top-left gravity makes x and y pixel offsets from the screen's top-left corner, which
        // the drag and snap math relies on.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Default size of 180 by 240 pixels until setLayoutSize replaces it.
        layoutParams.width = 180;
        layoutParams.height = 240;
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams.x = windowManager.getDefaultDisplay().getWidth() - this.floatView.getMeasuredWidth();
        layoutParams.y = 0;
    }

    /**
     * Copies only width and height; the new size reaches the window on the next show().
     */
    public FloatingWindow setLayoutSize(ViewGroup.LayoutParams p) {
        layoutParams.width = p.width;
        layoutParams.height = p.height;
        return this;
    }

    public void show() {
        floatView.setVisibility(View.VISIBLE);
        if (!attached) {
            windowManager.addView(floatView, layoutParams);
            attached = true;
        } else {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    public FloatingWindow setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        // Usable height excludes both offsets, e.g. a 1920 screen with top 100 and bottom 200
        // gives 1620.
        screenHeight = ScreenUtil.getScreenHeight(context) - topOffset - bottomOffset;
        return this;
    }

    public FloatingWindow setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        // A bottom offset of zero or less is stored but leaves screenHeight unchanged.
        if (bottomOffset > 0) {
            screenHeight = ScreenUtil.getScreenHeight(context) - bottomOffset - topOffset;
            if (floatView.getVisibility() != View.GONE) {
                // If the window now sits below the new usable bottom, it slides up over 300 ms to
                // the lowest allowed y.
                if (layoutParams.y > screenHeight - floatView.getHeight()) {
                    float targetY = screenHeight - floatView.getHeight();
                    animator = ValueAnimator.ofFloat(layoutParams.y, targetY);
                    animator.setDuration(300);
                    horizontalSnap = false;
                    animator.setInterpolator(interpolator);
                    animator.addUpdateListener(animatorListener);
                    animator.start();
                }
            }
        }
        return this;
    }

    public void hide() {
        if (attached) {
            // Dropping the listeners stops a running animation from calling show(), which would
            // add the detached view again.
            if (animator != null) {
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }
            windowManager.removeView(floatView);
            attached = false;
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchState = MotionEvent.ACTION_DOWN;
            break;
        case MotionEvent.ACTION_MOVE:
            touchState = MotionEvent.ACTION_MOVE;
            if (floatView.getVisibility() == View.VISIBLE) {
                // Centres the window on the finger, with y shifted up by topOffset.
                layoutParams.x = (int) event.getRawX() - floatView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - floatView.getMeasuredHeight() / 2 - topOffset;
                // Only the bottom is clamped during a drag; snapping on release handles the other
                // edges.
                if (layoutParams.y > screenHeight - floatView.getMeasuredHeight()) {
                    layoutParams.y = screenHeight - floatView.getMeasuredHeight();
                }
            }
            show();
            break;
        case MotionEvent.ACTION_UP:
            if (touchState == MotionEvent.ACTION_MOVE && floatView.getVisibility() != View.GONE) {
                int layoutCenterX = layoutParams.x + floatView.getMeasuredWidth() / 2;
                int layoutCenterY = layoutParams.y + floatView.getMeasuredHeight() / 2;

                float targetX;
                float targetY;
                // Each axis picks the edge on the side of the centre, e.g. width 1080 and centre x
                // 300 give targetX 0.
                if (layoutCenterX < screenWidth / 2) {
                    targetX = 0;
                } else {
                    targetX = screenWidth - floatView.getWidth();
                }
                if (layoutCenterY < screenHeight / 2) {
                    targetY = 0;
                } else {
                    targetY = screenHeight - floatView.getHeight();
                }

                // Only the axis with the shorter distance animates, so the window moves to its
                // nearest edge; with x 210 and targetX 0 against a y distance of 500, x animates
                // to 0.
                if (Math.abs(targetX - layoutParams.x) > Math.abs(targetY - layoutParams.y)) {
                    animator = ValueAnimator.ofFloat(layoutParams.y, targetY);
                    animator.setDuration(300);
                    horizontalSnap = false;
                } else {
                    animator = ValueAnimator.ofFloat(layoutParams.x, targetX);
                    animator.setDuration(300);
                    horizontalSnap = true;
                }
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(animatorListener);
                animator.start();
            }
            // A click fires only when no MOVE came between DOWN and UP.
            if (touchState == MotionEvent.ACTION_DOWN) {
                if (clickListener != null && floatView.getVisibility() == View.VISIBLE) {
                    clickListener.onClick(floatView);
                }
            }
            touchState = MotionEvent.ACTION_UP;
            break;

        default:
            touchState = event.getAction();
            break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this listener.
        return true;
    }
}
