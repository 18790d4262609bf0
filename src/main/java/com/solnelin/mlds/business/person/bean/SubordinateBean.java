/*
 * In-memory data holder for one subordinate: name, job, start date, avatar and a list of
 * per-business study records. It does not extend DataSupport, so it is never saved locally by
 * LitePal. Fields not set stay null.
 */
package com.solnelin.mlds.business.person.bean;

import java.util.List;

/**
 * 我的下属：一个下属和他各业务的学习情况
 */
public class SubordinateBean {

	private String name;
	private String job_name;
	private String post_date;// 入职日期
	private String cover;// 头像
	private List<SubordinateStudyBean> business_list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getPost_date() {
		return post_date;
	}

	public void setPost_date(String post_date) {
		this.post_date = post_date;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<SubordinateStudyBean> getBusiness_list() {
		return business_list;
	}

	public void setBusiness_list(List<SubordinateStudyBean> business_list) {
		this.business_list = business_list;
	}
}
