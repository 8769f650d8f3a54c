/*
 * Keeps a process-wide list of weak references to activities, in the order they were pushed, so
 * that all of them, or all but the first, can be finished at once. The references are weak, so a
 * list entry does not keep its activity alive; entries whose activity has been collected are
 * skipped when finishing.
 */
package com.symerex.bayinteacher.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 类描述：用于管理应用程序Activity的工具类
 */
public class AppManager {
	private static AppManager instance;
	private LinkedList<WeakReference<Activity>> activityRefs = new LinkedList<WeakReference<Activity>>();
	private LinkedList<WeakReference<Activity>> spareRefs = new LinkedList<WeakReference<Activity>>();

	public static AppManager getInstance() {
		if (instance == null)
			instance = new AppManager();

		return instance;
	}

	private AppManager() {

	}

	/**
	 * 添加activity到堆栈
	 */
	public void push(WeakReference<Activity> weakReference) {
		activityRefs.add(weakReference);
	}

	/**
	 * 移除指定Activity
	 */
	public void remove(WeakReference<Activity> weakReference) {
		if (weakReference == null || weakReference.get() == null)
			return;

		// WeakReference does not override equals, so this only removes the very same reference
		// object that was passed to push.
		activityRefs.remove(weakReference);
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAll() {
		for (WeakReference<Activity> weak : activityRefs) {
			if (weak == null || weak.get() == null)
				continue;

			weak.get().finish();
		}
	}

	/**
	 * 结束除了第一个之外的Activity
	 */
	public void finishAllExceptRoot() {
		// Index 0 is the first activity pushed and is kept; each other live activity is finished.
		for (int i = 1, len = activityRefs.size(); i < len; i++) {
			Activity activity = activityRefs.get(i).get();
			if (activity != null)
				activity.finish();
		}
	}
}
