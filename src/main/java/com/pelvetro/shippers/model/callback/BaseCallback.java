package com.pelvetro.shippers.model.callback;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;

import android.os.Message;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelvetro.shippers.global.AppConstants;

/**
 * 返回类型<T> 为JSON 解析后的对应实体bean, 解析成功交给 onSuccess(int, Header[], T),
 * 网络错误、空响应或无法解析的响应(如 HTML 页面)交给 onFailure(int, Header[], String)
 */
public abstract class BaseCallback<T> extends AsyncHttpResponseHandler {

	/**
	 * 数据解析失败时的提示
	 */
	private static final String PARSE_ERROR = "服务器数据异常,请稍后再试";

	/**
	 * 业务中解析的实体bean
	 */
	protected Class<T> clazz;

	/**
	 * android-async-http 1.4.4 reaches a callback from the main looper through a weak reference
	 * only, so a callback that nothing else holds (the usual anonymous one) could be collected, and
	 * its reply lost, before the reply is handled. Each is held here from its first message until it
	 * finishes.
	 */
	private static final Set<BaseCallback<?>> PENDING = Collections.newSetFromMap(new ConcurrentHashMap<BaseCallback<?>, Boolean>());

	public BaseCallback(Class<T> clazz) {
		super();
		this.clazz = clazz;
	}

	@Override
	protected void sendMessage(Message msg) {
		// Held before the message is posted, so the callback cannot be collected before the main
		// looper handles it.
		PENDING.add(this);
		super.sendMessage(msg);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Handled first, so onFinish runs while the callback is still held.
		super.handleMessage(msg);
		// FINISH_MESSAGE comes last for a request; a callback that never receives it stays in
		// PENDING.
		if (msg.what == FINISH_MESSAGE) {
			PENDING.remove(this);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		T result = null;
		// A null body counts as a parse failure.
		if (responseBody != null) {
			try {
				// Gson returns null for an empty body, which also ends in onFailure with
				// PARSE_ERROR.
				result = GsonObjHelper.gson.fromJson(new String(responseBody, Charset.forName("UTF-8")), clazz);
			} catch (JsonParseException e) {
				Log.e("BaseCallback", "onSuccess() 数据转换异常 " + e.getLocalizedMessage());
			}
		}
		if (result == null) {
			onFailure(statusCode, headers, PARSE_ERROR);
			return;
		}
		// result is never null here.
		onSuccess(statusCode, headers, result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Log.e("BaseCallback", "onFailure() " + statusCode + " " + error);
		onFailure(statusCode, headers, AppConstants.NETWORKSTATE);
	}

	/**
	 * 解析后的实体, 不为null
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, T t);

	/**
	 * 网络错误或数据无法解析
	 */
	public abstract void onFailure(int statusCode, Header[] headers, String msg);
}
