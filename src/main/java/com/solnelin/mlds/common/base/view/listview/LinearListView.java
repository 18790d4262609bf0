/*
 * Lays out every row of a ListAdapter as a direct child, with no scrolling and no view recycling.
 * A DataSetObserver registered on the adapter calls fillItems on each change. fillItems removes
 * all rows and asks the adapter for new ones.
 */
package com.solnelin.mlds.common.base.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不滚动的列表: 适配器的每一行都作为子视图排列, 数据变化时重建
 */
public class LinearListView extends LinearLayout {

	private ListAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}

		@Override
		public void onInvalidated() {
			fillItems();
		}
	};

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The adapter must not be null. The old adapter is unregistered first so its changes stop
	 * rebuilding this view.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fillItems();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	private void fillItems() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is null, so the adapter has to create a new row view on every rebuild.
			final View item = adapter.getView(i, null, this);
			// This replaces any click listener the adapter set on the row root. The listener gets
			// a null AdapterView and the row id from the adapter.
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
					}
				}
			});
			addView(item);
		}
	}
}
