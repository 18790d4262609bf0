/*
 * Shows a full recommendation list by placing one fragment, chosen from the intent's TAGNAME
 * extra, into fragment_person_model and setting a matching title. The extra is compared with three
 * string resources for the live-topic, course and document modules. The same tag names the
 * fragment transaction, and the course and document fragments also receive it through setFragTag.
 */
package com.solnelin.mlds.business.main.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelin.mlds.business.course.view.AllCourseBFragment;
import com.solnelin.mlds.business.doc.view.DocBFragment;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.topic.view.TopicRecommendFragment;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.utils.ActivityUtils;

/**
 *  描述: 显示 “直播、课程、文档” 的全部推荐界面的类。
 */
public class RecommendMoreActivity extends SimpleActivity{
	
	private ImageView back_btn;
	private TextView title_textview;
	
	/**
	 * 	Intent中的key=TAGNAME的value  === 判断需要显示什么。
	 */
	public static final String TAGNAME = "TAGNAME";

	@Override
	public int getLayout() {
		return R.layout.main_activity_person_model;
	}

	@Override
	protected void initView() {
		
		back_btn = (ImageView) findViewById(R.id.common_activity_backImage);
		title_textview =  (TextView) findViewById(R.id.common_activity_title_textview);
		
	}

	@Override
	protected void initEvent() {

		String tagName = getIntent().getStringExtra(TAGNAME);
		
		Fragment fragment = null;
		// Matching is exact against preStr of each resource id, so the caller must pass exactly
		// that string as TAGNAME.
		if (tagName.equals(preStr(R.string.topic_fragment_tag_recommend))) {		//直播模块
			
			title_textview.setText(preStr(R.string.topic_tab_all_class_commend));
			fragment = new TopicRecommendFragment();
			
		} else if (tagName.equals(preStr(R.string.course_fragment_tag_all_recommend))) {//课程模块
			
			title_textview.setText(preStr(R.string.course_tab_all_class_commend));
			fragment = new AllCourseBFragment();
			((SimpleFragment) fragment).setFragTag(tagName);
		
		}else if (tagName.equals(preStr(R.string.doc_fragment_tag_all_hot))) {//文档模块
			
			title_textview.setText(preStr(R.string.doc_tab_all_class_commend));
			fragment = new DocBFragment();
			((SimpleFragment) fragment).setFragTag(tagName);
		
		}

		// commitAllowingStateLoss lets the add go ahead even after the activity's state has been
		// saved, at the cost of the transaction not being part of that saved state.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_person_model, fragment, tagName).commitAllowingStateLoss();

		
		back_btn.setOnClickListener(this);
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_activity_backImage:// 返回
			
			// The back image only finishes this activity through ActivityUtils, returning to
			// whatever screen launched it.
			ActivityUtils.finishActivity(mContext);
			break;

		}
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

}
