/*
 * Reads a HomeLectureInfoBean from the starting Intent and shows its name. No controller is
 * supplied.
 */
package com.solnelin.mlds.business.home.view;

import com.solnelin.mlds.business.home.bean.HomeLectureInfoBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 讲师详情: 标题为讲师姓名
 */
public class LecturerInfoActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.common_activity_simple;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.home_lecturer_info);
		// The starter must put the bean under the key "lectureInfo". Without it, bean is null and
		// getName throws on the next line.
		HomeLectureInfoBean bean = (HomeLectureInfoBean) getIntent().getSerializableExtra("lectureInfo");
		getTextView(R.id.common_activity_title_textview).setText(bean.getName());
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
