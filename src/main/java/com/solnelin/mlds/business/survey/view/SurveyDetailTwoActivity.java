/*
 * Survey detail page that reuses InfoDetailActivity's display. It takes the bean passed under
 * ActivityUtils.SERIALIZE_KEY, sets the survey title and passes the bean to showInfo.
 */
package com.solnelin.mlds.business.survey.view;

import com.solnelin.mlds.business.course.view.InfoDetailActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.survey.bean.SurveyDetailBean;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 * 调查详情
 */
public class SurveyDetailTwoActivity extends InfoDetailActivity {

	@Override
	protected void initEvent() {
		// The cast requires the extra to be a SurveyDetailBean.
		SurveyDetailBean bean = (SurveyDetailBean) getIntent().getSerializableExtra(ActivityUtils.SERIALIZE_KEY);
		setCommonTitle(R.string.survey_detail_title);
		showInfo(bean);
	}
}
