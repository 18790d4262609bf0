package com.solnelin.mlds.business.person.view;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.UserBean;

import org.litepal.crud.DataSupport;

/**
 * 编辑个人简介：保存到本地的用户信息并返回 RESULT_OK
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
		userBean = DataSupport.findLast(UserBean.class);
		briefEdit = (EditText) findViewById(R.id.person_brief_edit);
		briefEdit.setText(userBean.getDescription());
		findViewById(R.id.person_brief_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.person_brief_save) {
			ContentValues values = new ContentValues();
			values.put("description", briefEdit.getText().toString());
			DataSupport.updateAll(UserBean.class, values, "my_id = ?", userBean.getMy_id());
			setResult(RESULT_OK);
		}
		finish();// 保存或返回
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
