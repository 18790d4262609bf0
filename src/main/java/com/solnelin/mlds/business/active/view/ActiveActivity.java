/*
 * Activity screen on the shared simple layout: it has no controller, and when events initialize it
 * only sets its title from a string resource.
 */
package com.solnelin.mlds.business.active.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 活动
 */
public class ActiveActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_active);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
