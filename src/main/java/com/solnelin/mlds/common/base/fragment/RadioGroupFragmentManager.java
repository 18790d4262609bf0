/*
 * Switches the fragment shown in one container with a single transaction per switch. The previous
 * fragment is hidden, not destroyed, so its state survives. A map keyed by fragment class
 * remembers the instance last added for each class, and a fragment is only shown again (not
 * re-added) when the caller passes that same instance back.
 */
package com.solnelin.mlds.common.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部标签切换: 在容器中隐藏当前 Fragment, 显示(首次则添加)选中的 Fragment;
 * 添加时以类全名为标记, 同一类的旧实例被移除
 */
public class RadioGroupFragmentManager {

	private FragmentManager fragmentManager;
	private int containerId;
	private Fragment currentFragment;
	/**
	 * Holds at most one fragment per class; adding a new instance of a class removes and replaces
	 * the stored one.
	 */
	private Map<Class<?>, Fragment> added = new HashMap<Class<?>, Fragment>();

	public RadioGroupFragmentManager(FragmentManager fragmentManager, int containerId) {
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}

	public void switchFragments(Fragment fragment) {
		if (fragment == currentFragment) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		Fragment old = added.get(fragment.getClass());
		if (old == fragment) {
			transaction.show(fragment);
		} else {
			if (old != null) {
				transaction.remove(old);
			}
			transaction.add(containerId, fragment, fragment.getClass().getName());
			added.put(fragment.getClass(), fragment);
		}
		// commitAllowingStateLoss lets a switch happen even after the activity has saved its
		// state, without throwing.
		transaction.commitAllowingStateLoss();
		currentFragment = fragment;
	}
}
