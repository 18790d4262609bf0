/*
 * ImageView that registers for skin changes when it is constructed. On each notification it swaps
 * in the skin package's drawable with the same entry name as its android:src.
 */
package com.solnelin.mlds.common.base.model.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObservedSubject;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObserver;
import com.solnelin.mlds.common.utils.CPResourceUtil;

/**
 * 换肤图片: 换肤时按 android:src 的资源名从皮肤资源中重新取图
 */
public class SkinImageView extends ImageView implements ChangeSkinObserver {

	private int srcId;

	public SkinImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Raw resource id from XML; 0 when no src is set, which turns skin swapping off for this
		// view.
		srcId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
		ChangeSkinObservedSubject.getInstance().attach(context, this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void viewSkinChange() {
		if (srcId != 0) {
			// Maps by entry name, so @drawable/icon looks up "icon" through CPResourceUtil and
			// loads it from the skin resources.
			setImageDrawable(ZXYApplication.skinResources.getDrawable(
					CPResourceUtil.getDrawableId(getResources().getResourceEntryName(srcId))));
		}
	}
}
