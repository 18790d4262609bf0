/*
 * Describes one live session as parsed from the list and detail responses. It is Serializable
 * because it travels to the player screen as the "bean" intent extra, and that also needs its
 * teacher list to serialize.
 */
package com.solnelin.mlds.business.live.bean;

import java.io.Serializable;
import java.util.List;

/*** 直播（列表项与详情） ***/
public class LiveBean implements Serializable {
	/**
	 * Id sent in the detail request when the list item is tapped.
	 */
	private String my_id;
	private String name;
	private String description;
	private String cover;
	private String start_time;
	// 0 未开始，1 已结束，其他 直播中
	private String status;
	// 0 无回顾，2 有回顾
	private String record_status;
	// 1 需报名，0 已报名
	private String audit_flag;
	private String applied_count;
	/**
	 * Shown as signed up when equal to "1", and as not signed up for anything else.
	 */
	private String isJoin;
	/**
	 * Guests whose names are matched against room presenters to fill in description and photo.
	 * This may be null.
	 */
	private List<TeacherBean> teacher_list;

	public String getMy_id() { return my_id; }
	public void setMy_id(String my_id) { this.my_id = my_id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public String getStart_time() { return start_time; }
	public void setStart_time(String start_time) { this.start_time = start_time; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getRecord_status() { return record_status; }
	public void setRecord_status(String record_status) { this.record_status = record_status; }
	public String getAudit_flag() { return audit_flag; }
	public void setAudit_flag(String audit_flag) { this.audit_flag = audit_flag; }
	public String getApplied_count() { return applied_count; }
	public void setApplied_count(String applied_count) { this.applied_count = applied_count; }
	public String getIsJoin() { return isJoin; }
	public void setIsJoin(String isJoin) { this.isJoin = isJoin; }
	public List<TeacherBean> getTeacher_list() { return teacher_list; }
	public void setTeacher_list(List<TeacherBean> teacher_list) { this.teacher_list = teacher_list; }
}
