/*
 * Process-wide singleton list of skin observers. LoadSkinManager calls notifyObservers after
 * switching resources, and each observer then reloads its skin.
 */
package com.solnelin.mlds.common.base.model.skin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 换肤被观察者: 保存各界面注册的观察者, 换肤时逐个通知
 */
public class ChangeSkinObservedSubject {

	private static ChangeSkinObservedSubject instance = new ChangeSkinObservedSubject();
	private List<ChangeSkinObserver> observers = new ArrayList<ChangeSkinObserver>();

	public static ChangeSkinObservedSubject getInstance() {
		return instance;
	}

	public void attach(Context context, ChangeSkinObserver observer) {
		// context is not stored; attaching the same observer twice means it is notified twice.
		observers.add(observer);
	}

	public void detachAll() {
		observers.clear();
	}

	void notifyObservers() {
		for (ChangeSkinObserver observer : observers) {
			observer.viewSkinChange();
		}
	}
}
