package com.solnelin.mlds.business.home.bean;

/**
 * 推荐活动, type: 1 培训, 2 调研, 3 考试, 4 直播, 5 模拟考试
 */
public class HomeActBean extends HomeItemBean {
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
