/*
 * Counts call time in seconds and publishes it as a CallTimeEvent on the default EventBus once per
 * second. A java.util.Timer fires on its own thread and each tick is posted to a Handler, so the
 * event is published on the thread that created the CallTimer. The no-argument constructor counts
 * down from 60; the session constructor counts up from the time already elapsed. cancel stops the
 * timer and drops queued ticks.
 */
package com.mellerex.videocon.listener;

import android.os.Handler;

import com.mellerex.videocon.model.event.CallTimeEvent;
import com.huawei.rcs.call.CallSession;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 *通话计时监听器
 */
public final class CallTimer {
    /**
     * 计时
     */
    private Timer timer = new Timer();
    Handler  handler = new Handler();
    int seconds = 0;
    /**
     * One event object is reused for every tick, with only currTime changing.
     */
    CallTimeEvent event = new CallTimeEvent();

    public CallTimer() {
        // The first tick, 1 s after construction, posts 60, the next posts 59.
        seconds = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        event.currTime = seconds;
                        EventBus.getDefault().post(event);
                        seconds--;
                    }
                });
            }
        }, 1000, 1000);
    }
    
    
    public CallTimer(CallSession session) {
        // With a null session no timer is scheduled and seconds stays 0.
        if(session!=null){
            // Example: a session that occurred 125000 ms ago gives 125, and the first tick posts
            // 126.
            seconds = (int) ((System.currentTimeMillis()-session.getOccurDate())/1000);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Incremented on the timer thread before posting, whereas the countdown
                    // decrements on the handler thread after posting.
                    seconds++;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            event.currTime = seconds;
                            EventBus.getDefault().post(event);
                        }
                    });
                }
            }, 1000, 1000);
        }
    }
    
    /**
     * 停止计时
     */
    public final void cancel() {
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(handler!=null){
            // Passing null removes every queued tick Runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * <p>获取当前已经计时的时间</p>
     *
     * @return 计时时间，单位为秒
     */
    public final int getSeconds() {
        return seconds;
    }
}
