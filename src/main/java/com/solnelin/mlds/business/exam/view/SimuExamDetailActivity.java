/*
 * Keeps all ExamDetailActivity behaviour and, once its setup has run, sets the simulated exam
 * detail title.
 */
package com.solnelin.mlds.business.exam.view;

import com.solnelin.mlds.business.main.R;

/**
 * 模拟考试详情
 */
public class SimuExamDetailActivity extends ExamDetailActivity {

	@Override
	protected void initEvent() {
		super.initEvent();
		setCommonTitle(R.string.simu_exam_detail_title);
	}
}
