/*
 * List adapter that renders each row as a single text view: inflate supplies the row layout, and
 * getView takes the base class's view and sets its text from rowText, which subclasses override.
 */
package com.solnelin.mlds.business.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelin.mlds.business.course.bean.CourseBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.utils.InflaterUtils;

import java.util.List;

/**
 * 我的课程列表：每行一段文字（课程名称）
 */
public class MyCourseAdapter extends ListAdapter {

	public MyCourseAdapter(Context context, List<?> list, String fragTag) {
		super(context, list);
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, R.layout.person_list_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the root of the person_list_item layout to be a TextView.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(rowText(list.get(position)));
		return view;
	}

	/**
	 * By default the row text is the course name, so each list item must be a CourseBean or the
	 * cast throws ClassCastException.
	 */
	protected String rowText(Object bean) {
		return ((CourseBean) bean).getName();
	}
}
