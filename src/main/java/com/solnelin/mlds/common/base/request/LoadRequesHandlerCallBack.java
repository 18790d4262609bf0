package com.solnelin.mlds.common.base.request;

import java.util.Map;

/**
 * BaseLoadRequestHandler 的回调: result 为应答文本, 请求失败或超时为 null
 */
public interface LoadRequesHandlerCallBack {

	void onSuccess(Map<String, Object> params, String result);
}
