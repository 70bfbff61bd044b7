/*
 * Stand-in for xUtils' com.lidroid.xutils.http.ResponseInfo (the xUtils library is not
 * available): carries the reply body to RequestCallBack.onSuccess.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/**
	 * the reply body
	 */
	public final T result;

	/**
	 * Only the body is carried; xUtils' ResponseInfo also gives the status code and headers.
	 */
	public ResponseInfo(T result) {
		this.result = result;
	}
}
