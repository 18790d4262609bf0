/*
 * List adapter base over a list owned by the caller. The count and the items read the list live,
 * and item ids are positions.
 */
package com.solnelin.mlds.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 行视图由 inflate() 创建一次, 之后复用
 */
public abstract class ListAdapter extends BaseAdapter {

	protected Context context;
	protected List<?> list;

	public ListAdapter(Context context, List<?> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// inflate is called only when there is no row to recycle. A recycled row is returned as it
		// is, with no data bound.
		return convertView == null ? inflate() : convertView;
	}

	/** 创建一行的视图 */
	public abstract View inflate();
}
