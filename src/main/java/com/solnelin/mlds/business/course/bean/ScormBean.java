/*
 * One playable unit of a course, with its id, name, media file address and last playback position;
 * DetailVedioView plays file_url starting from last_position.
 */
package com.solnelin.mlds.business.course.bean;

import java.io.Serializable;

/**
 * 课程目录中的一个学习单元(视频)
 */
public class ScormBean implements Serializable {

	private String my_id;
	private String name;
	/**
	 * Passed to the player as the source to play.
	 */
	private String file_url;
	// 上次播放到的位置(毫秒)
	private int last_position;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFile_url() {
		return file_url;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public int getLast_position() {
		return last_position;
	}

	public void setLast_position(int last_position) {
		this.last_position = last_position;
	}
}
