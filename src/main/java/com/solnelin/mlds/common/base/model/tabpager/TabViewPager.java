/*
 * Vertical layout with a 44dp tab bar above a ViewPager, built in the constructor from the
 * subclass's getTabFlags and getTabChildLayout. A tab click moves the pager, and each page change
 * marks only the matching tab selected. Pages are created lazily by reflection and cached in
 * tabViews. updateTabView clears one slot; the adapter reports cached views as unchanged and
 * others as gone, so only that page is rebuilt. The hooks run inside the super constructor, before
 * the subclass's own fields are initialised.
 */
package com.solnelin.mlds.common.base.model.tabpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnelin.mlds.common.base.view.pager.SimplePagerChangelListener;
import com.solnelin.mlds.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏+页面: 每页一个标签(布局 getTabChildLayout()), 点击切换页面;
 * 每页是 getTabFlags() 中类名对应的 View, 用 (Context) 构造, 首次显示时创建
 */
public abstract class TabViewPager extends LinearLayout {

	protected List<View> tabChildViews = new ArrayList<View>();
	protected ViewPager viewPager;
	private String[] tabFlags;
	private View[] tabViews;

	public TabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabFlags = getTabFlags();
		// One cache slot per flag, all null until a page is first shown.
		tabViews = new View[tabFlags.length];
		LinearLayout tabBar = new LinearLayout(context);
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 44)));
		for (int i = 0; i < tabFlags.length; i++) {
			// A final copy of the index so each click listener moves to its own page.
			final int index = i;
			View tab = LayoutInflater.from(context).inflate(getTabChildLayout(), tabBar, false);
			// The first tab starts selected to match the pager's initial page 0.
			tab.setSelected(i == 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			tabBar.addView(tab);
			tabChildViews.add(tab);
		}
		viewPager = new ViewPager(context);
		// Height 0 with weight 1 gives the pager all the space below the tab bar.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		viewPager.setAdapter(new TabPagerAdapter());
		viewPager.addOnPageChangeListener(new SimplePagerChangelListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabChildViews.size(); i++) {
					tabChildViews.get(i).setSelected(i == position);
				}
			}
		});
		// The subclass listener is added after the internal one, so the tabs are already updated
		// when it runs.
		ViewPager.OnPageChangeListener listener = getOnPageChangeListener();
		if (listener != null) {
			viewPager.addOnPageChangeListener(listener);
		}
	}

	/** 标签栏布局 */
	protected abstract int getTabChildLayout();

	/** 各页 View 的类全名 */
	protected abstract String[] getTabFlags();

	/** 子类的页面切换监听, 没有则返回 null */
	protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return null;
	}

	/** 第 index 页的视图, 没有则创建 */
	public View getTabView(int index) {
		if (tabViews[index] == null) {
			try {
				// Each class needs a public constructor taking only a Context; any failure is
				// rethrown unchecked with the class name as the message.
				tabViews[index] = (View) Class.forName(tabFlags[index]).getConstructor(Context.class)
						.newInstance(getContext());
			} catch (Exception e) {
				throw new IllegalStateException(tabFlags[index], e);
			}
		}
		return tabViews[index];
	}

	/** 重新创建第 index 页, 使其重新加载内容 */
	public void updateTabView(int index) {
		// Clearing the slot makes getItemPosition return POSITION_NONE for the old view, so the
		// pager removes it and instantiateItem creates a new one.
		tabViews[index] = null;
		viewPager.getAdapter().notifyDataSetChanged();
	}

	private class TabPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return tabFlags.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getTabView(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// A view still in the cache keeps its page; one cleared by updateTabView is recreated.
			for (View view : tabViews) {
				if (view == object) {
					return POSITION_UNCHANGED;
				}
			}
			return POSITION_NONE;
		}
	}
}
