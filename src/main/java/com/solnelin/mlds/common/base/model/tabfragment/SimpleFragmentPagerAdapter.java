/*
 * Builds pager fragments from three parallel string arrays named by a SimpleTabBean. Titles go to
 * the base adapter, class names are resolved against the bean's package, and each fragment gets
 * the tag at the same index.
 */
package com.solnelin.mlds.common.base.model.tabfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.base.adapter.BaseFragmentPagerAdapter;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.utils.ResourceUtils;

/**
 * 按 SimpleTabBean 创建各页 Fragment 并设置其标记
 */
public class SimpleFragmentPagerAdapter extends BaseFragmentPagerAdapter {

	private SimpleFragment[] fragments;

	public SimpleFragmentPagerAdapter(FragmentManager fm, SimpleTabBean bean) {
		super(fm, ResourceUtils.getStringArray(bean.getTabsId()));
		String[] classes = ResourceUtils.getStringArray(bean.getClassId());
		String[] tags = ResourceUtils.getStringArray(bean.getTagId());
		// The count follows the class array; the tag array must be at least as long.
		fragments = new SimpleFragment[classes.length];
		for (int i = 0; i < classes.length; i++) {
			// For example, package "a.b" with class "HomeFragment" instantiates a.b.HomeFragment,
			// which must extend SimpleFragment or the cast fails.
			fragments[i] = (SimpleFragment) Fragment.instantiate(ZXYApplication.getContext(), bean.getPackageName() + "." + classes[i]);
			fragments[i].setFragTag(tags[i]);
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	public SimpleFragment[] getFragments() {
		return fragments;
	}
}
