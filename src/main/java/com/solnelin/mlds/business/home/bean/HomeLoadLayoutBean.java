/*
 * Holds the two lists of the layout reply. Both start as empty lists, so a new instance returns
 * null only after a setter stores null.
 */
package com.solnelin.mlds.business.home.bean;

import java.util.ArrayList;
import java.util.List;

/** sys/loadIndexLayout 的返回: 横幅和按顺序排列的首页模块 */
public class HomeLoadLayoutBean {
	private List<BannerBean> banner_list = new ArrayList<BannerBean>();
	private List<HomeRegionBean> region_list = new ArrayList<HomeRegionBean>();

	public List<BannerBean> getBanner_list() {
		return banner_list;
	}

	public void setBanner_list(List<BannerBean> banner_list) {
		this.banner_list = banner_list;
	}

	public List<HomeRegionBean> getRegion_list() {
		return region_list;
	}

	public void setRegion_list(List<HomeRegionBean> region_list) {
		this.region_list = region_list;
	}
}
