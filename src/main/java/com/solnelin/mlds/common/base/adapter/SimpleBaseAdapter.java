/*
 * Adapter base that inflates getLayout rows and calls initEvent with the data at each position.
 * getView stores the current row in itemView first, so the TextView and ImageLoadRoundDefault
 * helpers find views in the row being bound. They are meant to be called during initEvent.
 */
package com.solnelin.mlds.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.common.base.controller.ImageController;

import java.util.List;

/**
 * 简单适配器: 行布局为 getLayout(), 每行绑定时调用 initEvent(该行数据);
 * initEvent 中用 TextView(id) 等取当前行的控件
 */
public abstract class SimpleBaseAdapter extends BaseAdapter {

	protected Context context;
	protected List<?> datas;
	private View itemView;

	public SimpleBaseAdapter(Context context, List<?> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false gives the row correct layout params without attaching it,
			// because the ListView attaches rows itself.
			convertView = LayoutInflater.from(context).inflate(getLayout(), parent, false);
		}
		// This must be set before initEvent, or the helpers would search the previous row.
		itemView = convertView;
		initEvent(getItem(position));
		return convertView;
	}

	public abstract int getLayout();

	public abstract void initEvent(Object data);

	protected TextView TextView(int id) {
		return (TextView) itemView.findViewById(id);
	}

	/** 加载圆形图片, 无图或失败时显示默认图 */
	protected void ImageLoadRoundDefault(int id, int defaultRes, String url) {
		ImageController.loadingCircleUrl((ImageView) itemView.findViewById(id), url, defaultRes);
	}
}
