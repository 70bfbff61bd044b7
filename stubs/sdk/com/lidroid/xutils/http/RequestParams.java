/*
 * Stand-in for xUtils' com.lidroid.xutils.http.RequestParams (the xUtils library is not
 * available): collects query-string and body parameters into android-async-http RequestParams;
 * a body with a File part is sent as multipart/form-data.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileNotFoundException;

public class RequestParams {

	private final com.loopj.android.http.RequestParams queryParams = new com.loopj.android.http.RequestParams();

	private final com.loopj.android.http.RequestParams bodyParams = new com.loopj.android.http.RequestParams();

	private boolean hasQueryParams;

	public RequestParams() {
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.put(name, value);
		hasQueryParams = true;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		try {
			bodyParams.put(name, file);
		} catch (FileNotFoundException e) {
			// not thrown by android-async-http 1.4.4: a missing file fails when the request is sent
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * the query-string parameters, or null when there are none
	 */
	public com.loopj.android.http.RequestParams getQueryParams() {
		// xUtils' RequestParams has no getter returning android-async-http params; it uses its own
		// types.
		return hasQueryParams ? queryParams : null;
	}

	public com.loopj.android.http.RequestParams getBodyParams() {
		return bodyParams;
	}
}
