/*
 * Pager adapter base whose page count and page titles both come from the titles array. Subclasses
 * supply the fragments, and the array needs one title per page.
 */
package com.solnelin.mlds.common.base.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 带标题的 Fragment 页面适配器, 页数为标题数
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	protected String[] titles;

	public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
