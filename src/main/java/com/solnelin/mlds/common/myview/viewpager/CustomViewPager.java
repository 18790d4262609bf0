/*
 * A plain ViewPager subclass with the two-argument constructor used when inflating from XML.
 */
package com.solnelin.mlds.common.myview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 布局中使用的 ViewPager
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
