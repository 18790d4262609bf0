/*
 * RadioGroup whose buttons each name a fragment class in their tag. setFragment creates one
 * fragment per child and links checking to RadioGroupFragmentManager, so each selection shows its
 * fragment in the simple_radio_content container. setFragment must run before setCurrentItem for a
 * check to show anything.
 */
package com.solnelin.mlds.common.base.model.tabbottom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.fragment.RadioGroupFragmentManager;

/**
 * 单选标签组: 每个子按钮的 tag 为 Fragment 类全名, 选中时该 Fragment 显示在
 * 同一布局中 id 为 simple_radio_content 的容器里
 */
public class SimpleRadioGroup extends RadioGroup {

	private Fragment[] fragments;

	public SimpleRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFragment() {
		final RadioGroupFragmentManager manager = new RadioGroupFragmentManager(
				((FragmentActivity) getContext()).getSupportFragmentManager(), R.id.simple_radio_content);
		// Sized from the children present at call time; buttons added later have no fragment.
		fragments = new Fragment[getChildCount()];
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = Fragment.instantiate(getContext(), (String) getChildAt(i).getTag());
		}
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked id is mapped back to its child index, which matches the order of the
				// fragments array.
				manager.switchFragments(fragments[indexOfChild(findViewById(checkedId))]);
			}
		});
	}

	public void setCurrentItem(int index) {
		// check fires the listener only when the checked id changes; checking the already-checked
		// button does nothing.
		check(getChildAt(index).getId());
	}
}
