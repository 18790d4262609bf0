/*
 * Lists lecturers from GenseeTeacherBean items, each row showing a name, a description and a photo
 * loaded from the bean's head photo URL. getView takes a new row from the base class's getView and
 * stores its three views in a holder tag, or reuses the holder of a recycled row. It then rebinds
 * all three views for the position.
 */
package com.solnelin.mlds.business.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.live.bean.GenseeTeacherBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.base.controller.UserInfoController;
import com.solnelin.mlds.common.utils.InflaterUtils;

import java.util.List;

/***
 * 讲师列表
 * 
 ***/
public class GengseeTeacherAdapter extends ListAdapter {

	public GengseeTeacherAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = super.getView(position, convertView, parent);
			initView(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		displayData(position, viewHolder);
		return convertView;
	}

	private void displayData(int position, ViewHolder viewHolder) {
		viewHolder.lecturerName.setText(getBean(position).getName());
		viewHolder.content.setText(getBean(position).getDescription());
		// The photo load is requested on every bind, recycled rows included, so each row asks for
		// its own entry's URL.
		UserInfoController.loadingUserInfoUrl(viewHolder.lecturerLogo, getBean(position).getHead_photo());
	}

	/**
	 * Unlike the holders in the sibling adapters, this is an inner, non-static class, so each
	 * holder keeps a reference to its adapter.
	 */
	private class ViewHolder {
		public ImageView lecturerLogo;
		public TextView lecturerName;
		public TextView content;
	}

	private void initView(View convertView, ViewHolder viewHolder) {
		viewHolder.lecturerLogo = (ImageView) convertView.findViewById(R.id.teacher_iv_user_info_logo);

		viewHolder.lecturerName = (TextView) convertView.findViewById(R.id.teacher_tv_user_info_name2);

		viewHolder.content = (TextView) convertView.findViewById(R.id.teacher_content);
	}

	private GenseeTeacherBean getBean(int position) {
		// The cast is unchecked, so the list must hold only GenseeTeacherBean items.
		return (GenseeTeacherBean) list.get(position);
	}

	@Override
	public View inflate() {
		return InflaterUtils.inflater(context, R.layout.live_teacher_list_item);
	}

}
