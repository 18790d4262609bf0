/*
 * Builds a new mutable map holding only the callbackTag entry, which callers may add request
 * parameters to.
 */
package com.solnelin.mlds.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求回调参数
 */
public class MapParamsUtils {

	/** 回调时据 "callbackTag" 区分请求 */
	public static Map<String, Object> callbackTag(int tag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("callbackTag", tag);
		return map;
	}
}
