package com.pelvetro.shippers.model.service;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * * This is a Class and it is used to provide the method to monitor the Http
 * request, such as the get，post and so on
 * 
 * 
 */
public abstract class WebApiProvider {

	/**
	 * One client is shared by every request of every subclass. Anything set on it, such as the
	 * retry settings below, applies to all calls.
	 */
	private static final AsyncHttpClient httpClient = new AsyncHttpClient();

	static {
		// A failed request is retried up to 3 times, and the timeout is 30000 ms, which is 30 s.
		httpClient.setMaxRetriesAndTimeout(3, 30000);
	}

	private static AsyncHttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * 构建参数集合
	 * 
	 * @param requestObj
	 * @return
	 */
	private static RequestParams getParams(Object requestObj) {
		// The whole DTO is sent as a single form field, "reqJson", holding its Gson JSON. For
		// example, an object with field a = 1 becomes reqJson={"a":1}. A null object becomes the
		// text "null".
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		String json = gson.toJson(requestObj);
		params.put("reqJson", json);
		return params;
	}

	/**
	 * 发送GET请求
	 * 
	 * @param requestObj
	 *            业务请求参数Dto
	 * @param url
	 *            服务请求地址
	 * @param resp
	 *            响应处理
	 */
	protected final static void getRequest(Object requestObj, String url,
			AsyncHttpResponseHandler resp) {
		RequestParams params = getParams(requestObj);
		AsyncHttpClient client = getHttpClient();
		if (null == client)
			return;
		client.get(url, params, resp);
	}

	protected final static void getRequest(String url,
			AsyncHttpResponseHandler resp) {
		AsyncHttpClient client = getHttpClient();
		if (null == client)
			return;
		client.get(url, resp);
	}

	/**
	 * 发送POST请求
	 * 
	 * @param cookies
	 *            请求Cookie
	 * @param requestObj
	 *            业务请求参数Dto
	 * @param url
	 *            服务请求地址
	 * @param resp
	 *            响应处理
	 */
	protected final static void postRequest(String cookies,
			Object requestObj, String url, AsyncHttpResponseHandler resp) {
		RequestParams params = getParams(requestObj);
		AsyncHttpClient client = getHttpClient();
		if (null == client)
			return;
		// Cookie只随本次请求发送, 不留在共用的client上
		Header[] headers = null;
		// Only a non-empty cookie string produces a Cookie header. For null or "" the request is
		// sent with no extra headers.
		if (null != cookies && !"".equals(cookies)) {
			headers = new Header[] { new BasicHeader("Cookie", cookies) };
		}
		client.post(null, url, headers, params, null, resp);
	}

	/**
	 * 发送POST请求
	 * 
	 * @param requestObj
	 *            业务请求参数Dto
	 * @param url
	 *            服务请求地址
	 * @param resp
	 *            响应处理
	 */
	protected final static void postRequest(Object requestObj, String url,
			AsyncHttpResponseHandler resp) {
		RequestParams params = getParams(requestObj);
		AsyncHttpClient client = getHttpClient();
		if (null == client)
			return;
		client.post(url, params, resp);
	}



	/*****************************************************************************************************
	 * 通过反射构建请求参数
	 * 
	 * 
	 *****************************************************************************************************/

	/**
	 * 
	 * 根据对象构建消息参数
	 * 
	 * 
	 * @param requestObj
	 * 
	 * @param params
	 * 
	 */
	private static void setParam(Object requestObj, RequestParams params) {
		// This path sends one parameter per field instead of a single "reqJson" field. A null
		// object adds nothing.
		if (null == requestObj)
			return;

		Class<? extends Object> clazz = requestObj.getClass();

		if (null == clazz)
			return;

		reflect(clazz, params, requestObj);
	}

	/**
	 * 反射以获得对象中的属性参数值
	 * 
	 * @param clazz
	 *            反射类对象
	 * @param params
	 *            参数集合
	 * @param requestObj
	 *            参数对象
	 */
	private static final void reflect(Class<? extends Object> clazz,
			RequestParams params, Object requestObj) {
		if (null == clazz || null == params)
			return;

		// getDeclaredFields covers only this class, including its private and static fields. The
		// recursion at the end adds the inherited fields and stops after Object, whose superclass
		// is null.
		Field[] f = clazz.getDeclaredFields();

		for (int j = 0; j < f.length; j++) {
			// Without this call, reading a private field throws, and that field is skipped.
			f[j].setAccessible(true);
			if (isList(f[j])) {
				continue;// 如果是集合类型不做解析
			}

			// A field that fails to read or put is only logged, and the remaining fields are still
			// added.
			try {

				params.put(f[j].getName(), f[j].get(requestObj));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		clazz = clazz.getSuperclass();

		if (null != clazz) {
			reflect(clazz, params, requestObj);
		}

	}

	/**
	 * 判断对象是否为集合类型（List、ArrayList）
	 * 
	 * @param f
	 *            对象
	 * @return 是否为集合类型
	 */
	private static final boolean isList(Field f) {
		boolean flag = false;

		if (null != f) {
			// 获取该属性Type的运行时类型的名字
			String typeName = f.getType().getName();
			String list = List.class.getName();
			String arrayList = ArrayList.class.getName();

			// 通过名字判断是否为集合类型（List、ArrayList）
			if (arrayList.equals(typeName) || list.equals(typeName)) {
				flag = true;
			}
		}

		return flag;
	}
}
