/*
 * Finishes sign-in for an external account whose check failed by asking only for the mobile number
 * and/or email the intent did not supply, posting them to user/completionUser, and on a result of
 * "1" logging in again with the org, account and password carried in the intent. bindHandler
 * receives the completion replies and calls login(), whose replies go to loginHandler, which hands
 * the body to loginSuccess. loginSuccess replaces the stored UserBean, fills the ZXYApplication
 * statics, records the organisation in the login history and opens MainActivity. Both the back
 * image and the back key return to LoginActivity.
 */
package com.solnelin.mlds.business.main.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.view.dialog.BaseLoadDialog;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.DESUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ListUtils;
import com.solnelin.mlds.common.utils.LogUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 外账号验证失败后(补全信息或绑定)
 */
public class OutBindAccountActivity extends SimpleActivity {

	private EditText telEdit;
	private EditText emailEdit;
	private ImageView common_activity_backImage;
	private Button btn_next;

	/**
	 * Values from the launching intent: login() reuses org, account and password, and user_id
	 * identifies the user in the completion request.
	 */
	private String org;
	private String account;
	private String password;
	private String user_id;
	private String mobile;// 第一次未绑定手机号码时为：null
	private String email;// 第一次未绑定邮箱地址时为：null

	/**
	 * Shared by both handlers, so the completion request and the following login show the same
	 * loader.
	 */
	public BaseLoadDialog loadDialog;

