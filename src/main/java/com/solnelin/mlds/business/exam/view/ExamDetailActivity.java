/*
 * Exam detail screen that reads the exam bean from the intent, shows it through the shared info
 * layout, and reveals a start button that opens the answering screen with that bean.
 */
package com.solnelin.mlds.business.exam.view;

import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.course.view.InfoDetailActivity;
import com.solnelin.mlds.business.exam.bean.ExamDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.exam.ExamPagerActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 * 考试详情, 开始考试进入答题
 */
public class ExamDetailActivity extends InfoDetailActivity {

	private ExamDetailBean detailBean;

	@Override
	protected void initEvent() {
		// The detailBean extra must be present, because showInfo dereferences the bean.
		detailBean = (ExamDetailBean) getIntent().getSerializableExtra("detailBean");
		setCommonTitle(R.string.exam_detail_title);
		showInfo(detailBean);
		TextView start = getTextView(R.id.info_button);
		start.setVisibility(View.VISIBLE);
		start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, and then the start button case is checked.
		super.onClick(v);
		if (v.getId() == R.id.info_button) {
			ActivityUtils.startExamActivity(this, detailBean, ExamPagerActivity.class);
		}
	}
}
