/*
 * Training class detail that adds the current user's role to the shared detail fields.
 */
package com.solnelin.mlds.business.train.bean;

import com.solnelin.mlds.business.course.bean.InfoDetailBean;

/**
 * 培训班详情
 */
public class TrainDetailBean extends InfoDetailBean {

	private String role; // 当前用户在班中的身份, 0或空为不是成员

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
