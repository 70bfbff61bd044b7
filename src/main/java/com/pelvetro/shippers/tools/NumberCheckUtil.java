package com.pelvetro.shippers.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证输入框数字是否合理
 */
public class NumberCheckUtil {

	/**
	 * 
	 * *一般规则<br>
	 * * 正常正则规则
	 *
	 * @param textValue  输入框输入的值
	 * @param decimal    小数点后几位（未使用，固定最多2位）
	 * @return
	 */
	public static boolean checkCommonRule(String textValue, int decimal){
		boolean checkResult;
		Pattern pattern;
		Matcher matcher;
		
		// 情况1：不能单独为0，小数部分不能全为0
		// 情况2：首位不能为0（单独的0后接小数除外）
		// 情况3：整数部分最多3位，小数最多2位
		pattern =Pattern.compile("^(?!0$)([1-9][0-9]{0,2}|0)(\\.(?![0]{1,2}$)[0-9]{1,2})?$");
		matcher= pattern.matcher(textValue);
		// matches() requires the whole string to fit the pattern. A null textValue throws.
		checkResult = matcher.matches();
		
		return checkResult;
	}
}
