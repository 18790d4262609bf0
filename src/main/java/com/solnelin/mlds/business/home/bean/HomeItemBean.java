/*
 * A getter and setter record persisted through LitePal's DataSupport. HomeCarchController reads
 * and replaces the stored rows one bean class at a time, so each subclass is cached as its own
 * kind of item.
 */
package com.solnelin.mlds.business.home.bean;

import org.litepal.crud.DataSupport;

/**
 * 首页条目的公共字段 (横幅、新闻、课程、专题、知识、培训、必修、讲师、活动), 缓存在数据库中
 */
public class HomeItemBean extends DataSupport {
	private String my_id;
	private String name;
	private String cover;
	private String description;
	/**
	 * HomeTopicLayout opens this address in a web page when a topic is tapped.
	 */
	private String url;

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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
