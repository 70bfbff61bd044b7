/*
 * Turns HTTP response headers into the name=value pairs that WriteCookie stores, one per matching
 * header.
 */
package com.pelvetro.shippers.tools.cookie;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @ClassName CookieTools
 * @Description 此类是工具类，转换cookie
 */
public class CookieTools implements CookieConstant {

	/**
	 * 请求头中的cookie转成ArrayList
	 * @param headers
	 * @return
	 */
	public synchronized static List<String> convertHeaderToList(Header[] headers) {
		List<String> r = new ArrayList<String>();
		if (null != headers && headers.length >= 1) {
			for (int i = 0; i < headers.length; i++) {
				// Keeps a header whose trimmed name is a case-sensitive prefix of Set-Cookie, and
				// only the text before the first semicolon, so "sid=ab; Path=/" gives "sid=ab".
				if (HTTP_HEAD_SET_COOKIE.startsWith(headers[i].getName().trim())) {
					r.add(headers[i].getValue().split(";")[0]);
				}
			}
		}
		return r;
	}

}
