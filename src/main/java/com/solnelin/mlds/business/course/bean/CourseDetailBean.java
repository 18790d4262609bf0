/*
 * Course detail that extends the course entry with enrollment, progress, exam, rating and the
 * ordered list of units. Status flags are stored as strings, except apply_status and
 * completed_rate, which are ints. CourseDetailActivity reads these fields to build its header line
 * and its catalogue.
 */
package com.solnelin.mlds.business.course.bean;

import java.util.List;

/**
 * 课程详情 (course/getScormDir 的应答)
 */
public class CourseDetailBean extends CourseBean {

	/**
	 * Sent as the course_id parameter of the saveProgress and discuss requests.
	 */
	private String course_id;
	private String description;
	private String cover_url;
	private String register_id;
	/**
	 * DetailDirView allows playback only when this value equals 4.
	 */
	private int apply_status; // 4为学习中
	/**
	 * Replaces %s in the rate string; for example, 40 puts 40 into that text before the exam
	 * status is appended.
	 */
	private int completed_rate; // 完成百分比
	/**
	 * A null or empty exam id makes the detail screen show the no-exam text instead of a pass or
	 * fail status.
	 */
	private String exam_id;
	/**
	 * Compared with "1" through equals, so a null value counts as not passed.
	 */
	private String exam_status; // 1为考试通过
	private String can_abandon; // 1为可退课
	private String is_favourited; // 1为已收藏
	private String is_scored; // 0为未评分, 否则为课程评分
	private String teacher_score;
	/**
	 * A null list makes DetailDirView show no rows. The list order matters, because the next unit
	 * to play is the one after the current unit's index.
	 */
	private List<ScormBean> scorm_list; // 目录

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCover_url() {
		return cover_url;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

	public String getRegister_id() {
		return register_id;
	}

	public void setRegister_id(String register_id) {
		this.register_id = register_id;
	}

	public int getApply_status() {
		return apply_status;
	}

	public void setApply_status(int apply_status) {
		this.apply_status = apply_status;
	}

	public int getCompleted_rate() {
		return completed_rate;
	}

	public void setCompleted_rate(int completed_rate) {
		this.completed_rate = completed_rate;
	}

	public String getExam_id() {
		return exam_id;
	}

	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}

	public String getExam_status() {
		return exam_status;
	}

	public void setExam_status(String exam_status) {
		this.exam_status = exam_status;
	}

	public String getCan_abandon() {
		return can_abandon;
	}

	public void setCan_abandon(String can_abandon) {
		this.can_abandon = can_abandon;
	}

	public String getIs_favourited() {
		return is_favourited;
	}

	public void setIs_favourited(String is_favourited) {
		this.is_favourited = is_favourited;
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

	public List<ScormBean> getScorm_list() {
		return scorm_list;
	}

	public void setScorm_list(List<ScormBean> scorm_list) {
		this.scorm_list = scorm_list;
	}
}
