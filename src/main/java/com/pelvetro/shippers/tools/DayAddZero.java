package com.pelvetro.shippers.tools;

/**
 * 日期选择器的月、日补零成两位
 */
public class DayAddZero {

	/** month 为从 0 开始的月份（DatePicker / Calendar），返回加 1 并补零的两位月份，例如 0 → "01"，11 → "12" */
	public static String MonthAdd(int month) {
		return DayAdd(month + 1);
	}

	/** 一位数的日补零，例如 5 → "05"，15 → "15" */
	public static String DayAdd(int day) {
		// Only values below 10 get a leading zero.
		return day < 10 ? "0" + day : String.valueOf(day);
	}
}
