/*
 * List layout for knowledge items, which use the course placeholder cover.
 */
package com.solnelin.mlds.business.home.adapter;

/** 知识: 列表 */
public class DocListAdapter extends HomeItemAdapter {
	public DocListAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, LIST, COURSE); }
}
