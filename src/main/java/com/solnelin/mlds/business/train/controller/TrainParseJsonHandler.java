/*
 * Parses a training class detail reply into a TrainDetailBean with JsonUtils, role included.
 */
package com.solnelin.mlds.business.train.controller;

import com.solnelin.mlds.business.train.bean.TrainDetailBean;
import com.solnelin.mlds.common.utils.JsonUtils;

/**
 * 培训班详情的解析
 */
public class TrainParseJsonHandler {

	public static TrainDetailBean parseJson(String json) {
		return JsonUtils.parseToObjectBean(json, TrainDetailBean.class);
	}
}
