/*
 * Learning-path screen on the shared simple layout that only sets its title. Callers set the
 * static fragmentPosition before starting it, as MyFragment does.
 */
package com.solnelin.mlds.business.path.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 学习路径
 */
public class PathActivity extends SimpleActivity {

	/** 打开时选中的页 */
	public static int fragmentPosition;

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_path);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
