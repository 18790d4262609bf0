/*
 * Fills the My Study grid. Each row's view from person_study_item is used as a TextView whose text
 * is the item title and whose top compound drawable is the icon resolved from the item's image
 * name.
 */
package com.solnelin.mlds.business.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.bean.PersonStudyBean;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.utils.CPResourceUtil;
import com.solnelin.mlds.common.utils.InflaterUtils;

import java.util.List;

/**
 * 个人中心“我的学习”：图标在上、标题在下
 */
public class PersonStudyAdapter extends ListAdapter {

	public PersonStudyAdapter(Context context, List<PersonStudyBean> list) {
		super(context, list);
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, R.layout.person_study_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		PersonStudyBean bean = (PersonStudyBean) list.get(position);
		view.setText(bean.getTitle());
		// Zero for left, right and bottom means no drawable there, so only the top slot gets the
		// icon.
		view.setCompoundDrawablesWithIntrinsicBounds(0, CPResourceUtil.getDrawableId(bean.getImage()), 0, 0);
		return view;
	}
}
