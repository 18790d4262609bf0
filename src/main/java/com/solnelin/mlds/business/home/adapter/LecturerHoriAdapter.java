/*
 * Passes context and list to HomeItemAdapter, fixed to HORI and TEACHER.
 */
package com.solnelin.mlds.business.home.adapter;

/** 讲师: 横向滑动 */
public class LecturerHoriAdapter extends HomeItemAdapter {
	public LecturerHoriAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, HORI, TEACHER); }
}
