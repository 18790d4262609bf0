/*
 * DrawerLayout that registers for skin changes. On each notification it replaces its background
 * with the core2_drawer_bg drawable from the skin package.
 */
package com.solnelin.mlds.common.base.model.skin.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObservedSubject;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObserver;
import com.solnelin.mlds.common.utils.CPResourceUtil;

/**
 * 换肤抽屉布局: 背景取自皮肤资源 core2_drawer_bg
 */
public class SkinMainDrawerLayout extends DrawerLayout implements ChangeSkinObserver {

	public SkinMainDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ChangeSkinObservedSubject.getInstance().attach(context, this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void viewSkinChange() {
		// Nothing is applied at construction; the skin background appears only after the first
		// notification.
		setBackgroundDrawable(ZXYApplication.skinResources.getDrawable(CPResourceUtil.getDrawableId("core2_drawer_bg")));
	}
}
