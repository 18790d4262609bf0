/*
 * Base fragment that inflates its layout once and keeps the root view. A later onCreateView on the
 * same instance returns that cached tree instead of inflating again.
 */
package com.solnelin.mlds.common.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelin.mlds.common.utils.ResourceUtils;

/**
 * 简单Fragment基类: 首次创建视图时加载 getLayout(), 然后依次调用 initView()、initEvent()
 */
public abstract class SimpleFragment extends Fragment {

	/** getLayout() 的根视图 */
	protected View baseView;
	/** 是否已经用缓存数据刷新过 */
	protected boolean refreshCarchData;
	/**
	 * Set from outside, for example by SimpleFragmentPagerAdapter from its tag array; only stored
	 * and returned here.
	 */
	private String fragTag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Because baseView outlives onDestroyView, initView and initEvent run only once per
		// fragment instance, in that order.
		if (baseView == null) {
			baseView = inflater.inflate(getLayout(), container, false);
			initView();
			initEvent();
		}
		return baseView;
	}

	public abstract int getLayout();

	protected void initView() {
	}

	protected abstract void initEvent();

	/** 切换到本页时用缓存数据刷新 */
	public void refreshCarchData() {
	}

	public String getFragTag() {
		return fragTag;
	}

	public void setFragTag(String fragTag) {
		this.fragTag = fragTag;
	}

	/**
	 * Shortcut for reading a string resource by id.
	 */
	public String preStr(int resId) {
		return ResourceUtils.getString(resId);
	}
}
