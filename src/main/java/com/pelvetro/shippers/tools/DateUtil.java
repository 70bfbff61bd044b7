/*
 * Formats dates through a new SimpleDateFormat on each call, so no formatter is ever shared
 * between threads.
 */
package com.pelvetro.shippers.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

	/** 按 pattern（SimpleDateFormat 格式，如 "yyyy-MM-dd"）格式化 date */
	public static String date2String(Date date, String pattern) {
		// Uses the device's default time zone; a malformed pattern throws
		// IllegalArgumentException.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 当前时间，格式 "yyyy-MM-dd HH:mm:ss"（列表的最近更新时间） */
	public static String dateFormat() {
		return date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
	}
}
