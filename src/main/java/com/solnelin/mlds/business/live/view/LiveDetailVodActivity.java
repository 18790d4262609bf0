/*
 * Shows the live replay screen with only its title set, on the shared simple layout and without a
 * controller.
 */
package com.solnelin.mlds.business.live.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/*** 直播回顾 ***/
public class LiveDetailVodActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.live_vod_title);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
