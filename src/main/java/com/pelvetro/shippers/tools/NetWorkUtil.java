/*
 * Delegates to IntentUtil.isConnect, so both checks always agree.
 */
package com.pelvetro.shippers.tools;

import android.content.Context;

/**
 * 网络状态
 */
public class NetWorkUtil {

	/** 当前是否有已连接的网络，同 IntentUtil.isConnect */
	public static boolean isNetworkConnected(Context context) {
		return IntentUtil.isConnect(context);
	}
}
