/*
 * Puts a LinearListView inside a horizontal scroll view so adapter rows sit side by side and
 * scroll. LinearLayout's default horizontal orientation gives the single row. The adapter and
 * click methods only pass calls to the inner list.
 */
package com.solnelin.mlds.common.myview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

import com.solnelin.mlds.common.base.view.listview.LinearListView;

/**
 * 横向滚动的列表: 适配器各行横向排列
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearListView listView;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		listView = new LinearListView(context, null);
		addView(listView);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
