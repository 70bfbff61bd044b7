/*
 * Stand-in for xUtils' com.lidroid.xutils.http.callback.RequestCallBack (the xUtils library is
 * not available): the callbacks of HttpUtils.send, run on the sending thread's looper.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public RequestCallBack() {
	}

	/**
	 * Unlike xUtils' RequestCallBack, there is no onCancelled callback.
	 */
	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
