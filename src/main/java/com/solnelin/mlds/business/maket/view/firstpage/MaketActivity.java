/*
 * Market screen on the shared simple layout that only sets its title; it has no controller, so
 * getController returns null.
 */
package com.solnelin.mlds.business.maket.view.firstpage;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 商城
 */
public class MaketActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_maket);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
