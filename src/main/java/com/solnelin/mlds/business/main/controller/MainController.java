/*
 * Runs the main screen's login step and records the exit flag in preferences.
 */
package com.solnelin.mlds.business.main.controller;

import android.os.Build;

import com.solnelin.mlds.business.main.bean.LoginParams;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;

import org.litepal.crud.DataSupport;

/**
 * 主界面控制器: 自动登录, 退出应用
 */
public class MainController {

	private MainActivity activity;

	public MainController(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 自动登录时用保存的账号重新登录, 否则(刚登录过)只刷新未读消息提示
	 */
	public void LoginContrall(boolean isAutoLogin) {
		if (isAutoLogin) {
			// Rebuilds the login from the most recently saved user row plus the device model and
			// OS release. With no saved user, findLast returns null and the next line throws.
			UserBean user = DataSupport.findLast(UserBean.class);
			new LoginHandler(activity, activity.loadDialog, new LoginParams(user.getLogin_org(),
					user.getLogin_name(), user.getPassword(), Build.MODEL, Build.VERSION.RELEASE));
		} else {
			activity.refreshMenu(true);
		}
	}

	/** 退出应用前记录退出状态 */
	public void exitAppController() {
		PreferencesDB.getInstance().setIsExitAPP(true);
	}
}
