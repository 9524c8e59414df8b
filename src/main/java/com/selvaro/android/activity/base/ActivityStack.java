/*
 * Tracks live activities in one process-wide stack so any caller can reach or finish the top one,
 * finish all of one class, or end the app. BaseActivity pushes itself in onCreate and removes
 * itself in onDestroy. The finish methods remove an entry before calling finish, so the later
 * onDestroy removal finds nothing left. The stack is created lazily on the first push, so remove,
 * currentActivity, the finishActivity methods and finishAll assume a push has already happened.
 */
package com.selvaro.android.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance;

	/**
	 * Static rather than per instance, so the stack is shared however the singleton is reached; it
	 * stays null until the first push.
	 */
	private static Stack<Activity> activities;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Returns the most recently pushed activity still tracked; on an empty stack lastElement
	 * throws NoSuchElementException.
	 */
	public Activity currentActivity() {
		return activities.lastElement();
	}

	public void finishCurrent() {
		finishCurrent(0, 0);
	}

	public void finishCurrent(int enterAnim, int exitAnim) {
		if (activities == null)
			return;
		// On an empty stack lastElement throws, and the catch turns that into a logged no-op.
		try {
			if (activities.lastElement() != null)
				finishActivity(activities.lastElement(), enterAnim, exitAnim);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void finishCurrentDefault() {
		finishCurrent2(0, 0);
	}

	public void finishCurrent2(int enterAnim, int exitAnim) {
		if (activities == null)
			return;
		try {
			if (activities.lastElement() != null) {
				Activity activity = activities.lastElement();
				if (activity != null) {
					activities.remove(activity);
					activity.finish();
					activity.overridePendingTransition(enterAnim, exitAnim);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
			activity.overridePendingTransition(0, 0);
		}
	}

	public void finishActivity(Activity activity, int enterAnim, int exitAnim) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}

	public void finishActivity(Class<?> cls) {
		// iterate over a copy, finishing removes from the stack
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Matches the exact class, so instances of subclasses of cls keep running.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity, 0, 0);
			}
		}
	}

	public void finishActivity(Class<?> cls, int enterAnim, int exitAnim) {
		// iterate over a copy, finishing removes from the stack
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity, enterAnim, exitAnim);
			}
		}
	}

	/**
	 * Finishes from bottom to top, then clears the whole stack at once; the onDestroy removals
	 * that follow find the entries already gone.
	 */
	public void finishAll() {
		int len = activities.size();
		for (int i = 0; i < len; i++) {
			if (activities.get(i) != null) {
				activities.get(i).finish();
			}
		}
		activities.clear();
	}

	/**
	 * 退出程序
	 */
	@SuppressWarnings("deprecation")
	public void exitApp(Context ctx) {
		// Any failure along the way is swallowed, so this method never throws.
		try {
			finishAll();
			ActivityManager actMgr = (ActivityManager) ctx
					.getSystemService(Context.ACTIVITY_SERVICE);
			actMgr.restartPackage(ctx.getPackageName());
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
	}
}
