/*
 * Community screen on the shared simple layout, titled from a string resource; fragmentPosition is
 * static, so one value is shared by every instance.
 */
package com.solnelin.mlds.business.community.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 社区
 */
public class CommunityTabActivity extends SimpleActivity {

	/** 打开时选中的页 */
	public static int fragmentPosition;

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_community);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
