/*
 * Draws a scrollable row of text tabs for a ViewPager, one per page, each as wide as its title. A
 * PageListener added to the pager keeps the scroll position, the underline and the tab colours in
 * step with swiping. It then passes each event on to the optional delegate. onDraw reads
 * currentPosition and currentOffset, which are set only by the listener and setViewPager.
 */
package com.solnelin.mlds.common.base.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.DisplayUtils;

/**
 * ViewPager 的标签条: 标签宽度随文字, 当前页标签下画指示线, 点击标签切换页面
 */
public class IndicatorWrapPagerSlider extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegate;
	/**
	 * currentPosition is the page at the left of the current scroll, and currentOffset is the
	 * fraction, from 0 to 1, scrolled toward the next page.
	 */
	private int currentPosition;
	private float currentOffset;
	private Paint indicatorPaint = new Paint();
	private int indicatorHeight;

	public IndicatorWrapPagerSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport plus a weight of 1 on each tab spreads a short row of tabs across the full
		// width. Without setWillNotDraw(false), onDraw would not run and no underline would
		// appear.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(getResources().getColor(R.color.core2_tab_selected));
		indicatorHeight = DisplayUtils.dip2px(context, 2);
	}

	/**
	 * Call this only after the pager has its adapter. Each call adds another PageListener to the
	 * pager and keeps the earlier ones.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new PageListener());
		PagerAdapter adapter = pager.getAdapter();
		tabsContainer.removeAllViews();
		int padding = DisplayUtils.dip2px(getContext(), 12);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					IndicatorWrapPagerSlider.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		// Places the underline on the pager's current page before any scroll event arrives.
		currentPosition = pager.getCurrentItem();
		updateTabColors();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	/**
	 * The colours follow pager.getCurrentItem, not a position passed in.
	 */
	private void updateTabColors() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
					i == pager.getCurrentItem() ? R.color.core2_tab_selected : R.color.core2_tab_normal));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// Moves the underline part of the way toward the next tab. If the current tab spans 0 to
		// 100, the next spans 100 to 180 and the offset is 0.5, the underline spans 50 to 140.
		if (currentOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += (next.getLeft() - left) * currentOffset;
			right += (next.getRight() - right) * currentOffset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				// Centres the tab: a tab at left 300 with width 100, in a strip 400 wide, scrolls
				// the strip to 150.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
			invalidate();
			if (delegate != null) {
				delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			updateTabColors();
			if (delegate != null) {
				delegate.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegate != null) {
				delegate.onPageScrollStateChanged(state);
			}
		}
	}
}
