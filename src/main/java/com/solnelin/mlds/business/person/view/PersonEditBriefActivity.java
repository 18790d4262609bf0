/*
 * Lets the user edit the profile description. The text field is filled from the newest stored
 * UserBean. Save posts the text, with the session params, to user/updateDescription, and
 * saveHandler handles the reply. Only a reply with what 3 writes the text into the local user rows
 * matching my_id and closes the page with RESULT_OK. Replies with what 7, 4 or 8 show a toast and
 * leave the page open.
 */
package com.solnelin.mlds.business.person.view;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

import org.litepal.crud.DataSupport;

/**
 * 编辑个人简介：发到服务器 (user/updateDescription), 成功后保存到本地的用户信息并返回 RESULT_OK
 */
public class PersonEditBriefActivity extends SimpleActivity {

	private EditText briefEdit;
	private UserBean userBean;

	@Override
	public int getLayout() {
		return R.layout.person_activity_edit_brief;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.person_brief_title);
		// findLast returns the newest stored user row, and getDescription is called on it at once,
		// so a stored user must exist before this page opens.
		userBean = DataSupport.findLast(UserBean.class);
		briefEdit = (EditText) findViewById(R.id.person_brief_edit);
		briefEdit.setText(userBean.getDescription());
		findViewById(R.id.person_brief_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.person_brief_save) {
			// Nothing is stored locally here. The local write waits for saveHandler's reply.
			RequestTask.task(RequestTask.getUrl("user/updateDescription"),
					RequestParams.sidParams("description", briefEdit.getText().toString()), saveHandler);
			return;
		}
		// Any other click routed here closes the page without saving. This includes the title bar
		// back image that setCommonTitle registers with this listener.
		finish();// 返回
	}

	/** 服务器保存成功后才存到本地并返回 RESULT_OK, 失败时提示并留在本页 */
	private Handler saveHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The local write happens only on what 3, so the stored description changes only after
			// the server has accepted it.
			if (msg.what == 3) {
				ContentValues values = new ContentValues();
				values.put("description", briefEdit.getText().toString());
				// updateAll matches on my_id instead of saving userBean itself, so every stored
				// row with this user's my_id gets the new description.
				DataSupport.updateAll(UserBean.class, values, "my_id = ?", userBean.getMy_id());
				setResult(RESULT_OK);
				finish();
			} else if (msg.what == 7) {
				ToastUtils.show(mContext, ((BaseJson) msg.obj).getMsg());
			} else if (msg.what == 4 || msg.what == 8) {
				ToastUtils.show(mContext, R.string.common_request_exception);
			}
			return true;
		}
	});

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
