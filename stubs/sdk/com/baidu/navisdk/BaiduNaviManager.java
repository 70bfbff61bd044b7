/* Stand-in for the Baidu navigation SDK's BaiduNaviManager (a licence service and a navigation engine,
 * neither rebuilt): the licence check always refuses, so the engine never starts. initEngine reports,
 * on the main looper: engineInitStart, then onAuthResult with a non-zero status and a message, then
 * engineInitFail. With no engine there is no route, so launchNavigator does nothing. */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {
	private static final int AUTH_REFUSED = 101;
	private static final String AUTH_REFUSED_MESSAGE = "授权服务不可用，key未通过校验";
	private static BaiduNaviManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private BaiduNaviManager() {
	}

	public static synchronized BaiduNaviManager getInstance() {
		if (instance == null) {
			instance = new BaiduNaviManager();
		}
		return instance;
	}

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	public void initEngine(Activity activity, String sdcardPath,
			final BNaviEngineManager.NaviEngineInitListener initListener,
			final LBSAuthManagerListener authListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				initListener.engineInitStart();
				authListener.onAuthResult(AUTH_REFUSED, AUTH_REFUSED_MESSAGE);
				initListener.engineInitFail();
			}
		});
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int routeMode,
			boolean realGuidance, int strategy, OnStartNavigationListener listener) {
	}
}
