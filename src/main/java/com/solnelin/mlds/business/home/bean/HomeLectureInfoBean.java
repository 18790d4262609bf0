/*
 * Serializable so it can travel as an Intent extra to LecturerInfoActivity, which reads only the
 * name.
 */
package com.solnelin.mlds.business.home.bean;

import java.io.Serializable;

/** 讲师详情 */
public class HomeLectureInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
