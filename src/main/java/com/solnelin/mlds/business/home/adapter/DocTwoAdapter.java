/*
 * Two-column layout for knowledge items, which use the course placeholder cover.
 */
package com.solnelin.mlds.business.home.adapter;

/** 知识: 两列 */
public class DocTwoAdapter extends HomeItemAdapter {
	public DocTwoAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, TWO, COURSE); }
}
