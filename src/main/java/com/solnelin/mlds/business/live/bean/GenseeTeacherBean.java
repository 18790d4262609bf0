/*
 * Holds one presenter row for the live room list: display name, description and head photo, built
 * by matching a room user against the session's guests.
 */
package com.solnelin.mlds.business.live.bean;

/*** 直播间中的讲师 ***/
public class GenseeTeacherBean {
	private String name;
	private String description;
	private String head_photo;

	public GenseeTeacherBean(String name, String description, String head_photo) {
		this.name = name;
		this.description = description;
		this.head_photo = head_photo;
	}

	public String getName() { return name; }
	public String getDescription() { return description; }
	public String getHead_photo() { return head_photo; }
}
