/*
 * Builds parameter maps for two training requests: each starts from RequestParams.sidParams, so it
 * carries the current sid, then adds its own keys.
 */
package com.solnelin.mlds.component.http;

import java.util.Map;

/**
 * 培训、直播相关请求参数
 */
public class TrianRequestParams {

	/** 扫码签到 */
	public static Map<String, Object> active_sign(String classCourseId, String classId) {
		Map<String, Object> params = RequestParams.sidParams();
		params.put("classCourseId", classCourseId);
		params.put("classId", classId);
		return params;
	}

	/** 直播详情 */
	public static Map<String, Object> liveDetail(String genseeId) {
		Map<String, Object> params = RequestParams.sidParams();
		params.put("gensee_id", genseeId);
		return params;
	}
}
