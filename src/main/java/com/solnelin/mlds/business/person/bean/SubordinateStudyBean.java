/*
 * Carries one business-type row of a subordinate's study statistics, with every value kept as a
 * String. Each getter swaps an empty value for a display default: an empty string for the type,
 * "0" for both counts and the score, and "--/--" for the time. The setters store values unchanged,
 * so the defaults are applied on every read, never written back.
 */
package com.solnelin.mlds.business.person.bean;

import com.solnelin.mlds.common.utils.StringUtils;

import java.io.Serializable;

public class SubordinateStudyBean implements Serializable {

	private String business_type;
	private String unfinished_count;
	private String user_score;
	private String time;
	private String finished_count;

	public String getBusiness_type() {
		return StringUtils.isEmpty(business_type) ? "" : business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getUnfinished_count() {
		return StringUtils.isEmpty(unfinished_count) ? "0" : unfinished_count;
	}

	public void setUnfinished_count(String unfinished_count) {
		this.unfinished_count = unfinished_count;
	}

	public String getUser_score() {
		return StringUtils.isEmpty(user_score) ? "0" : user_score;
	}

	public void setUser_score(String user_score) {
		this.user_score = user_score;
	}

	public String getTime() {
		return StringUtils.isEmpty(time) ? "--/--" : time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFinished_count() {
		return StringUtils.isEmpty(finished_count) ? "0" : finished_count;
	}

	public void setFinished_count(String finished_count) {
		this.finished_count = finished_count;
	}
}
