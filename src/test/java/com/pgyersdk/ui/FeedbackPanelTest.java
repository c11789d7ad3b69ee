/*
 * Lays out the feedback widgets in a plain activity, renders the whole window once into a bitmap
 * with native graphics, and checks chosen pixels of each widget. The fixed screen size and density
 * keep those pixel positions stable. It then drives the panel's first child with touches. A quick
 * press gives a toast, no file and no stored values. A press held for 1.5 s shows the play layout
 * and stores the file path and the recorded length in PreferenceUtil.values.
 */
package com.pgyersdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pgyersdk.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The feedback panel's views shown and drawn; a scribble on the screenshot; press to record, too short and long enough. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackPanelTest {
    /**
     * Shared with draw() and pixel() so those helpers can reach the window.
     */
    private Activity activity;
    /**
     * Set only by draw(); pixel() reads this snapshot, so it gives stale or no results until
     * draw() has run.
     */
    private Bitmap screen;

    @Test
    public void showsDrawsAndRecords() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        RecordLayout panel = new RecordLayout(activity);
        RecordIndicatorView indicator = new RecordIndicatorView(activity);
        indicator.setState(4, 10);
        BubbleLayout bubble = new BubbleLayout(activity, Color.BLUE);
        CloseButton close = new CloseButton(activity);
        RoundButton round = new RoundButton(activity);
        round.setText("OK");
        DrawingView drawing = new DrawingView(activity);
        // The bitmap matches the drawing view's 100 by 100 layout size. A point touched in the
        // view is therefore checked at the same point of the bitmap and of the screen.
        Bitmap shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        drawing.setImageBitmap(shot);
        root.addView(panel);
        root.addView(indicator, new LinearLayout.LayoutParams(200, 200));
        root.addView(bubble, new LinearLayout.LayoutParams(300, 100));
        root.addView(close, new LinearLayout.LayoutParams(60, 60));
        root.addView(round);
        root.addView(drawing, new LinearLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        // Runs the pending layout so every view has a size and a window position before touches
        // and drawing.
        shadowOf(Looper.getMainLooper()).idle();

        // A diagonal stroke from (10, 10) to (90, 90) passes through (50, 50), checked red below,
        // while (90, 10) lies off the line and stays white.
        touch(drawing, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drawing, MotionEvent.ACTION_MOVE, 90, 90);
        // The window is captured after the move and before the up, so the on-screen check of the
        // drawing sees the stroke drawn during the gesture.
        draw();
        touch(drawing, MotionEvent.ACTION_UP, 90, 90);
        assertEquals(Color.RED, drawing.getBitmap().getPixel(50, 50));
        assertEquals(Color.WHITE, drawing.getBitmap().getPixel(90, 10));
        assertEquals(Color.RED, pixel(drawing, 50, 50));
        assertEquals(Color.WHITE, pixel(indicator, 41, 54));
        assertEquals(Color.BLUE, pixel(bubble, 150, 40));
        assertEquals(Color.parseColor("#f2f2f2"), pixel(close, 8, 30));
        // The centre of the close button is darker than its #f2f2f2 background at (8, 30), so its
        // red channel is below 128.
        assertTrue(Color.red(pixel(close, 30, 30)) < 128);
        assertEquals(Color.parseColor("#f2f2f2"), pixel(round, 12, 12));

        // Granting the permission lets a press reach the recording code and not stop at a
        // permission check.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View top = panel.getChildAt(0);
        // A down straight after an up-free start, then an immediate up, makes a press too short to
        // keep: a toast shows, voiceFile stays null and nothing is stored.
        touch(top, MotionEvent.ACTION_DOWN, 5, 5);
        touch(top, MotionEvent.ACTION_UP, 5, 5);
        assertEquals("1075", ShadowToast.getTextOfLatestToast());
        assertNull(panel.voiceFile);
        assertTrue(PreferenceUtil.values.isEmpty());

        touch(top, MotionEvent.ACTION_DOWN, 5, 5);
        // Real time passes while the press is held; the idle that follows runs the main-thread
        // work posted meanwhile. The held time of about 1.5 s is stored as "1", in whole seconds.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        touch(top, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, panel.playLayout.getVisibility());
        assertEquals(panel.voiceFile.getAbsolutePath(), PreferenceUtil.values.get("voicefile"));
        assertEquals("1", PreferenceUtil.values.get("voiceTime"));
    }

    /**
     * Each event gets its own down time of now and goes through dispatchTouchEvent, so the view's
     * listeners and onTouchEvent both see it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void draw() {
        // The bitmap takes the decor view's full size, and one draw of the decor paints the whole
        // view tree into it.
        View decor = activity.getWindow().getDecorView();
        screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
    }

    /** The screen's pixel at x, y inside the view. */
    private int pixel(View view, int x, int y) {
        int[] at = new int[2];
        // Gives the view's top-left corner in the window. Adding the offsets indexes the screen
        // bitmap, which was drawn from the decor view at the window's origin.
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + x, at[1] + y);
    }
}
