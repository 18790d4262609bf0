/*
 * Base Activity that keeps every live instance in the static activities list from onCreate until
 * onDestroy. It also gives each instance its own BaseLoadDialog.
 */
package com.solnelin.mlds.common.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类: 记录打开的界面(重新登录时全部关闭), 提供加载框
 */
public class BaseActivity extends FragmentActivity {

	public static List<Activity> activities = new ArrayList<Activity>();
	protected Activity mActivity;
	public BaseLoadDialog loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		loadDialog = new BaseLoadDialog();
		loadDialog.createLoadDialog(this);
		// The static list holds a strong reference to each Activity until onDestroy removes it.
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		// The dialog is dismissed before super.onDestroy, so it does not outlive the window.
		loadDialog.loadDialogDismiss();
		super.onDestroy();
	}
}
