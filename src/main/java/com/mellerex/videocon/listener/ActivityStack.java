/*
 * Tracks activities in a static stack so they can be finished together or the top one looked up;
 * push ignores duplicates and remove takes entries out.
 */
package com.mellerex.videocon.listener;

import android.app.Activity;

import com.mellerex.videocon.activity.LoginActivity;

import java.util.Stack;

public final class ActivityStack {

	public static Stack<Activity> stack = new Stack<Activity>();
	
	/**
	 * 当前打开窗口数
	 */
	public static int count = 0;
	
	/**
	 * Terminate运行中的所有窗口界面，启动退出时使用(除了loginActivity)
	 */
	public static void finishAll() {
		// Finishes every tracked activity except LoginActivity instances but leaves all of them in
		// the stack.
		for (Activity activity : stack) {
            if(!(activity instanceof LoginActivity)){
                activity.finish();
            }
		}
	}

	public static void push(Activity activity) {
		if (stack.contains(activity)) {
			return;
		}
		stack.push(activity);
	}

	public static Activity peek() {
		// Returns the most recently pushed activity, or null when empty.
		return stack.isEmpty() ? null : stack.lastElement();
	}

	public static void remove(Activity act) {
		if(stack.isEmpty() ) return;
		stack.remove(act);
	}
}
