/*
 * Behaves exactly like HomeActLayout, as a distinct type for the training module.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;

import com.solnelin.mlds.business.home.controller.HomeCarchController;

/**
 * 推荐培训: 培训即类型为 1 的活动, 显示和点击 (培训详情) 同推荐活动
 */
public class HomeTrainLayout extends HomeActLayout {

	public HomeTrainLayout(Context context, HomeCarchController carchController, String titleName) {
		super(context, carchController, titleName);
	}
}
