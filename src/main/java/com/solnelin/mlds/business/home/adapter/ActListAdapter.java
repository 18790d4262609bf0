/*
 * Passes only the list layout and the live placeholder cover to HomeItemAdapter.
 */
package com.solnelin.mlds.business.home.adapter;

/** 活动(以及培训): 列表 */
public class ActListAdapter extends HomeItemAdapter {
	public ActListAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, LIST, LIVE); }
}
