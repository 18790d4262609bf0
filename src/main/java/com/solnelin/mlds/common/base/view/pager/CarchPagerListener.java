/*
 * On each page change, tells the fragment at that position to refresh from its cached data, so the
 * array order must match the page order.
 */
package com.solnelin.mlds.common.base.view.pager;

import com.solnelin.mlds.common.base.fragment.SimpleFragment;

/**
 * 切换到某页时让该页用缓存数据刷新
 */
public class CarchPagerListener extends SimplePagerChangelListener {

	private SimpleFragment[] fragments;

	public CarchPagerListener(SimpleFragment[] fragments) {
		this.fragments = fragments;
	}

	@Override
	public void onPageSelected(int position) {
		fragments[position].refreshCarchData();
	}
}
