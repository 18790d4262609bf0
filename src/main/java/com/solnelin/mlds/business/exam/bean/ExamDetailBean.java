/*
 * Exam detail that adds an identity type string to the shared name, time and description fields.
 */
package com.solnelin.mlds.business.exam.bean;

import com.solnelin.mlds.business.course.bean.InfoDetailBean;

/**
 * 考试详情
 */
public class ExamDetailBean extends InfoDetailBean {

	private String identity_type; // 0为考生

	public String getIdentity_type() {
		return identity_type;
	}

	public void setIdentity_type(String identity_type) {
		this.identity_type = identity_type;
	}
}
