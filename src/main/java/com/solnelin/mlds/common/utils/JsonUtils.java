package com.solnelin.mlds.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 解析 (fastjson)
 */
public class JsonUtils {

	/** 取 json 对象中 key 的值 (对象/数组的值返回其 JSON 文本), 没有时为 null */
	public static String getKeyResult(String json, String key) {
		return JSON.parseObject(json).getString(key);
	}

	public static <T> T parseToObjectBean(String json, Class<T> cls) {
		return JSON.parseObject(json, cls);
	}

	/** 解析 JSON 数组; 传入整个应答对象时解析其 "result" 数组 */
	public static <T> List<T> parseToObjectList(String json, Class<T> cls) {
		if (json != null && json.trim().startsWith("{")) {
			json = getKeyResult(json, "result");
		}
		return JSON.parseArray(json, cls);
	}
}
