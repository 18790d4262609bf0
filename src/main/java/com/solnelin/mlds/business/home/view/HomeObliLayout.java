/*
 * Behaves exactly like HomeCourseLayout, as a distinct type for the required-course module.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;

import com.solnelin.mlds.business.home.controller.HomeCarchController;

/**
 * 我的必修: 必修课程, 显示和点击 (课程目录 → 课程详情) 同推荐课程
 */
public class HomeObliLayout extends HomeCourseLayout {

	public HomeObliLayout(Context context, HomeCarchController carchController, String titleName) {
		super(context, carchController, titleName);
	}
}
