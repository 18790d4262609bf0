/*
 * Shared adapter for home item grids. The constructor fixes the row layout and placeholder cover
 * for the instance, and inflate builds rows from that layout. In getView, the base ListAdapter
 * supplies the row and bind then fills its cover, name and description. Subclasses pass one of the
 * layout and placeholder constants below, and HomeGridAdapter replaces bind to handle another bean
 * type.
 */
package com.solnelin.mlds.business.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.home.bean.HomeItemBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.controller.ImageController;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.utils.InflaterUtils;

import java.util.List;

/**
 * 首页模块的适配器基类: 每项显示封面、名称和简介. 子类只选择条目布局 (横向、列表、两列) 和默认封面
 */
public class HomeItemAdapter extends ListAdapter {
	protected static final int HORI = R.layout.home_item_hori;
	protected static final int LIST = R.layout.home_item_list;
	protected static final int TWO = R.layout.home_item_two;
	protected static final int COURSE = R.drawable.default_course;
	protected static final int LIVE = R.drawable.default_live;
	protected static final int TEACHER = R.drawable.default_teacher_woman;

	/**
	 * Fixed per instance. defaultImage is shown while the cover loads or when it cannot be loaded.
	 */
	private final int layout, defaultImage;

	public HomeItemAdapter(Context context, List<?> list, int layout, int defaultImage) {
		super(context, list);
		this.layout = layout;
		this.defaultImage = defaultImage;
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, layout);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Runs on every getView call, so whatever view the base returns is refilled for this
		// position.
		bind(list.get(position), view);
		return view;
	}

	protected void bind(Object item, View view) {
		// Any item that is not a HomeItemBean or one of its subclasses throws here.
		HomeItemBean bean = (HomeItemBean) item;
		ImageController.loadingCoverUrl((ImageView) view.findViewById(R.id.home_item_image), bean.getCover(),
				defaultImage);
		((TextView) view.findViewById(R.id.home_item_name)).setText(bean.getName());
		((TextView) view.findViewById(R.id.home_item_info)).setText(bean.getDescription());
	}
}
