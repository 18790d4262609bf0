/*
 * Fetches the organization configuration as soon as it is built, then saves what comes back.
 * RequestTask.sourceTask reports to this handler through messages: what 1 shows the loading
 * dialog, and every other code dismisses it and clears LoginActivity.isFirstQuestConfig. Only what
 * 3 carries the JSON to save. Saving stores the first site's address in preferences and replaces
 * the saved login-page and version-info rows. ProjectCofigController.setProjectConfig then
 * recomputes the custom-about flag from those rows.
 */
package com.solnelin.mlds.business.main.controller;

import android.os.Handler;
import android.os.Message;

import com.solnelin.mlds.business.main.bean.SitesBean;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.common.base.bean.project.LoginPageConfigBean;
import com.solnelin.mlds.common.base.bean.project.LoginVersionInfoBean;
import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ListUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 登录页请求机构配置(app-config): 保存站点地址和登录页配置
 */
public class LoginOrgHandler extends Handler {

	private BaseLoadDialog loadDialog;

	/**
	 * The no-argument Handler constructor binds to the current thread's looper, so this must be
	 * built on a thread that has one, normally the main thread.
	 */
	public LoginOrgHandler(LoginActivity activity, BaseLoadDialog loadDialog) {
		this.loadDialog = loadDialog;
		RequestTask.sourceTask("https://config.example/app/android-config.json", null, this);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			loadDialog.loadDialogShow();
			return;
		}
		loadDialog.loadDialogDismiss();
		// 已请求过, 之后网络恢复且没有站点地址时再请求
		LoginActivity.isFirstQuestConfig = false;
		if (msg.what == 3) {
			try {
				// Exceptions from parsing or saving are caught here and only printed, so they
				// never reach the looper.
				saveConfig((String) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void saveConfig(String json) {
		List<SitesBean> sites = JsonUtils.parseToObjectList(JsonUtils.getKeyResult(json, "sites"), SitesBean.class);
		if (!ListUtils.isEmpty(sites)) {
			PreferencesDB.getInstance().setMlds(sites.get(0).getMurl());
		}
		// Both tables are cleared before parsing, so a reply without login_page leaves neither
		// page nor version rows, and setProjectConfig then turns the custom about off.
		DataSupport.deleteAll(LoginPageConfigBean.class);
		DataSupport.deleteAll(LoginVersionInfoBean.class);
		LoginPageConfigBean page = JsonUtils.parseToObjectBean(JsonUtils.getKeyResult(json, "login_page"),
				LoginPageConfigBean.class);
		if (page != null) {
			page.save();
			// Version rows are saved only when a page config exists, matching setProjectConfig,
			// which needs both.
			List<LoginVersionInfoBean> infos = JsonUtils.parseToObjectList(
					JsonUtils.getKeyResult(json, "version_info"), LoginVersionInfoBean.class);
			if (infos != null) {
				DataSupport.saveAll(infos);
			}
		}
		ProjectCofigController.setProjectConfig();
	}
}
