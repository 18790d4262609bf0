/*
 * Builds the profile home view in code. It inflates person_layout into itself, then fills the
 * title, name, organisation and head photo from the newest stored UserBean. The back image
 * finishes the host Activity. The other click routed here, from the head view, opens
 * PersonEditActivity for a result, so the host Activity receives PersonActivity.REQUESTCODE when
 * it returns.
 */
package com.solnelin.mlds.business.person.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.myview.imageview.PersonHeadView;

import org.litepal.crud.DataSupport;

/**
 * 个人主页：头像、姓名、部门；点头像进入编辑资料
 */
public class PersonLayout extends LinearLayout implements View.OnClickListener {

	private PersonHeadView person_head;

	public PersonLayout(Context context) {
		super(context);
		// Orientation is set before inflating, so the inflated children stack vertically.
		setOrientation(VERTICAL);
		inflate(context, R.layout.person_layout, this);
		UserBean userBean = DataSupport.findLast(UserBean.class);
		((TextView) findViewById(R.id.common_activity_title_textview)).setText(R.string.person_home_title);
		((TextView) findViewById(R.id.person_name)).setText(userBean.getName());
		((TextView) findViewById(R.id.person_department)).setText(userBean.getOrg_name());
		findViewById(R.id.common_activity_backImage).setOnClickListener(this);
		person_head = (PersonHeadView) findViewById(R.id.person_head);
		person_head.showHead(userBean.getHead_photo(), true);
		person_head.setPersonOnClick(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_activity_backImage) {
			pressBack();
			return;
		}
		Intent intent = new Intent(getContext(), PersonEditActivity.class);
		// The user is read again at click time, so the edit page gets the latest stored row.
		intent.putExtra("serializeEntity", DataSupport.findLast(UserBean.class));
		((Activity) getContext()).startActivityForResult(intent, PersonActivity.REQUESTCODE);
	}

	public PersonHeadView getPerson_head() {
		return person_head;
	}

	public void pressBack() {
		((Activity) getContext()).finish();
	}
}
