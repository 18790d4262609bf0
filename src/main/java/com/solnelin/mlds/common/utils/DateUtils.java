/*
 * Parses a date with the first pattern in PATTERNS that fits and reformats it; input that no
 * pattern parses comes back unchanged.
 */
package com.solnelin.mlds.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字符串转换
 */
public class DateUtils {

	/**
	 * Longest pattern first, because parse ignores trailing text: trying yyyy-MM-dd first would
	 * accept a full timestamp and drop its time.
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	/** 把服务器返回的日期字符串转成 newPattern 格式, 无法解析时原样返回 */
	public static String dateStrToStr(String date, String newPattern) {
		for (String pattern : PATTERNS) {
			try {
				return new SimpleDateFormat(newPattern, Locale.CHINA)
						.format(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return date;
	}
}
