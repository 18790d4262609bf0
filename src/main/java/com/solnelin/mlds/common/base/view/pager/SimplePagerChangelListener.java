/*
 * Gives empty bodies for all three page change methods, so subclasses such as CarchPagerListener
 * override only the ones they need.
 */
package com.solnelin.mlds.common.base.view.pager;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听的空实现, 子类只覆写需要的方法
 */
public class SimplePagerChangelListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
