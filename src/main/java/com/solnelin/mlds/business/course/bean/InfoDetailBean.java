/*
 * Serializable fields shared by exam, survey and training details: an id, a name, start and end
 * times as strings, and a description, which InfoDetailActivity shows on screen.
 */
package com.solnelin.mlds.business.course.bean;

import java.io.Serializable;

/**
 * 考试、调查、培训详情共有的内容
 */
public class InfoDetailBean implements Serializable {

	private String my_id;
	private String name;
	/**
	 * Must be non-null when shown: InfoDetailActivity passes it to String.replace for %1, and it
	 * passes end_time the same way for %2.
	 */
	private String start_time;
	private String end_time;
	private String description;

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

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
