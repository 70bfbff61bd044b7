/*
 * Validates form input with precompiled regular expressions. The is* methods only return a
 * boolean; the check* methods also show a toast with the given message when the value fails.
 */
package com.pelvetro.shippers.tools;

import java.util.regex.Pattern;

import android.content.Context;

/**
 * 输入格式校验
 */
public class Utils {

	/** 手机号：1 开头的 11 位数字 */
	private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");

	/** 密码：6-20 位字母、数字或符号（可见 ASCII 字符，不含空格和中文） */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,20}$");

	/** 运输报价（元）：大于 0，整数部分最多 6 位，最多两位小数，例如 1500、1500.5、0.5 */
	private static final Pattern SHIPPING_CHARGE = Pattern
			.compile("^(?!0(\\.0{1,2})?$)([1-9][0-9]{0,5}|0)(\\.[0-9]{1,2})?$");

	/** 车辆尺寸（米）：大于 0，整数部分最多 2 位，最多两位小数，例如 9.6、2.35 */
	private static final Pattern SIZE = Pattern
			.compile("^(?!0(\\.0{1,2})?$)([1-9][0-9]?|0)(\\.[0-9]{1,2})?$");

	/** 姓名：2-20 个汉字、字母、间隔号“·”或空格 */
	private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z\\u00b7 ]{2,20}$");

	/** 座机：可带 0 开头的区号（3-4 位，可用“-”隔开），号码 7-8 位，可带“-”分机号 */
	private static final Pattern LANDLINE = Pattern
			.compile("^(0[0-9]{2,3}-?)?[1-9][0-9]{6,7}(-[0-9]{1,6})?$");

	/**
	 * Only digits may follow the leading 1, so spaces, dashes or a +86 prefix fail.
	 */
	public static boolean isPhone(String value) {
		return value != null && PHONE.matcher(value).matches();
	}

	/**
	 * Any visible ASCII character counts, so an all-digit "123456" passes.
	 */
	public static boolean isPassword(String value) {
		return value != null && PASSWORD.matcher(value).matches();
	}

	/**
	 * The lookahead rejects 0, 0.0 and 0.00, and "01" fails because a multi-digit integer part
	 * cannot start with 0. The value is not trimmed, so " 1500" fails.
	 */
	public static boolean isShippingCharge(String value) {
		return value != null && SHIPPING_CHARGE.matcher(value).matches();
	}

	/**
	 * 车长、车宽、车高为非必填项：空白表示未填写，视为合法；填写时须符合尺寸格式。
	 */
	public static boolean isSize(String value) {
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		// Trimmed before matching, so " 9.6 " passes, while "10.125" fails on its third decimal.
		return SIZE.matcher(value.trim()).matches();
	}

	/**
	 * 校验姓名，不合法时提示 msg 并返回 false
	 */
	public static boolean checkName(String value, String msg, Context context) {
		// Trimmed first, so surrounding spaces do not count toward the 2-20 length; a single
		// character fails.
		if (value == null || !NAME.matcher(value.trim()).matches()) {
			MyToast.shortToast(context, msg);
			return false;
		}
		return true;
	}

	/**
	 * 校验座机号码，不合法时提示 msg 并返回 false
	 */
	public static boolean checkLandline(String value, String msg, Context context) {
		// Both "010-12345678" and "075512345678-123" pass: the optional area code is followed by a
		// 7-8 digit number and an optional extension.
		if (value == null || !LANDLINE.matcher(value.trim()).matches()) {
			MyToast.shortToast(context, msg);
			return false;
		}
		return true;
	}
}
