/*
 * Screen for viewing an avatar on the shared simple layout; it only sets its title and has no
 * controller.
 */
package com.solnelin.mlds.business.person.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 查看他人头像
 */
public class HeadViewActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.person_head_title);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
