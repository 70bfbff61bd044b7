/*
 * Stand-in for xUtils' com.lidroid.xutils.HttpUtils (the xUtils library is not available): sends
 * the request for real through android-async-http 1.4.4 and reports to the RequestCallBack on
 * the looper of the thread that called send (the reply body is handed on as a UTF-8 String).
 */
package com.lidroid.xutils;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class HttpUtils {

	/**
	 * android-async-http 1.4.4 reaches a handler from the looper through a weak reference only:
	 * each is held here until it finishes, so that no reply is lost to the garbage collector.
	 */
	private static final Set<ResponseHandler> PENDING = Collections.newSetFromMap(new ConcurrentHashMap<ResponseHandler, Boolean>());

	private final AsyncHttpClient client = new AsyncHttpClient();

	public HttpUtils() {
	}

	/**
	 * connection and socket timeout in milliseconds
	 */
	public HttpUtils configTimeout(int timeout) {
		client.setTimeout(timeout);
		return this;
	}

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * This stub's send returns nothing, unlike xUtils, whose send returns an HttpHandler that can
	 * cancel the request.
	 */
	public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		ResponseHandler handler = new ResponseHandler(callBack, method == HttpMethod.POST);
		PENDING.add(handler);
		if (method == HttpMethod.GET) {
			client.get(url, params == null ? null : params.getQueryParams(), handler);
		} else {
			if (params != null && params.getQueryParams() != null) {
				url = AsyncHttpClient.getUrlWithQueryString(true, url, params.getQueryParams());
			}
			client.post(url, params == null ? null : params.getBodyParams(), handler);
		}
	}

	/**
	 * Hands the android-async-http callbacks on to the xUtils callback.
	 */
	private static class ResponseHandler extends AsyncHttpResponseHandler {

		private final RequestCallBack<String> callBack;

		private final boolean hasLooper = Looper.myLooper() != null;

		/**
		 * progress reports belong to the upload until the reply starts to arrive
		 */
		private boolean uploading;

		ResponseHandler(RequestCallBack<String> callBack, boolean uploading) {
			this.callBack = callBack;
			this.uploading = uploading;
		}

		@Override
		public void sendResponseMessage(org.apache.http.HttpResponse response) throws java.io.IOException {
			// Queued behind the upload's progress reports, so they still count as uploading.
			Runnable downloading = new Runnable() {
				@Override
				public void run() {
					uploading = false;
				}
			};
			if (hasLooper) {
				postRunnable(downloading);
			} else {
				downloading.run();
			}
			super.sendResponseMessage(response);
		}

		@Override
		public void onStart() {
			callBack.onStart();
		}

		@Override
		public void onFinish() {
			PENDING.remove(this);
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
			callBack.onLoading(totalSize, bytesWritten, uploading);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String result = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
			callBack.onSuccess(new ResponseInfo<String>(result));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			String msg;
			if (error == null) {
				msg = "HTTP " + statusCode;
			} else if (error.getMessage() != null) {
				msg = error.getMessage();
			} else {
				msg = error.toString();
			}
			callBack.onFailure(new HttpException(statusCode, msg, error), msg);
		}
	}
}
