/*
 * Shows a two-page welcome guide and then hands off to login. initViews loads two images into the
 * flipper, each with a clickable dot, and opens page 0. Page changes come from a dot click or from
 * a horizontal fling routed through the gesture detector, and both go through showPage. showPage
 * animates the flipper, moves the dot highlight, tracks currentIndex and shows the enter button
 * only on the last page. The enter button logs out through WebLoginUtil and opens the login
 * screen, while the back key resets settings and closes the activity.
 */
package com.mellerex.videocon.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.mellerex.libs.inject.ContentView;
import com.mellerex.libs.inject.OnClick;
import com.mellerex.libs.inject.ViewInject;
import com.mellerex.videocon.R;
import com.mellerex.videocon.service.WebLoginUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 初始化引导页
 */

@ContentView(R.layout.activity_open)
public class OpenActivity extends BaseActivity implements GestureDetector.OnGestureListener

{
    public static final String TAG = OpenActivity.class.getSimpleName();

    @ViewInject(R.id.vf_pic)
    ViewFlipper picFlipper;

    @ViewInject(R.id.ll_dot)
    LinearLayout dotLayout;

    @ViewInject(R.id.btn_enter)
    Button enterButton;

    /**
     * Index of the page being shown. It starts at 0, which matches the showPage(0) call in
     * initViews, and only showPage changes it.
     */
    private int currentIndex; // 当前页码
    private GestureDetector gestureDetector; // 手势

    /**
     * Any pending callbacks and messages on this handler are cleared in onDestroy.
     */
    private Handler handler = new Handler(); // 消息队列

    // 添加图片滚动框图片
    private void addPicture(String imgUrl, int index) {
        // ViewFlipper中添加ImageView
        ImageView imageView = new ImageView(currentActivity);
        // addPicture builds one full-screen page and its matching dot. The dot's tag holds index,
        // so index must equal the page's position in the flipper, because showPage uses the same
        // number for the dot child and the flipper direction.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);         //图片填充手机屏

        ImageLoader.getInstance().displayImage(imgUrl, imageView);

            picFlipper.addView(imageView);
            // LinearLayout中添加小圆点
            ImageView textView = new ImageView(currentActivity);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            textView.setImageResource(R.drawable.icon_spot);
            // Clicking a dot reads this tag back and passes it to showPage, so dot i asks for page
            // i.
            textView.setTag(index);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag();
                    showPage(tag);
                }
            });
            textView.setPadding(10, 20, 10, 20);
            dotLayout.addView(textView);
        }

    @Override
    public final void initViews() {
        // The two pages are added as indices 0 and 1 in that order, so flipper children and dots
        // line up. showPage treats the dot count as the page count.
        addPicture("drawable://2130837510", 0);
        addPicture("drawable://2130837511", 1);

        // This runs after both dots exist, so the bounds check passes, and the equal-index branch
        // highlights dot 0 with no animation.
        showPage(0);
        // The activity itself is the listener. onTouchEvent relies on this detector already
        // existing.
        gestureDetector = new GestureDetector(this);
    }

    // 显示翻页
    public final void showPage(int newIndex) {
        // 去掉越界判断会报错
        if (newIndex < 0 || newIndex >= dotLayout.getChildCount()) {
            // Any index outside 0 to dot count minus 1 is ignored. With two dots, for example, a
            // next-page fling on page 1 asks for 2 and is dropped, so getChildAt is never asked
            // for a missing dot.
            return;
        }
        // 设置View动画
        if (currentIndex < newIndex) {
            // A higher index plays the left-push animations and advances the flipper by one child;
            // a lower index plays the right-push ones and steps back by one.
            picFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in2));
            picFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out2));
            picFlipper.showNext();
        }
        if (currentIndex > newIndex) {
            picFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in2));
            picFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out2));
            picFlipper.showPrevious();
        }
        // 设置底部小圆点
        if (currentIndex != newIndex) {
            ((ImageView) dotLayout.getChildAt(currentIndex)).setImageResource(R.drawable.icon_spot);
            ((ImageView) dotLayout.getChildAt(newIndex)).setImageResource(R.drawable.icon_spot_select);
            // The old dot is reset before the new one is highlighted, then currentIndex moves on.
            // For example, going from 0 to 1 clears dot 0 and highlights dot 1.
            currentIndex = newIndex;
        } else {
            // Equal indices happen on the first call or on a click on the current dot. In that
            // case the dot is highlighted again and the flipper is not moved.
            ImageView currentTextView = (ImageView) dotLayout.getChildAt(currentIndex);
            currentTextView.setImageResource(R.drawable.icon_spot_select);
        }
        // 登陆按钮
        if (newIndex == dotLayout.getChildCount() - 1) {
            // The enter button appears only on the last page, which is index 1 with two pages;
            // every other page makes it invisible.
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 单击按钮事件
     */
    @OnClick({ R.id.btn_enter })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_enter:
                // Logs out through WebLoginUtil before the login screen opens. This activity is
                // not finished here.
                WebLoginUtil.logout();                       //注销
                intent = new Intent(OpenActivity.this, LoginActivity.class);
                startActivity(intent);
                // Applies the left-push transition to the switch to the login screen.
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on handler so none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes each touch the activity receives to the detector, which calls back into the
        // listener methods below.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Of the listener callbacks, only onFling acts. The others report nothing handled or do
     * nothing.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean isResolve = true;
        // e1 is the start of the fling and e2 its end. A move right of more than 60 px (100 to 200
        // gives -100) goes to the previous page, a move left of more than 60 px goes to the next
        // page, and anything shorter is reported unhandled.
        if (e1.getX() - e2.getX() < -60) {
            showPage(currentIndex - 1);
        } else if (e1.getX() - e2.getX() > 60) {
            showPage(currentIndex + 1);
        } else {
            isResolve = false;
        }
        return isResolve;
    }

    /**
     * 按键事件，返回键时重置设置并退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back resets settings through WebLoginUtil and finishes. The method returns true
                // for every key code, including keys other than back.
                WebLoginUtil.resetSettings();
                finish();
                break;
        }
        return true;
    }

}
