package com.solnelin.mlds.business.home.bean;

/** 推荐培训: 类型为 1 (培训) 的活动 */
public class HomeTrainBean extends HomeActBean {

	@Override
	public String getType() {
		return "1";
	}
}
