/*
 * Message screen on the shared simple layout; it sets just its title and returns no controller.
 */
package com.solnelin.mlds.business.message.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 消息
 */
public class MessageActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_message);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
