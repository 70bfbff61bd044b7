/* Stand-in for the Baidu map SDK's SDKInitializer: the real one loads the native map engine and checks the key; here there is no engine, so initialising does nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
