/*
 * Training class detail page. It reads the TrainDetailBean stored under detailBean, sets the title
 * and passes the bean to showInfo.
 */
package com.solnelin.mlds.business.train.view;

import com.solnelin.mlds.business.course.view.InfoDetailActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.train.bean.TrainDetailBean;

/**
 * 培训班详情
 */
public class TrainDetailActivity extends InfoDetailActivity {

	@Override
	protected void initEvent() {
		TrainDetailBean bean = (TrainDetailBean) getIntent().getSerializableExtra("detailBean");
		setCommonTitle(R.string.train_detail_title);
		showInfo(bean);
	}
}