	@Override
	protected void initEvent() {

		// init dialog & ui

		telEdit = (EditText) findViewById(R.id.telEdit);
		emailEdit = (EditText) findViewById(R.id.emailEdit);
		common_activity_backImage = (ImageView) findViewById(R.id.common_activity_backImage);
		btn_next = (Button) findViewById(R.id.btn_next);

		loadDialog = new BaseLoadDialog();
		loadDialog.createLoadDialog(this);

		org = getIntent().getStringExtra("org");
		account = getIntent().getStringExtra("account");
		password = getIntent().getStringExtra("password");
		user_id = getIntent().getStringExtra("user_id");

		mobile = getIntent().getStringExtra("mobile");
		email = getIntent().getStringExtra("email");

		common_activity_backImage.setOnClickListener(this);
		btn_next.setOnClickListener(this);

		// A mobile already on record hides its input row, and onClick then neither validates nor
		// sends typed text for it; the email block below follows the same rule.
		if (!StringUtils.isEmpty(mobile)) {
			this.findViewById(R.id.user_tel_layout).setVisibility(View.GONE);
		} else {
			this.findViewById(R.id.user_tel_layout).setVisibility(View.VISIBLE);
		}

		if (!StringUtils.isEmpty(email)) {

			this.findViewById(R.id.user_email_layout).setVisibility(View.GONE);

		} else {

			this.findViewById(R.id.user_email_layout).setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {

		case R.id.common_activity_backImage:

			Intent intent = new Intent(OutBindAccountActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.btn_next:

			// Checks run in order and stop at the first failure with a toast, and each applies
			// only to a field the intent left empty. For example, with mobile supplied and email
			// empty, only the email input is checked for presence and format.
			if (StringUtils.isEmpty(mobile) && StringUtils.isEmpty(telEdit.getText().toString().trim())) {

				ToastUtils.show(this, getResources().getString(R.string.main_regist_lab_phone_hint));
				break;
			}

			// 已绑定的手机号码不再输入，只校验新填写的
			if (StringUtils.isEmpty(mobile) && !(StringUtils.isMobileExact(telEdit.getText().toString().trim()))) {

				ToastUtils.show(this, getResources().getString(R.string.main_regist_phone_wrong_geshi));
				break;
			}
			if (StringUtils.isEmpty(email) && StringUtils.isEmpty(emailEdit.getText().toString().trim())) {
				ToastUtils.show(this, getResources().getString(R.string.main_regist_email_empty));
				break;
			}
			if (StringUtils.isEmpty(email) && !(StringUtils.isEmail(emailEdit.getText().toString().trim()))) {
				ToastUtils.show(this, getResources().getString(R.string.main_regist_email_wrong_geshi));
				break;
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", user_id);

			params.put("mobile", StringUtils.isEmpty(mobile) ? telEdit.getText().toString().trim() : "1");
			params.put("email", StringUtils.isEmpty(email) ? emailEdit.getText().toString().trim() : "1");

			// The reply goes to bindHandler; login starts only after it reports result 1.
			RequestTask.taskLogin(RequestTask.getUrl("user/completionUser"), params, bindHandler);

			break;

		default:

			break;
		}
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(OutBindAccountActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Maps request codes to UI: 1 shows the loader, 3 is a reply to parse, and 4, 7 and 8 hide the
	 * loader with an unknown-error, server-message or timeout toast.
	 */
	Handler bindHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				loadDialog.loadDialogShow();

				break;

			// 请求成功
			case 3:

				loadDialog.loadDialogDismiss();

				// The loader is hidden before parsing, and login's own code 1 shows it again with
				// the login hint.
				String result = JsonUtils.getKeyResult((String) msg.obj, "result");

				if (result != null) {

					// Only a result of "1" (case-insensitive) counts as success. Any other
					// non-null value shows a toast, and a reply without a result key does nothing
					// more.
					if ("1".equalsIgnoreCase(result)) {

						// 账号绑定成功后执行登录
						login();
						// Resets the push flag in PreferencesDB once binding has succeeded.
						PreferencesDB.getInstance().setBaiduPush(false);

					} else {
						ToastUtils.show(OutBindAccountActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
					}
				}

				break;

			case 4:
				ToastUtils.show(mActivity, ResourceUtils.getString(R.string.request_unknown_error));
				loadDialog.loadDialogDismiss();
				break;
			case 7:
				ToastUtils.show(mActivity, ((BaseJson) msg.obj).getMsg());
				loadDialog.loadDialogDismiss();
				break;

			// 请求服务器超时
			case 8:
				ToastUtils.show(mActivity, ResourceUtils.getString(R.string.request_timeout_error));
				loadDialog.loadDialogDismiss();
				break;
			}

			return true;
		}
	});

	/**
	 * On code 3 the loader stays visible and loginSuccess dismisses it after saving. Codes 4, 7
	 * and 8 dismiss it, and 7 and 8 also show a toast.
	 */
	Handler loginHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// request-start
			case 1:
				// 登录中
				loadDialog.loadHint(ResourceUtils.getString(R.string.main_login_loading_txt));
				loadDialog.loadDialogShow();

				break;
			// request-success
			case 3:
				loginSuccess((String) msg.obj);
				break;
			case 4:

				loadDialog.loadDialogDismiss();

				break;
			case 7:

				loadDialog.loadDialogDismiss();
				ToastUtils.show(OutBindAccountActivity.this, ((BaseJson) msg.obj).getMsg());
				break;
			// 请求服务器超时
			case 8:

				ToastUtils.show(OutBindAccountActivity.this, ResourceUtils.getString(R.string.request_timeout_error));
				loadDialog.loadDialogDismiss();
				break;
			}
			return true;
		}
	});

	private void login() {

		// The empty defaults keep appMachine and appSystem filled if reading Build throws.
		String model = "";
		String release = "";
		try {
			model = Build.MODEL;
			release = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("company_name", org); // 机构名称
		params.put("login_id", account); // 用户名
		params.put("client_type", 6);// 登录类型
		params.put("appMachine", model);// 手机型号
		params.put("appSystem", "Android " + release);// 手机系列
		// The password is sent DES-encrypted with DESUtils.DES_KEY rather than in the form held in
		// the field.
		params.put("password", DESUtils.encryptStr(password, DESUtils.DES_KEY)); // 密码(加密)
		
		// 增加区域判断,用于切换语言版本
		Configuration config = ZXYApplication.skinResources.getConfiguration();
		String deviceLanguage;
		// Only a GB or US country in the skin resources' locale selects en_US. Any other country,
		// for example CN or DE, sends zh_CN.
		if (config.locale.getCountry().equals("GB") || config.locale.getCountry().equals("US")) {
			deviceLanguage = "en_US";
		} else {
			deviceLanguage = "zh_CN";
		}
		params.put("language", deviceLanguage);// 语言配置参数

		RequestTask.taskLogin(RequestTask.getUrl("user/login"), params, loginHandler);
	}

	private void loginSuccess(String result) {

		if (!StringUtils.isEmpty(result)) {
			UserBean uBean = JsonUtils.parseToObjectBean(result, UserBean.class);
			uBean.setLogin_org(org);
			uBean.setLogin_name(account);
			uBean.setPassword(password);
			// All stored UserBean rows are deleted before the save, so only the user from this
			// login remains.
			DataSupport.deleteAll(UserBean.class);
			uBean.save();
			// Because of the setters above, org_name and user_name2 equal the intent's org and
			// account, not values from the reply.
			ZXYApplication.org_name = uBean.getLogin_org();
			ZXYApplication.user_id = uBean.getMy_id();
			ZXYApplication.user_name2 = uBean.getLogin_name();
			loadDialog.loadDialogDismiss();
			saveHistoryLogOrg();
			// MainActivity receives this intent's data Uri, and then this screen is finished.
			ActivityUtils.startActivityWithData(OutBindAccountActivity.this, MainActivity.class, getIntent().getData());
			ActivityUtils.finishActivity(OutBindAccountActivity.this);
		}
	}

	/**
	 * 描述:保存历史登录机构名称
	 */
	private void saveHistoryLogOrg() {
		// Looks up the organisation by exact name. With no match, a row is written only when org
		// is non-empty. With a match, the first row just has its createTime refreshed, so this
		// path never adds a second row for a name.
		List<HistoryOrgBean> historyOrgBean = DataSupport.where("name =? ", org).find(HistoryOrgBean.class);
		if (ListUtils.isEmpty(historyOrgBean)) {
			HistoryOrgBean bean = new HistoryOrgBean();
			if (!StringUtils.isEmpty(org)) {
				bean.setName(org);
				bean.setMurl(PreferencesDB.getInstance().getMlds());
				bean.setCreateTime(System.currentTimeMillis());
				boolean isSuccessSave = bean.save();
				LogUtils.getLogger().d("\u4fdd\u5b58\u5386\u53f2\u767b\u5f55\u673a\u6784\u6210\u529f------>" + isSuccessSave);
			}
		} else {
			HistoryOrgBean bean = historyOrgBean.get(0);
			bean.setCreateTime(System.currentTimeMillis()); // 更新登录时间
			bean.update(bean.getId());
		}
	}

	@Override
	public int getLayout() {

		return R.layout.activity_out_bind_account;
	}

	@Override
	public SimpleControllerImpl getController() {

		return null;
	}

}
