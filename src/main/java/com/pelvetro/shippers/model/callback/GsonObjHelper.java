/*
 * Holds one shared Gson instance; a Gson instance can be reused across threads.
 */
package com.pelvetro.shippers.model.callback;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例
 */
public class GsonObjHelper {

	public static Gson gson = new Gson();
}
