/*
 * Each module is this LinearLayout holding one ModelPager, which is a title row above a ViewPager
 * of pages. setView resets three modelBean defaults, lets the subclass's setModelOther adjust
 * them, copies the list into dataLists and cuts it into pages. Each page inflates
 * modelBean.layout, finds its GridView and gets an adapter built by reflection from
 * modelBean.adapterClass. Item clicks are turned back into dataLists indices before they reach
 * setItemClickListener. ViewsAdapter also serves BannerView, and WrapPager and FullGridView size
 * themselves to their content.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.RecommendMoreActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页各模块的基类: 标题栏 (图标、名称、换一批、更多) 和分页显示的条目. 子类在 setModelOther 中
 * 选择页面布局和适配器, 在 setItemClickListener 中处理点击 (position 为 dataLists 中的位置).
 */
public abstract class ModelBaseLayout extends LinearLayout {
	protected Context mContext;
	/**
	 * A shared, mutable setting. setView resets layout, columnsNumber and pageItemSize on each
	 * call. titleName, adapterClass, needIndicator and needTitleView keep whatever was set last.
	 */
	protected ModelBean modelBean = new ModelBean();
	/**
	 * Reused across calls: cleared and refilled by setView. Click positions index into it.
	 */
	protected List<Object> dataLists = new ArrayList<Object>();
	public ModelPager viewPager;

