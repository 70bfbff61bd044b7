package com.pelvetro.shippers.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示提示
 * 
 * @ClassName: MyToast
 */
public class MyToast {

    /**
     * 显示一段时间 Toast 提示
     * 
     * @param str
     *            String类型 参数
     */
    public static void shortToast(Context context, String str) {
		// context must be usable for UI, and the call has to be on a thread with a Looper,
		// normally the main thread.
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示较长一段时间 Toast 的提示
     * 
     * @param str
     *            String类型 参数
     */
    public static void longToast(Context context, String str) {
		// Same as shortToast, with the longer display duration.
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
}
