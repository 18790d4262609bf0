/*
 * Passes only the horizontal layout and the live placeholder cover to HomeItemAdapter.
 */
package com.solnelin.mlds.business.home.adapter;

/** 活动(以及培训): 横向滑动 */
public class ActHoriAdapter extends HomeItemAdapter {
	public ActHoriAdapter(android.content.Context c, java.util.List<?> l) { super(c, l, HORI, LIVE); }
}
