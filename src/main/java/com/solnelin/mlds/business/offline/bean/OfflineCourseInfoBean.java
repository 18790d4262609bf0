/*
 * LitePal row for one downloaded chapter file; a course with several chapters has several rows
 * sharing one course_id. OfflineActivity groups rows by that id and deletes by file_path, removing
 * every row with that path.
 */
package com.solnelin.mlds.business.offline.bean;

import org.litepal.crud.DataSupport;

/**
 * 已下载到本地的课程章节
 */
public class OfflineCourseInfoBean extends DataSupport {

	private String course_id;
	private String name;// 课程名称
	private String sco_name;// 章节名称
	private String file_path;// 本地文件

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSco_name() {
		return sco_name;
	}

	public void setSco_name(String sco_name) {
		this.sco_name = sco_name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
}
