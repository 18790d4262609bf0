/*
 * Checks strings for blankness and matches whole strings against mobile and email formats; null
 * counts as blank and never matches.
 */
package com.solnelin.mlds.common.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtils {

	/**
	 * Eleven digits, a 1 then 3 to 9: 13812345678 matches, 12812345678 does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** null、空串或只有空白 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.toString().trim().length() == 0;
	}

	/** 11 位大陆手机号 */
	public static boolean isMobileExact(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
