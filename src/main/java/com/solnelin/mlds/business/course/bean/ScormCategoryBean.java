/*
 * Course detail with a client type added; it is the parsed reply of course/getScormDir.
 */
package com.solnelin.mlds.business.course.bean;

/**
 * 课程目录：课程详情界面显示的课程（可序列化，随 Intent 传递）
 */
public class ScormCategoryBean extends CourseDetailBean {

	private String client_type;// 2为Android

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}
}
