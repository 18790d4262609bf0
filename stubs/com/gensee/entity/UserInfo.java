// Stand-in for the Gensee live SDK, written for this project.
package com.gensee.entity;

/** A user in a live room. */
public class UserInfo {
	private long userId;
	private String name;

	public UserInfo(long userId, String name) {
		this.userId = userId;
		this.name = name;
	}

	public long getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}
}
