/*
 * Sends HTTP requests through one lazily created xUtils HttpUtils client with a 20-second timeout,
 * turning a request object into parameters by reflection. getRequest and postRequest first call
 * getHttpApi, then build a fresh RequestParams. setParam and reflect copy the entity's fields into
 * it, as query parameters for GET and body parameters for POST, before the request is sent with
 * the given RequestCallBack. The static client is the only state shared between calls.
 */
package com.pelvetro.shippers.model.service;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class HttpUtilsProvider {

	private static HttpUtils httpUtils;

	public static HttpUtils getHttpApi() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			// 1000 * 20 = 20000 milliseconds, i.e. 20 seconds.
			httpUtils.configTimeout(1000 * 20);
		}
		return httpUtils;
	}

	protected static void getRequest(String url,
			RequestCallBack<String> callBack) {
		getHttpApi();
		if (httpUtils != null) {
			// The URL is used exactly as given, and no parameters are added.
			httpUtils.send(HttpRequest.HttpMethod.GET, url, callBack);
		}
	}

	protected static void getRequest(Object entity, String url,
			RequestCallBack<String> callBack) {
		getHttpApi();
		RequestParams params = getParams();
		// true makes reflect add every field as a query-string parameter.
		setParam(entity, params, true);
		if (httpUtils != null) {
			httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
		}
	}

	protected static void postRequest(Object entity, String url,
			RequestCallBack<String> callBack) {
		getHttpApi();
		RequestParams params = getParams();
		// false makes reflect add body parameters, sending fields named imageFile or file as File
		// and all others as String.
		setParam(entity, params, false);
		if (httpUtils != null) {
			httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
		}
	}

	private static RequestParams getParams() {
		return new RequestParams();
	}

	private static void setParam(Object entity, RequestParams params,
			boolean isGet) {
		if (entity != null) {
			Class clazz = entity.getClass();
			if (clazz != null) {
				reflect(clazz, params, entity, isGet);
			}
		}
	}

	// Adds every non-list field of the class and its superclasses as a request parameter
	private final static void reflect(Class clazz, RequestParams params,
			Object entity, boolean isGet) {
		if (clazz == null || params == null) {
			return;
		}
		// getDeclaredFields returns only this class's own fields, which is why reflect recurses
		// into the superclass at the end.
		Field[] fields = clazz.getDeclaredFields();
		for (int j = 0; j < fields.length; j++) {
			fields[j].setAccessible(true);
			if (!isList(fields[j])) {
				try {
					if (isGet) {
						// A field that is not a String or null throws ClassCastException here. The
						// catch below prints it and skips only that field, and the loop carries on
						// with the next one.
						params.addQueryStringParameter(fields[j].getName(),
								(String) fields[j].get(entity));
					} else {
						String filedName = fields[j].getName();
						if ("imageFile".equals(filedName)
								|| "file".equals(filedName)) {
							params.addBodyParameter(fields[j].getName(),
									(File) fields[j].get(entity));
						} else {
							params.addBodyParameter(fields[j].getName(),
									(String) fields[j].get(entity));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Recursion climbs the hierarchy, for example DTO, then its base class, then Object, and
		// stops when getSuperclass returns null.
		Class superClass = clazz.getSuperclass();
		if (superClass != null) {
			reflect(superClass, params, entity, isGet);
		}
	}

	/**
	 * Compares the exact declared type name, so only List and ArrayList fields are skipped. A
	 * LinkedList or Set field is not skipped and reaches the String cast.
	 */
	private final static boolean isList(Field field) {
		boolean isList = false;
		if (field != null) {
			String type = field.getType().getName();
			String strList = List.class.getName();
			String strArrayList = ArrayList.class.getName();
			if (strArrayList.equals(type) || strList.equals(type)) {
				isList = true;
			}
		}
		return isList;
	}
}
