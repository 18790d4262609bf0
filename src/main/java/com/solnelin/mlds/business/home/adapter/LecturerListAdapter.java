/*
 * Passes context and list to HomeItemAdapter, fixed to LIST and TEACHER.
 */
package com.solnelin.mlds.business.home.adapter;

/** 讲师: 列表 */
public class LecturerListAdapter extends HomeItemAdapter {
	public LecturerListAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, LIST, TEACHER); }
}
