/*
 * Sets ZXYApplication.isDefineAbout to true only when a login-page config row exists and at least
 * one version-info row is saved. Call it after those tables change, as LoginOrgHandler does.
 */
package com.solnelin.mlds.business.main.controller;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.base.bean.project.LoginPageConfigBean;
import com.solnelin.mlds.common.base.bean.project.LoginVersionInfoBean;
import com.solnelin.mlds.common.utils.ListUtils;

import org.litepal.crud.DataSupport;

/**
 * 公司登录参数: 保存了登录页配置和底部信息行时, 登录页显示自定义的关于内容
 */
public class ProjectCofigController {

	public static void setProjectConfig() {
		ZXYApplication.isDefineAbout = DataSupport.findLast(LoginPageConfigBean.class) != null
				&& !ListUtils.isEmpty(DataSupport.findAll(LoginVersionInfoBean.class));
	}
}
