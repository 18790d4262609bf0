/*
 * Passes only the list layout and the course placeholder cover to HomeItemAdapter.
 */
package com.solnelin.mlds.business.home.adapter;

/** 课程(以及专题、必修): 列表 */
public class CourseListAdapter extends HomeItemAdapter {
	public CourseListAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, LIST, COURSE); }
}
