/*
 * Passes only the two-column layout and the live placeholder cover to HomeItemAdapter.
 */
package com.solnelin.mlds.business.home.adapter;

/** 活动(以及培训): 两列 */
public class ActTwoAdapter extends HomeItemAdapter {
	public ActTwoAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, TWO, LIVE); }
}
