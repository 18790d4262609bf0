/*
 * Looks up fragments of a host activity by tag through its support fragment manager. Each
 * getInstance call returns a new controller bound to that activity.
 */
package com.solnelin.mlds.business.main.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 按标签查找主界面中的fragment
 */
public class FragmentController {

	private FragmentActivity activity;

	private FragmentController(FragmentActivity activity) {
		this.activity = activity;
	}

	public static FragmentController getInstance(FragmentActivity activity, SwitchFragmentImpl switchImpl) {
		return new FragmentController(activity);
	}

	/**
	 * Returns null when no fragment carries that tag.
	 */
	public Fragment findFragmentByName(String name) {
		return activity.getSupportFragmentManager().findFragmentByTag(name);
	}

	/** fragment切换回调 */
	public interface SwitchFragmentImpl {
		void switchFragment(Fragment fg, String currentFragmentName, String FragmentName);
	}
}
