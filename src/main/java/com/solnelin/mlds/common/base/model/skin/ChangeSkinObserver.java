/*
 * Callback that ChangeSkinObservedSubject calls on every attached view after a skin change.
 */
package com.solnelin.mlds.common.base.model.skin;

/**
 * 换肤观察者: 皮肤资源变化后重新读取自己的皮肤资源
 */
public interface ChangeSkinObserver {
	void viewSkinChange();
}
