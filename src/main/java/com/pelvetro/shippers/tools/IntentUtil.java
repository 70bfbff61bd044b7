/*
 * Two small helpers: starting an activity by its class, and asking ConnectivityManager whether the
 * active network is connected.
 */
package com.pelvetro.shippers.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 页面跳转与网络状态
 */
public class IntentUtil {

	/** 从 activity 打开 cls 页面 */
	public static void gotoActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	/** 当前是否有已连接的网络 */
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}
}
