/*
 * Password-reset screen that checks the organization, phone and new password fields. It sends them
 * to user/resetPassword with the password DES-encrypted. On a non-null result it hands the entries
 * back to the caller with RESULT_OK and closes. The activity is both the click listener and the
 * request callback, so the request handler reports straight into onSuccess.
 */
package com.solnelin.mlds.business.main.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.DESUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: 输入机构、绑定的手机号和新密码, 重置成功后带回登录页
 */
public class InputAccoutMsgActivity extends SimpleActivity implements LoadRequesHandlerCallBack {

	private EditText orgEdit;
	private EditText phoneEdit;
	private EditText passwordEdit;

	@Override
	public int getLayout() {
		return R.layout.main_activity_input_account;
	}

	@Override
	protected void initView() {
		orgEdit = (EditText) findViewById(R.id.input_org);
		phoneEdit = (EditText) findViewById(R.id.input_phone);
		passwordEdit = (EditText) findViewById(R.id.input_password);
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_findpwd);
		findViewById(R.id.input_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The superclass gets each click first; after that, anything other than the submit button
		// is ignored.
		super.onClick(v);
		if (v.getId() != R.id.input_submit) {
			return;
		}
		// Phone format is checked before emptiness, so an empty phone field shows the format
		// message, not the empty-fields one.
		if (!StringUtils.isMobileExact(text(phoneEdit))) {
			ToastUtils.show(this, R.string.main_regist_phone_wrong_geshi);
		} else if (StringUtils.isEmpty(text(orgEdit)) || StringUtils.isEmpty(text(passwordEdit))) {
			ToastUtils.show(this, R.string.main_findpwd_empty);
		} else {
			Map<String, Object> params = new HashMap<>();
			params.put("company_name", text(orgEdit));
			params.put("mobile", text(phoneEdit));
			// Only the request copy of the password is encrypted; the extras returned in onSuccess
			// carry it as typed.
			params.put("password", DESUtils.encryptStr(text(passwordEdit), DESUtils.DES_KEY));
			new BaseLoadRequestHandler(this, this).sendRequest(RequestTask.getUrl("user/resetPassword"), params, null);
		}
	}

	@Override
	public void onSuccess(Map<String, Object> res, String result) {
		// A null result counts as failure and keeps the screen open for another try.
		if (result == null) {
			ToastUtils.show(this, R.string.request_unknown_error);
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("org", text(orgEdit)).putExtra("phone", text(phoneEdit))
				.putExtra("password", text(passwordEdit)));
		finish();
	}

	private String text(EditText edit) {
		return edit.getText().toString().trim();
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
