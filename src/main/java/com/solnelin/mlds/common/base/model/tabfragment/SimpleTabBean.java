/*
 * Holds a package name and three array resource ids, fixed at construction.
 * SimpleFragmentPagerAdapter reads them to build titles, fragments and tags.
 */
package com.solnelin.mlds.common.base.model.tabfragment;

/**
 * 标签页描述: 三个数组资源(标题、Fragment类名、Fragment标记), 类名相对于 packageName
 */
public class SimpleTabBean {

	/**
	 * Joined with a dot before each class name from the class array.
	 */
	private String packageName;
	private int tabsId;
	private int classId;
	private int tagId;

	public SimpleTabBean(String packageName, int tabsId, int classId, int tagId) {
		this.packageName = packageName;
		this.tabsId = tabsId;
		this.classId = classId;
		this.tagId = tagId;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getTabsId() {
		return tabsId;
	}

	public int getClassId() {
		return classId;
	}

	public int getTagId() {
		return tagId;
	}
}
