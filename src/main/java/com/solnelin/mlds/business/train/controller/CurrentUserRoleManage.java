/*
 * Gates entry to a training class detail on the user's role. An empty role or "0" shows
 * train_not_member. Any other value opens TrainDetailActivity.
 */
package com.solnelin.mlds.business.train.controller;

import android.app.Activity;
import android.content.Intent;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.train.bean.TrainDetailBean;
import com.solnelin.mlds.business.train.view.TrainDetailActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

/**
 * 按当前用户在培训班中的身份进入详情
 */
public class CurrentUserRoleManage {

	public static void intoDetail(Activity activity, TrainDetailBean bean) {
		// 不是班中成员不能进入
		if (StringUtils.isEmpty(bean.getRole()) || bean.getRole().equals("0")) {
			ToastUtils.show(activity, R.string.train_not_member);
		} else {
			// The extra key detailBean must match the key that TrainDetailActivity reads.
			ActivityUtils.startActivity(activity, new Intent(activity, TrainDetailActivity.class).putExtra("detailBean", bean));
		}
	}
}
