/*
 * Keeps static lists of open activities, grouped by screen flow, so that callers can finish a
 * whole group at once. getInstance must run before any other static method, because it is what
 * creates the lists. Each close method finishes the activities in its list but leaves them in the
 * list; clear() empties them afterwards. exit() takes a different route: it drains a private
 * stack, finishes each entry and ends the process.
 */
package com.pelvetro.shippers.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityDownUtil {
	private static ActivityDownUtil activityDownUtil; // 获取类自己
	/**
	 * Stack read by exit() and popActivity(); it is separate from the grouped public lists.
	 */
	private static Stack<Activity> activityList = new Stack<>();

	public static ArrayList<Activity> activity;
	public static ArrayList<Activity> collectionActivity;
	public static ArrayList<Activity> collection2Activity;
	public static ArrayList<Activity> relVehicleActivity;
	public static ArrayList<Activity> managerActivity;
	public static ArrayList<Activity> manager2Activity;
	public static ArrayList<Activity> authActivity;
	public static ArrayList<Activity> biddingActivity;// 招标中
	public static ArrayList<Activity> messageActivity;// 消息

	public static Activity homeActivity;// 首页订单

	/**
	 * Lazy setup: the first call builds the instance and every grouped list. Until then each list
	 * is null and any close or clear call throws NullPointerException. This check is not
	 * synchronized, so it assumes calls come from one thread.
	 */
	public static ActivityDownUtil getInstance() {
		if (activityDownUtil == null) {
			activityDownUtil = new ActivityDownUtil();
			activity = new ArrayList<Activity>();
			collectionActivity = new ArrayList<Activity>();
			collection2Activity = new ArrayList<Activity>();
			relVehicleActivity = new ArrayList<Activity>();
			managerActivity = new ArrayList<Activity>();
			manager2Activity = new ArrayList<Activity>();
			authActivity = new ArrayList<Activity>();
			biddingActivity = new ArrayList<Activity>();
			messageActivity = new ArrayList<Activity>();
		}
		return activityDownUtil;
	}

	public static void closeActivity() {
		// Activities already finishing are skipped so that finish() is not sent twice. The list
		// itself is not changed.
		for (Activity act : activity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closebiddingActivity() {
		for (Activity act : biddingActivity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closeCollectionActivity() {
		for (Activity act : collectionActivity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closeCollection2Activity() {
		for (Activity act : collection2Activity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closeRelVehicleActivity() {
		for (Activity act : relVehicleActivity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closeManagerActivity() {
		for (Activity act : managerActivity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closeManager2Activity() {
		for (Activity act : manager2Activity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	public static void closeAuthActivity() {
		for (Activity act : authActivity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	/**
	 * Finishes the general, collection, collection2, relVehicle, manager, manager2, auth and
	 * message groups in that order. The bidding group is not closed here; closebiddingActivity
	 * closes it.
	 */
	public static void closeAllActivity() {
		closeActivity();
		closeCollectionActivity();
		closeCollection2Activity();
		closeRelVehicleActivity();
		closeManagerActivity();
		closeManager2Activity();
		closeAuthActivity();
		closeMessageActivity();
	}

	public static void closeMessageActivity() {
		for (Activity act : messageActivity) {
			if (!act.isFinishing()) {
				act.finish();
			}
		}
	}

	/**
	 * Empties seven of the groups so that finished activities are not kept referenced. The bidding
	 * and message lists are left as they are.
	 */
	public static void clear() {
		activity.clear();
		collectionActivity.clear();
		collection2Activity.clear();
		relVehicleActivity.clear();
		managerActivity.clear();
		manager2Activity.clear();
		authActivity.clear();
	}

	/**
	 * 退出应用程序
	 */
	public void exit() {
		// Pops until the stack is empty. Each popped activity then goes through popActivity, which
		// finishes it.
		while (!activityList.isEmpty()) {
			Activity activity = activityList.pop();
			popActivity(activity);
		}
		// Terminates the process once the loop ends, so nothing placed after this line runs.
		System.exit(0);
	}

	/**
	 * 移除界面
	 */
	public void popActivity(Activity activity) {
		// A null argument is ignored.
		if (activity != null) {
			activity.finish();
			activityList.remove(activity);
		}
	}
}
