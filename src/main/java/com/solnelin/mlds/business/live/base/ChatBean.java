/*
 * Holds one chat message as received from the player: sender id and name, text, and the send time
 * already formatted as a string for display.
 */
package com.solnelin.mlds.business.live.base;

/*** 直播聊天消息 ***/
public class ChatBean {
	private long senderId;
	private String senderName;
	private String text;
	private String time;

	public ChatBean(long senderId, String senderName, String text, String time) {
		this.senderId = senderId;
		this.senderName = senderName;
		this.text = text;
		this.time = time;
	}

	public long getSenderId() { return senderId; }
	public String getSenderName() { return senderName; }
	public String getText() { return text; }
	public String getTime() { return time; }
}
