/*
 * A tab pager for the course detail screen, with a single tab, DetailDirView. Selecting a page
 * makes the activity's bottom bar visible, shows the exam view only on page 0, and recolours every
 * tab label from skin resources. It then refreshes the selected tab.
 */
package com.solnelin.mlds.business.course.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.base.model.tabpager.TabViewPager;
import com.solnelin.mlds.common.base.view.pager.SimplePagerChangelListener;
import com.solnelin.mlds.common.utils.CPResourceUtil;

/**
 * 
 * 详情,tabController
 * 
 */
public class DetailTabViewPager extends TabViewPager {

	private CourseDetailActivity activity;

	public DetailTabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof CourseDetailActivity) {
			activity = (CourseDetailActivity) context;
		}
	}

	@Override
	protected int getTabChildLayout() {
		return R.layout.course_view_detail_tab;
	}

	@Override
	protected String[] getTabFlags() {
		// There is one entry, so index 0 is always DetailDirView, which getDetailDirView() and
		// updateTabView(String) rely on.
		return new String[] {DetailDirView.class.getName() };
	}

	@Override
	protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return new SimplePagerChangelListener() {
			@Override
			public void onPageSelected(int index) {
				activity.getTabBottomView().setVisibility(View.VISIBLE);
				if(index==0){
					activity.getExamView().setVisibility(View.VISIBLE);
				}else{
					activity.getExamView().setVisibility(View.GONE);
				}
				int i = 0;
				// Every tab child is cast to TextView; the selected index gets the colour named
				// tab_menu_pre_color and the others get tab_menu_nor_color.
				for (View view : tabChildViews) {
					if (i == index) {
						((TextView) view).setTextColor(ZXYApplication.skinResources
								.getColorStateList(CPResourceUtil
										.getColorId("tab_menu_pre_color")));
					} else {
						((TextView) view).setTextColor(ZXYApplication.skinResources
								.getColorStateList(CPResourceUtil
										.getColorId("tab_menu_nor_color")));
					}
					++i;
				}
				updateTabView(index);
			}
		};
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	public void updateTabView(String classFullName) {
		// The class name is ignored and tab 0 is always refreshed, matching the single tab.
		updateTabView(0);
	}

	public DetailDirView getDetailDirView() {
		return (DetailDirView) getTabView(0);
	}

}
