/*
 * Passes context and list to HomeItemAdapter, fixed to TWO and TEACHER.
 */
package com.solnelin.mlds.business.home.adapter;

/** 讲师: 两列 */
public class LecturerTwoAdapter extends HomeItemAdapter {
	public LecturerTwoAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, TWO, TEACHER); }
}
