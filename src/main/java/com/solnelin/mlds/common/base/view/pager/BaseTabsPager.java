/*
 * Connects the ViewPager and tab strip found in baseView. The callback supplies the pager adapter,
 * and the strip makes one tab for each page title.
 */
package com.solnelin.mlds.common.base.view.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.view.tab.IndicatorWrapPagerSlider;

/**
 * 标签+页面: baseView 中的 ViewPager(R.id.pager) 使用回调给的适配器,
 * IndicatorWrapPagerSlider(R.id.tabs) 显示各页标题
 */
public class BaseTabsPager {

	private IndicatorWrapPagerSlider tabs;

	public BaseTabsPager(View baseView, TabsPagerCallBack callBack) {
		ViewPager pager = (ViewPager) baseView.findViewById(R.id.pager);
		tabs = (IndicatorWrapPagerSlider) baseView.findViewById(R.id.tabs);
		// The adapter must be set before setViewPager, which reads its count and titles.
		pager.setAdapter(callBack.setAdapter());
		tabs.setViewPager(pager);
	}

	/**
	 * The strip passes its own page events on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		tabs.setOnPageChangeListener(listener);
	}
}
