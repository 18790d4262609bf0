/*
 * A module descriptor persisted with LitePal. HomeCarchController saves whole lists of these
 * through replace. It detects layout changes by comparing content_code position by position. Name,
 * display mode and url are stored as plain strings and are not interpreted here.
 */
package com.solnelin.mlds.business.home.bean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 首页的一个模块: content_code 为模块类型, display_mode_code 为展示方式, url 为模块数据地址.
 * 缓存在数据库中 (nav_list 只在刷新时使用, 不缓存)
 */
public class HomeRegionBean extends DataSupport {
	private String region_name;
	/**
	 * judgeLayoutChange compares only this field, so a change in name, display mode or url alone
	 * counts as no layout change.
	 */
	private String content_code;
	private String display_mode_code;
	private String url;
	private List<HomeNavBean> nav_list;

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getContent_code() {
		return content_code;
	}

	public void setContent_code(String content_code) {
		this.content_code = content_code;
	}

	public String getDisplay_mode_code() {
		return display_mode_code;
	}

	public void setDisplay_mode_code(String display_mode_code) {
		this.display_mode_code = display_mode_code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<HomeNavBean> getNav_list() {
		return nav_list;
	}

	public void setNav_list(List<HomeNavBean> nav_list) {
		this.nav_list = nav_list;
	}
}
