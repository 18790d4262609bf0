/*
 * Topic page that hosts TopicRecommendFragment in the fragment_person_model container, under the
 * topic title.
 */
package com.solnelin.mlds.business.topic.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;

/**
 * 专题 (首页导航入口): 推荐专题的列表
 */
public class TopicActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.main_activity_person_model;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.home_topic_title);
		// commitAllowingStateLoss lets the add go through even after state has been saved. The
		// cost is that this add can be lost on restore.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_person_model, new TopicRecommendFragment())
				.commitAllowingStateLoss();
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
