/*
 * Lets BaseTabsPager ask the screen that owns it for the page adapter.
 */
package com.solnelin.mlds.common.base.view.pager;

import com.solnelin.mlds.common.base.adapter.BaseFragmentPagerAdapter;

/**
 * BaseTabsPager 向界面取页面适配器
 */
public interface TabsPagerCallBack {
	BaseFragmentPagerAdapter setAdapter();
}
