/*
 * Horizontal layout for knowledge items, which use the course placeholder cover.
 */
package com.solnelin.mlds.business.home.adapter;

/** 知识: 横向滑动 */
public class DocHoriAdapter extends HomeItemAdapter {
	public DocHoriAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, HORI, COURSE); }
}
