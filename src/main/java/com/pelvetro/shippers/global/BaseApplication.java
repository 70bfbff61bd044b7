/*
 * Application subclass whose onCreate, run once per process, initialises the Baidu map SDK and
 * publishes the app's private SharedPreferences, one shared editor and the application context as
 * static fields. UserInfoUtil and other classes read these statics, so they are null until
 * onCreate has run.
 */
package com.pelvetro.shippers.global;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;

public class BaseApplication extends Application{

	public static SharedPreferences sp;// SharedPreferences文件信息流
	public static SharedPreferences.Editor editor;// 编辑器
	// sharePreferences 名字
	public static final String SHARED_NAME = "ADWL_Shippers";
	public static Context mContext;
	
	public static boolean isConfirm = true;
	public static boolean isLogin = false;
	public static String location;
	
	public static boolean isFirst = true;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(getApplicationContext());
		sp = getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();
		mContext = getApplicationContext();
	}
	
	public static Context getContextObject(){
		return mContext;
	}

}
