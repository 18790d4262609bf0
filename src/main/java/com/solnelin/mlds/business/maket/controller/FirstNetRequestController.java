/*
 * Creates its single instance on the first call and holds no other state. On each request it opens
 * the market screen with the caller's bundle as extras when the network is available. Otherwise it
 * shows a network-error toast.
 */
package com.solnelin.mlds.business.maket.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.maket.view.firstpage.MaketActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

/**
 * 进入商城: 有网络时打开商城首页(bundle带入标题等), 否则提示
 */
public class FirstNetRequestController {

	private static FirstNetRequestController instance;

	public static FirstNetRequestController singleInstance() {
		if (instance == null) {
			instance = new FirstNetRequestController();
		}
		return instance;
	}

	public void startRequest(Context context, Bundle bundle) {
		if (PhoneUtils.isNetworkOk(context)) {
			ActivityUtils.startActivity(context, new Intent(context, MaketActivity.class).putExtras(bundle));
		} else {
			ToastUtils.show(context, R.string.common_network_wrong);
		}
	}
}
