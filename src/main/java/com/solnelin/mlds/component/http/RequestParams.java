/*
 * Builds request parameter maps that start with the session id of the last UserBean stored through
 * LitePal. sidParams appends alternating key and value arguments, and the two named builders send
 * the sid alone.
 */
package com.solnelin.mlds.component.http;

import com.solnelin.mlds.common.base.bean.UserBean;

import org.litepal.crud.DataSupport;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数: 都带当前登录用户的会话 sid
 */
public class RequestParams {

	/** 当前用户 sid 加上成对的 key, value */
	public static Map<String, Object> sidParams(Object... keyValues) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", DataSupport.findLast(UserBean.class).getSid());
		// Arguments must come in pairs with string keys: an odd count puts keyValues[i + 1] out of
		// range.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	/** 首页布局 */
	public static Map<String, Object> get_SYS_INDEXINFO() {
		return sidParams();
	}

	/** 个人中心统计信息 */
	public static Map<String, Object> get_USER_TOTALROWINFO() {
		return sidParams();
	}
}
