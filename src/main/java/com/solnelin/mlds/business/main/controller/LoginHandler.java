/*
 * Performs a login: the constructor sends the request at once, and this handler receives its
 * progress and outcome. On success it replaces the stored user with the parsed one plus the
 * entered organization, account and password. It then copies the identity into ZXYApplication's
 * statics and records the organization in the login history. From MainActivity it only refreshes
 * the menu, and from any other screen it opens MainActivity with that screen's intent data and
 * finishes the screen.
 */
package com.solnelin.mlds.business.main.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.business.main.bean.LoginParams;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.DESUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ListUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 登录(user/login): 成功后保存用户和历史机构; 在登录页打开MainActivity, 在MainActivity(自动登录)刷新未读提示
 */
public class LoginHandler extends Handler {

	private Activity activity;
	private BaseLoadDialog loadDialog;
	private LoginParams params;

	public LoginHandler(Activity activity, BaseLoadDialog loadDialog, LoginParams params) {
		this.activity = activity;
		this.loadDialog = loadDialog;
		this.params = params;
		String country = Locale.getDefault().getCountry();
		Map<String, Object> map = new HashMap<>();
		map.put("company_name", params.getOrg());
		map.put("login_id", params.getAccount());
		map.put("client_type", 6);
		map.put("appMachine", params.getModel());
		map.put("appSystem", "Android " + params.getOs());
		// The password is sent as DESUtils output rather than as the entered text.
		map.put("password", DESUtils.encryptStr(params.getPassword(), DESUtils.DES_KEY));
		// Only a UK or US region selects en_US, and any other region, such as CN or DE, gets
		// zh_CN.
		map.put("language", "GB".equals(country) || "US".equals(country) ? "en_US" : "zh_CN");
		RequestTask.taskLogin(RequestTask.getUrl("user/login"), map, this);
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 only shows the loading dialog. Every other message first dismisses it,
		// including codes with no case below.
		if (msg.what == 1) {
			loadDialog.loadHint(ResourceUtils.getString(R.string.main_login_loading_txt));
			loadDialog.loadDialogShow();
			return;
		}
		loadDialog.loadDialogDismiss();
		switch (msg.what) {
		case 3:
			loginSuccess((String) msg.obj);
			break;
		case 4:
			ToastUtils.show(activity, R.string.request_unknown_error);
			break;
		case 7:
			ToastUtils.show(activity, ((BaseJson) msg.obj).getMsg());
			break;
		case 8:
			ToastUtils.show(activity, R.string.request_timeout_error);
			break;
		}
	}

	private void loginSuccess(String result) {
		UserBean user = JsonUtils.parseToObjectBean(result, UserBean.class);
		user.setLogin_org(params.getOrg());
		user.setLogin_name(params.getAccount());
		user.setPassword(params.getPassword());
		// Deleting all users first keeps a single UserBean row, which is the one later read back
		// as the current user.
		DataSupport.deleteAll(UserBean.class);
		user.save();
		ZXYApplication.org_name = user.getLogin_org();
		ZXYApplication.user_id = user.getMy_id();
		ZXYApplication.user_name2 = user.getLogin_name();
		saveHistoryOrg();
		if (activity instanceof MainActivity) {
			((MainActivity) activity).refreshMenu(true);
			return;
		}
		// The data URI of the screen being replaced is carried over to MainActivity.
		Intent intent = new Intent(activity, MainActivity.class).setData(activity.getIntent().getData());
		if (activity instanceof LoginActivity) {// 推送打开登录页时带的内容
			intent.putExtra("id", ((LoginActivity) activity).getId());
			intent.putExtra("type", ((LoginActivity) activity).getType());
		}
		ActivityUtils.startActivity(activity, intent);
		ActivityUtils.finishActivity(activity);
	}

	/** 保存历史登录机构, 已有的只更新登录时间 */
	private void saveHistoryOrg() {
		// Matching is by organization name only, so logging in again to the same name updates the
		// first stored row instead of adding another.
		List<HistoryOrgBean> found = DataSupport.where("name = ?", params.getOrg()).find(HistoryOrgBean.class);
		HistoryOrgBean bean = ListUtils.isEmpty(found) ? new HistoryOrgBean() : found.get(0);
		bean.setName(params.getOrg());
		bean.setMurl(PreferencesDB.getInstance().getMlds());
		bean.setCreateTime(System.currentTimeMillis());
		bean.save();
	}
}
