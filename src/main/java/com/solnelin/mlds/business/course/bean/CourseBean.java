/*
 * Serializable course entry holding its id, name and release status as plain strings, each with a
 * getter and setter.
 */
package com.solnelin.mlds.business.course.bean;

import java.io.Serializable;

/**
 * 收藏的课程列表中的一门课程
 */
public class CourseBean implements Serializable {

	private String my_id;
	private String name;
	private String release_status;// 3为下架

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelease_status() {
		return release_status;
	}

	public void setRelease_status(String release_status) {
		this.release_status = release_status;
	}
}
