/*
 * Search page with only the shared simple layout and its title bar. The title comes from
 * titleShowName or main_title_search, and there is no controller.
 */
package com.solnelin.mlds.business.search.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 搜索
 */
public class NSearchActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_search);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
