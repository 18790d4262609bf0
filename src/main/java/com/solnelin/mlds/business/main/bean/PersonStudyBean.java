/*
 * Holds one My Study entry as three strings. The image is a name that PersonStudyAdapter resolves
 * to a drawable id.
 */
package com.solnelin.mlds.business.main.bean;

/**
 * 个人中心“我的学习”中的一项：标题、打开的类名、图标名
 */
public class PersonStudyBean {

	private String title;
	private String className;
	private String image;

	public PersonStudyBean(String title, String className, String image) {
		this.title = title;
		this.className = className;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public String getClassName() {
		return className;
	}

	public String getImage() {
		return image;
	}
}
