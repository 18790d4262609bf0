/*
 * Base screen for exam, survey and training details on a shared info layout; subclasses call
 * showInfo with a bean to fill in the name, time range and description.
 */
package com.solnelin.mlds.business.course.view;

import com.solnelin.mlds.business.course.bean.InfoDetailBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 考试、调查、培训的详情: 名称、时间、简介
 */
public abstract class InfoDetailActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.course_activity_info;
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	protected void showInfo(InfoDetailBean bean) {
		getTextView(R.id.info_name).setText(bean.getName());
		// %1 and %2 in the time string are replaced in that order, first by the start time and
		// then by the end time.
		getTextView(R.id.info_time).setText(
				preStr(R.string.info_time).replace("%1", bean.getStart_time()).replace("%2", bean.getEnd_time()));
		getTextView(R.id.info_description).setText(bean.getDescription());
	}
}
