/*
 * Loads the page titles from a string-array resource id and passes them to
 * BaseFragmentPagerAdapter; subclasses supply one fragment per title.
 */
package com.solnelin.mlds.common.base.view.tab;

import android.support.v4.app.FragmentManager;

import com.solnelin.mlds.common.base.adapter.BaseFragmentPagerAdapter;
import com.solnelin.mlds.common.utils.ResourceUtils;

/**
 * 标题取自字符串数组资源的页面适配器, 页面由子类 getItem 提供
 */
public abstract class SlidingTabStripPagerAdapter extends BaseFragmentPagerAdapter {

	public SlidingTabStripPagerAdapter(FragmentManager fm, int titlesArrayId) {
		super(fm, ResourceUtils.getStringArray(titlesArrayId));
	}
}