	public ModelBaseLayout(Context context) {
		super(context);
		mContext = context;
		viewPager = new ModelPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示 list. modelType 为展示方式: 1 横向滑动, 2 列表, 3 和 4 两列 (子类可另定)
	 */
	public void setView(List<?> list, int modelType) {
		modelBean.layout = R.layout.home_model_listview_layout;
		// For example, modelType 3 or 4 gives 2 columns, and 1 or 2 gives 1 column.
		modelBean.columnsNumber = modelType == 3 || modelType == 4 ? 2 : 1;
		modelBean.pageItemSize = 0;
		// Runs after the defaults so a subclass can override any of them, and before the list is
		// copied.
		setModelOther(modelType);
		dataLists.clear();
		dataLists.addAll(list);
		viewPager.title.setVisibility(modelBean.needTitleView ? VISIBLE : GONE);
		viewPager.name.setText(modelBean.titleName);
		// pageItemSize 为 0 时所有条目在同一页
		int size = modelBean.pageItemSize > 0 ? modelBean.pageItemSize : Math.max(1, dataLists.size());
		List<View> pages = new ArrayList<View>();
		for (int i = 0; i < dataLists.size(); i += size) {
			// Pages cover half-open ranges. For example, 7 items with a pageItemSize of 3 give
			// [0,3), [3,6) and [6,7). An empty list gives no pages.
			pages.add(createPage(i, Math.min(i + size, dataLists.size())));
		}
		// Replaces the pager's adapter and rebuilds the indicator dots on every setView.
		viewPager.setPages(pages, modelBean.needIndicator);
	}

	private View createPage(final int start, int end) {
		View page = View.inflate(mContext, modelBean.layout, null);
		GridView grid = (GridView) page.findViewById(R.id.home_model_grid);
		// Copied because a subList view would break when dataLists is cleared by the next setView.
		List<Object> items = new ArrayList<Object>(dataLists.subList(start, end));
		if (page instanceof HorizontalScrollView) {
			// 横向滑动: 所有条目排成一行
			grid.setNumColumns(items.size());
			// Width is item count times (column width plus spacing). For example, 4 items with 200
			// px columns and 10 px spacing give 840 px.
			grid.getLayoutParams().width = items.size()
					* (grid.getRequestedColumnWidth() + grid.getRequestedHorizontalSpacing());
		} else {
			grid.setNumColumns(modelBean.columnsNumber);
		}
		// getConstructor finds only a public (Context, List) constructor, and every adapter here
		// declares one. Any reflective failure surfaces as an IllegalStateException that carries
		// the cause.
		try {
			grid.setAdapter((ListAdapter) modelBean.adapterClass.getConstructor(Context.class, List.class)
					.newInstance(mContext, items));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Converts a page-local position to a dataLists index. For example, on a page
				// starting at 3, tapping position 1 gives 4.
				setItemClickListener(parent, view, start + position, id);
			}
		});
		return page;
	}

	/**
	 * Updates both the stored title and the visible text, so a later setView keeps the new name.
	 */
	public void updateTitleName(String titleName) {
		modelBean.titleName = titleName;
		viewPager.name.setText(titleName);
	}

	/**
	 * "更多" 打开 className 的界面, 标题为 titleName, type 作为 RecommendMoreActivity.TAGNAME 传入.
	 * RecommendMoreActivity 只列出专题、课程和知识, 其他类型不显示 "更多".
	 */
	public void setMoreClassName(final String className, final String titleName, final String type) {
		// True when the target is not RecommendMoreActivity, or when type matches one of the three
		// tag strings that activity lists.
		boolean listed = !className.equals(RecommendMoreActivity.class.getName())
				|| Arrays.asList(ResourceUtils.getString(R.string.topic_fragment_tag_recommend),
						ResourceUtils.getString(R.string.course_fragment_tag_all_recommend),
						ResourceUtils.getString(R.string.doc_fragment_tag_all_hot)).contains(type);
		viewPager.more.setVisibility(listed ? VISIBLE : GONE);
		// The listener is attached even when the view is hidden, and it captures the three
		// arguments given here.
		viewPager.more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("titleShowName", titleName);
				bundle.putString(RecommendMoreActivity.TAGNAME, type);
				ActivityUtils.startActivityByClassName(mContext, className, bundle);
			}
		});
	}

	/** 设置 modelBean: 页面布局、适配器、列数等 */
	protected abstract void setModelOther(int modelType);

	public abstract void setItemClickListener(AdapterView<?> parent, View view, int position, long id);

	/** 模块的显示设置 */
	public static class ModelBean {
		private String titleName;
		private int layout;
		private Class<?> adapterClass;
		private boolean needIndicator;
		/**
		 * 0 or less places every item on one page.
		 */
		private int pageItemSize;
		/**
		 * Starts true and is not reset by setView.
		 */
		private boolean needTitleView = true;
		private int columnsNumber;

		public void setTitleName(String titleName) {
			this.titleName = titleName;
		}

		public void setLayout(int layout) {
			this.layout = layout;
		}

		public void setAdapterClass(Class<?> adapterClass) {
			this.adapterClass = adapterClass;
		}

		public void setNeedIndicator(boolean needIndicator) {
			this.needIndicator = needIndicator;
		}

		public void setPageItemSize(int pageItemSize) {
			this.pageItemSize = pageItemSize;
		}

		public void setNeedTitleView(boolean needTitleView) {
			this.needTitleView = needTitleView;
		}

		public void setColumnsNumber(int columnsNumber) {
			this.columnsNumber = columnsNumber;
		}
	}

	/** 标题栏、分页和页码指示 */
	public class ModelPager extends LinearLayout implements ViewPager.OnPageChangeListener {
		private View title;
		private ImageView icon;
		private TextView name;
		private TextView change;
		private TextView more;
		private ViewPager pager;
		private LinearLayout indicator;

		ModelPager(Context context) {
			super(context);
			setOrientation(VERTICAL);
			// Inflates into this layout, so the base layout's views become its children before the
			// lookups below.
			inflate(context, R.layout.home_model_base, this);
			title = findViewById(R.id.home_model_title);
			icon = (ImageView) findViewById(R.id.home_model_icon);
			name = (TextView) findViewById(R.id.home_model_name);
			change = (TextView) findViewById(R.id.home_model_change);
			more = (TextView) findViewById(R.id.home_model_more);
			pager = (ViewPager) findViewById(R.id.home_model_pager);
			indicator = (LinearLayout) findViewById(R.id.home_model_indicator);
			// Listens to its own pager so the dots follow page changes.
			pager.addOnPageChangeListener(this);
		}

		public void updateIcon(int resId) {
			icon.setImageResource(resId);
		}

		/**
		 * Exposes the change-batch view so subclasses can attach behaviour. Nothing here wires it.
		 */
		public TextView getTv_change() {
			return change;
		}

		void setPages(List<View> pages, boolean needIndicator) {
			pager.setAdapter(new ViewsAdapter(pages));
			indicator.removeAllViews();
			// Dots are added only when needIndicator is set and there is more than one page, with
			// one dot per page. Otherwise the indicator stays empty.
			for (int i = 0; needIndicator && pages.size() > 1 && i < pages.size(); i++) {
				ImageView dot = new ImageView(getContext());
				dot.setPadding(6, 6, 6, 6);
				indicator.addView(dot);
			}
			// Marks the first dot as current for the freshly set pages.
			onPageSelected(0);
		}

		@Override
		public void onPageSelected(int position) {
			// With no dots this does nothing. A position with no matching dot leaves every dot
			// off.
			for (int i = 0; i < indicator.getChildCount(); i++) {
				((ImageView) indicator.getChildAt(i)).setImageResource(
						i == position ? R.drawable.home_dot_on : R.drawable.home_dot_off);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** 显示一组固定视图的 PagerAdapter */
	public static class ViewsAdapter extends PagerAdapter {
		/**
		 * Keeps the given list itself. Pages are the views in it, in order.
		 */
		private List<? extends View> views;

		public ViewsAdapter(List<? extends View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so identity comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A page view is added when the pager creates it and removed in destroyItem. The same
			// object is reused if that page returns.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/** 高度取当前页面的高度 (放在滚动的首页中) */
	public static class WrapPager extends ViewPager {
		public WrapPager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 创建当前的页面
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Children are measured with an unspecified height to get their natural size. The
				// tallest of the pages currently attached wins.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			// Measures again with the tallest height as exact. For example, children of 300 and
			// 420 px give a 420 px pager.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	/** 显示全部行的 GridView (本身不滚动) */
	public static class FullGridView extends GridView {
		public FullGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec.
			// With AT_MOST this lets GridView measure all its rows.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}
}
