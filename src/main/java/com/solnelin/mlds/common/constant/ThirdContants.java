package com.solnelin.mlds.common.constant;

import com.solnelin.mlds.component.http.RequestTask;

/**
 * 第三方 (分享) 常量
 */
public class ThirdContants {

	/** 分享页地址: type 1 课程 */
	public static String getUrl(String type, String id) {
		return RequestTask.getUrl("share?type=" + type + "&id=" + id);
	}
}
