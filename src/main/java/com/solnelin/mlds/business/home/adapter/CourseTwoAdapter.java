/*
 * Passes only the two-column layout and the course placeholder cover to HomeItemAdapter.
 */
package com.solnelin.mlds.business.home.adapter;

/** 课程(以及专题、必修): 两列 */
public class CourseTwoAdapter extends HomeItemAdapter {
	public CourseTwoAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, TWO, COURSE); }
}
