/*
 * Turns free text into a list of push tags.
 */
package com.pelvetro.shippers.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送标签
 */
public class PushUtils {

	/**
	 * 把文本按逗号（中英文）或空白拆成推送标签，去掉空项；例如用户手机号 "13000000000" 得到 ["13000000000"]。
	 * text 为 null 时返回空列表。
	 */
	public static List<String> getTagsList(String text) {
		List<String> tags = new ArrayList<String>();
		if (text == null) {
			return tags;
		}
		// A leading separator makes split return an empty first element, which the length check
		// drops. For example, ",a  b，c" gives [a, b, c].
		for (String tag : text.split("[,，\\s]+")) {
			if (tag.length() > 0) {
				tags.add(tag);
			}
		}
		return tags;
	}
}
