package com.solnelin.mlds.business.course.bean;

/**
 * 课程目录：课程详情界面显示的课程（可序列化，随 Intent 传递）
 */
public class ScormCategoryBean extends CourseDetailBean {

	private String client_type;// 2为Android
	private String is_favourited;// 1为已收藏
	private String can_abandon;// 1为可放弃
	private String is_scored;// 课程评分
	private String teacher_score;// 讲师评分

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public String getIs_favourited() {
		return is_favourited;
	}

	public void setIs_favourited(String is_favourited) {
		this.is_favourited = is_favourited;
	}

	public String getCan_abandon() {
		return can_abandon;
	}

	public void setCan_abandon(String can_abandon) {
		this.can_abandon = can_abandon;
	}

	public String getIs_scored() {
		return is_scored;
	}

	public void setIs_scored(String is_scored) {
		this.is_scored = is_scored;
	}

	public String getTeacher_score() {
		return teacher_score;
	}

	public void setTeacher_score(String teacher_score) {
		this.teacher_score = teacher_score;
	}
}
