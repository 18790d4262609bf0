/*
 * Holds one guest of a live session as parsed from JSON. It is Serializable so that the enclosing
 * LiveBean can pass through an intent together with its teacher list.
 */
package com.solnelin.mlds.business.live.bean;

import java.io.Serializable;

/*** 直播嘉宾（讲师） ***/
public class TeacherBean implements Serializable {
	private String name;
	private String head_photo;
	private String description;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHead_photo() { return head_photo; }
	public void setHead_photo(String head_photo) { this.head_photo = head_photo; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
