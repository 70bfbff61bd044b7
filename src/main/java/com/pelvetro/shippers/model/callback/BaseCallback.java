package com.pelvetro.shippers.model.callback;

import java.nio.charset.Charset;

import org.apache.http.Header;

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

	public BaseCallback(Class<T> clazz) {
		super();
		this.clazz = clazz;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		T result = null;
		if (responseBody != null) {
			try {
				result = GsonObjHelper.gson.fromJson(new String(responseBody, Charset.forName("UTF-8")), clazz);
			} catch (JsonParseException e) {
				Log.e("BaseCallback", "onSuccess() 数据转换异常 " + e.getLocalizedMessage());
			}
		}
		if (result == null) {
			onFailure(statusCode, headers, PARSE_ERROR);
			return;
		}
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
