package com.pelvetro.shippers.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class Utils {

	/** 系统版本是否为 Android 3.0 (API 11) 及以上 */
	public static boolean hasHoneycomb() {
		// SDK_INT is read at run time, so this reflects the device, not the build target.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
