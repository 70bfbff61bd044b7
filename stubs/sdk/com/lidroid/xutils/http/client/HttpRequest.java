/*
 * Stand-in for xUtils' com.lidroid.xutils.http.client.HttpRequest (the xUtils library is not
 * available): only its HttpMethod names are used.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only GET and POST; xUtils' HttpMethod also names PUT, DELETE, HEAD and others.
		 */
		GET, POST
	}
}
