/*
 * Fills navigation tiles from HomeShowBean objects instead of HomeItemBean. Because bind is
 * overridden, the base cover loading never runs, and the 0 default image is never read. The icon
 * and background drawables are looked up by name each time a tile is bound.
 */
package com.solnelin.mlds.business.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.home.bean.HomeShowBean;
import com.solnelin.mlds.business.main.R;

import java.util.List;

/**
 * 导航模块的图标: 图标和背景按 HomeShowBean 中的 drawable 名称显示
 */
public class HomeGridAdapter extends HomeItemAdapter {

	public HomeGridAdapter(Context context, List<?> list) {
		super(context, list, R.layout.home_item_grid, 0);
	}

	@Override
	protected void bind(Object item, View view) {
		// The list must hold HomeShowBean objects, or this cast throws.
		HomeShowBean bean = (HomeShowBean) item;
		ImageView icon = (ImageView) view.findViewById(R.id.home_item_image);
		icon.setImageResource(getDrawableId(bean.getModelImageNames()));
		icon.setBackgroundResource(getDrawableId(bean.getModelImageBgs()));
		((TextView) view.findViewById(R.id.home_item_name)).setText(bean.getTitle());
	}

	// 未知的导航 code 没有图标名称 (null), 显示为空
	private int getDrawableId(String name) {
		// getIdentifier also returns 0 when no drawable has that name, so a name with no matching
		// drawable shows nothing, just like null.
		return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
