/*
 * Passes only the horizontal layout and the course placeholder cover to HomeItemAdapter.
 */
package com.solnelin.mlds.business.home.adapter;

/** 课程(以及专题、必修): 横向滑动 */
public class CourseHoriAdapter extends HomeItemAdapter {
	public CourseHoriAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, HORI, COURSE); }
}
