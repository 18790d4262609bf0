/*
 * Serializable carrier for share content, so it can travel as an Intent extra. Each field has a
 * plain getter and setter, and none is checked or given a default.
 */
package com.solnelin.mlds.common.base.bean;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareBean implements Serializable {

	private String title;
	private String bd_text;
	private String id;
	private String bd_pic;
	/**
	 * resource is an int and reads 0 until it is set, while the String fields stay null.
	 */
	private int resource;
	private String shareType;
	private String typeName;
	private String url;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getBd_text() { return bd_text; }
	public void setBd_text(String bd_text) { this.bd_text = bd_text; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getBd_pic() { return bd_pic; }
	public void setBd_pic(String bd_pic) { this.bd_pic = bd_pic; }
	public int getResource() { return resource; }
	public void setResource(int resource) { this.resource = resource; }
	public String getShareType() { return shareType; }
	public void setShareType(String shareType) { this.shareType = shareType; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
