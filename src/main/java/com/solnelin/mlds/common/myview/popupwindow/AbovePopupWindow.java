/*
 * A popup window that wraps a content view and places it either bottom-centred in a parent or just
 * above an anchor view. The main constructor measures the content once, unconstrained, and keeps
 * its width and height; showUp and showUp2 use those sizes to offset the popup in screen
 * coordinates.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.utils.DisplayUtils;

public class AbovePopupWindow extends PopupWindow {

	public AbovePopupWindow(Context context,int layoutId) {
		this(View.inflate(context, layoutId, null)
				, ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}
	
	public AbovePopupWindow(Context context,int layoutId,int width,int height) {
		this(View.inflate(context, layoutId, null)
				,width , height, true);
	}
	
	public AbovePopupWindow(Context context, View contentView) {
		this(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public AbovePopupWindow(View contentView, int width,
			int height, boolean focus) {
		super(contentView, width, height, focus);
		this.contentView = contentView;

		// The width argument is overridden by WRAP_CONTENT here, so only the height argument takes
		// effect.
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(height);

		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);

		// measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size, which the
		// show methods use as popupWidth and popupHeight.
		contentView.measure(0, 0);
		popupHeight = contentView.getMeasuredHeight();
		popupWidth = contentView.getMeasuredWidth();
	}




	@Override
	public View getContentView() {
		return contentView;
	}

	public void showPopup(View parent) {
		super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Puts the popup's left edge half its width to the left of the anchor's left edge, and its
	 * bottom on the anchor's top. For example, an anchor at (200, 800) and a 100x60 popup give
	 * (150, 740).
	 */
	public void showUp(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		this.showAtLocation(v, Gravity.NO_GRAVITY,
				location[0] - popupWidth / 2, location[1] - popupHeight);
	}

	/**
	 * Centres the popup horizontally on the anchor and puts its top 79 dp above the anchor's top,
	 * without using the measured height. For example, anchor x 200, anchor width 80 and popup
	 * width 100 give x = 200 + 40 - 50 = 190.
	 */
	public void showUp2(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		this.showAtLocation(v, Gravity.NO_GRAVITY,
				location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - DisplayUtils.dip2px(ZXYApplication.mContext, 79));
	}

	private View contentView;
	private int popupWidth = 0;
	private int popupHeight = 0;
}
