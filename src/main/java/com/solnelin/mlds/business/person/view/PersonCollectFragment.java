/*
 * Fragment that finds its SimpleRadioGroup in the layout and, when events are set up, fills the
 * group with fragments and then selects the first entry.
 */
package com.solnelin.mlds.business.person.view;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.model.tabbottom.SimpleRadioGroup;

/**
 * 我的收藏
 */
public class PersonCollectFragment extends SimpleFragment {

	private SimpleRadioGroup mRadioGroup;
	
	@Override
	public int getLayout() {
		return R.layout.person_collect_fragment;
	}

	@Override
	protected void initView() {
		mRadioGroup = (SimpleRadioGroup) baseView.findViewById(R.id.rgPersonCollect);
	}

	@Override
	protected void initEvent() {
		mRadioGroup.setFragment();
		mRadioGroup.setCurrentItem(0);
	}
}
