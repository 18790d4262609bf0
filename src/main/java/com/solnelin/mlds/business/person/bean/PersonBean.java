/*
 * Holds one person's learning summary: finished and unfinished counts for topics, paths, courses,
 * trainings, exams and live sessions, survey, document, question and community counts, plus
 * credit, course hours, points, fans, follows, level and department. Extending LitePal's
 * DataSupport lets the object be saved to and loaded from the local database, with its fields as
 * columns. The accessors are plain except the level and department getters, which return a string
 * resource in place of an empty stored value.
 */
package com.solnelin.mlds.business.person.bean;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import org.litepal.crud.DataSupport;

public class PersonBean  extends DataSupport {
	/**
	 * The int and double fields default to 0 and 0.0, so a count never set reads as zero rather
	 * than as missing.
	 */
	private int finished_topic_count;
	private int unfinished_topic_count;
	private int finished_survey_count;//调研数量
	private int survey_count;
	private int finished_path_count;//完成的学习路径数量
	private int unfinished_path_count;//未完成的学习路径数量
	/**
	 * Credit, hours and points are doubles because they may be fractional.
	 */
	private double credit;//学分
	private double course_hour;//课时
	private double integral;//积分
	/**
	 * Unlike the other counts, fans and follow_count are Strings, so they hold whatever text was
	 * set and stay null until set; their getters add no fallback.
	 */
	private String fans;//粉丝数量
	private String follow_count;//关注数量
	/**
	 * Read through getLevel, which substitutes a resource string when this is empty.
	 */
	private String level;//级别
	private int finished_course_count;//完成的课程数量
	private int unfinished_course_count;//未完成的课程数量
	private int going_train_count;//进行中的培训数量
	private int finished_train_count;//完成的培训数量
	private int finished_exam_count;//完成的考试
	private int unbegin_exam_count;//未开始的考试
	private int publish_doc_count;//发表的文档数量
	private int question_ask_count;//提出的问题数量
	private int answer_ask_count;//回答的问题数量
	private int public_community_count;//公开的社群数量
	private int class_community_count;//内训班级社群数量
	private int join_gensee_count;//参加的直播数量
	private int unjoin_gensee_count;//未参加的直播数量
	/**
	 * Read through getDepartMent, which substitutes a resource string when this is empty.
	 */
	private String departMent;//组织部门
	public int getFinished_topic_count() {
		return finished_topic_count;
	}

	public void setFinished_topic_count(int finished_topic_count) {
		this.finished_topic_count = finished_topic_count;
	}

	public int getUnfinished_topic_count() {
		return unfinished_topic_count;
	}

	public void setUnfinished_topic_count(int unfinished_topic_count) {
		this.unfinished_topic_count = unfinished_topic_count;
	}

	public int getFinished_survey_count() {
		return finished_survey_count;
	}

	public void setFinished_survey_count(int finished_survey_count) {
		this.finished_survey_count = finished_survey_count;
	}

	public int getSurvey_count() {
		return survey_count;
	}

	public void setSurvey_count(int survey_count) {
		this.survey_count = survey_count;
	}

	public int getFinished_path_count() {
		return finished_path_count;
	}

	public void setFinished_path_count(int finished_path_count) {
		this.finished_path_count = finished_path_count;
	}

	public String getFans() {
		return fans;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public String getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
	}

	public int getUnfinished_path_count() {
		return unfinished_path_count;
	}

	public void setUnfinished_path_count(int unfinished_path_count) {
		this.unfinished_path_count = unfinished_path_count;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public double getCourse_hour() {
		return course_hour;
	}

	public void setCourse_hour(double course_hour) {
		this.course_hour = course_hour;
	}

	public double getIntegral() {
		return integral;
	}

	public void setIntegral(double integral) {
		this.integral = integral;
	}

	/**
	 * The substitution happens only on read: setLevel stores exactly what it is given, so the
	 * field itself can stay empty while callers see the common_pause_no text.
	 */
	public String getLevel() {
		return StringUtils.isEmpty(level)? ResourceUtils.getString(R.string.common_pause_no):level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public int getFinished_course_count() {
		return finished_course_count;
	}

	public void setFinished_course_count(int finished_course_count) {
		this.finished_course_count = finished_course_count;
	}

	public int getUnfinished_course_count() {
		return unfinished_course_count;
	}

	public void setUnfinished_course_count(int unfinished_course_count) {
		this.unfinished_course_count = unfinished_course_count;
	}

	public int getGoing_train_count() {
		return going_train_count;
	}

	public void setGoing_train_count(int going_train_count) {
		this.going_train_count = going_train_count;
	}

	public int getFinished_train_count() {
		return finished_train_count;
	}

	public void setFinished_train_count(int finished_train_count) {
		this.finished_train_count = finished_train_count;
	}

	public int getFinished_exam_count() {
		return finished_exam_count;
	}

	public void setFinished_exam_count(int finished_exam_count) {
		this.finished_exam_count = finished_exam_count;
	}

	public int getUnbegin_exam_count() {
		return unbegin_exam_count;
	}

	public void setUnbegin_exam_count(int unbegin_exam_count) {
		this.unbegin_exam_count = unbegin_exam_count;
	}

	public int getPublish_doc_count() {
		return publish_doc_count;
	}

	public void setPublish_doc_count(int publish_doc_count) {
		this.publish_doc_count = publish_doc_count;
	}

	public int getQuestion_ask_count() {
		return question_ask_count;
	}

	public void setQuestion_ask_count(int question_ask_count) {
		this.question_ask_count = question_ask_count;
	}

	public int getAnswer_ask_count() {
		return answer_ask_count;
	}

	public void setAnswer_ask_count(int answer_ask_count) {
		this.answer_ask_count = answer_ask_count;
	}

	public int getPublic_community_count() {
		return public_community_count;
	}

	public void setPublic_community_count(int public_community_count) {
		this.public_community_count = public_community_count;
	}

	public int getClass_community_count() {
		return class_community_count;
	}

	public void setClass_community_count(int class_community_count) {
		this.class_community_count = class_community_count;
	}

	public int getJoin_gensee_count() {
		return join_gensee_count;
	}

	public void setJoin_gensee_count(int join_gensee_count) {
		this.join_gensee_count = join_gensee_count;
	}

	public int getUnjoin_gensee_count() {
		return unjoin_gensee_count;
	}

	public void setUnjoin_gensee_count(int unjoin_gensee_count) {
		this.unjoin_gensee_count = unjoin_gensee_count;
	}

	public String getDepartMent() {
		// Same pattern as getLevel, with commont_time_empty_hint as the fallback; the resource is
		// looked up again on each call.
		return StringUtils.isEmpty(departMent)?ResourceUtils.getString(R.string.commont_time_empty_hint):departMent;
	}

	public void setDepartMent(String departMent) {
		// No check here, so an empty department is stored as given and replaced only by the
		// getter.
		this.departMent = departMent;
	}
}
