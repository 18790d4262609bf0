/*
 * Course download screen on the shared simple layout; it has no controller and only sets its title
 * from a string resource.
 */
package com.solnelin.mlds.business.course.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 课程下载
 */
public class DetailDloadActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.course_dload_title);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
