/*
 * Exam screen on the shared simple layout: initView is overridden empty, initEvent sets the title,
 * and the static fragmentPosition holds one value shared by all instances.
 */
package com.solnelin.mlds.business.exam.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 考试
 */
public class ExamActivity extends SimpleActivity {

	// 打开时显示的页
	public static int fragmentPosition;

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.exam_activity_title);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
