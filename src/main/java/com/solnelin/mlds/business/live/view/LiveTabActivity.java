/*
 * Hosts the live list: it sets the title and adds one LivePagerFragment into the live_tab_content
 * container, and supplies no controller.
 */
package com.solnelin.mlds.business.live.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/*** 直播列表 ***/
public class LiveTabActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.live_activity_tab;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.live_tab_title);
		getSupportFragmentManager().beginTransaction().add(R.id.live_tab_content, new LivePagerFragment()).commit();
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
