/*
 * Inherits HomeCourseLayout's display and replaces only the click handling. The tapped topic's url
 * and name go into an HTMLParamsBean for BaseHTMLActivity.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.solnelin.mlds.business.home.bean.HomeTopicBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.common.base.activity.BaseHTMLActivity;
import com.solnelin.mlds.common.base.bean.HTMLParamsBean;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 * 推荐专题: 显示同推荐课程, 点击在网页中打开专题
 */
public class HomeTopicLayout extends HomeCourseLayout {

	public HomeTopicLayout(Context context, HomeCarchController carchController, String titleName) {
		super(context, carchController, titleName);
	}

	@Override
	public void setItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		// position is already an index into dataLists, because createPage adds the page's start
		// offset. dataLists must hold HomeTopicBean objects, or this cast fails.
		HomeTopicBean bean = (HomeTopicBean) dataLists.get(position);
		ActivityUtils.startActivity(mContext, BaseHTMLActivity.class, new HTMLParamsBean(bean.getUrl(), bean.getName()));
	}
}
