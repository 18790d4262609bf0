/*
 * Values are set only by the four-argument constructor; there are no setters. The empty
 * constructor leaves all four fields null. HomeGridAdapter turns the two image names into drawable
 * ids when a tile is bound.
 */
package com.solnelin.mlds.business.home.bean;

import org.litepal.crud.DataSupport;

/**
 * 导航模块的一个图标: 标题, 图标和背景的 drawable 名称, 打开的界面类名. 缓存在数据库中
 */
public class HomeShowBean extends DataSupport {
	private String title;
	private String modelImageNames;
	private String modelImageBgs;
	private String modelClassNames;

	public HomeShowBean() {
	}

	public HomeShowBean(String title, String modelImageNames, String modelImageBgs, String modelClassNames) {
		this.title = title;
		this.modelImageNames = modelImageNames;
		this.modelImageBgs = modelImageBgs;
		this.modelClassNames = modelClassNames;
	}

	public String getTitle() {
		return title;
	}

	public String getModelImageNames() {
		return modelImageNames;
	}

	public String getModelImageBgs() {
		return modelImageBgs;
	}

	public String getModelClassNames() {
		return modelClassNames;
	}
}
