/*
 * A focusable popup window that shows a content view bottom-centred in a parent, using the
 * AnimBottom animation style over a background drawable. The convenience constructors default to
 * full width and wrapped height; showPopup does the placing.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solnelin.mlds.business.main.R;

public class BottomPopupWindow extends PopupWindow {

	public BottomPopupWindow(Context context,int layoutId) {
		this(View.inflate(context, layoutId, null)
				, ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}
	
	public BottomPopupWindow(Context context, View contentView) {
		this(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public BottomPopupWindow(View contentView, int width,
			int height, boolean focus) {
		super(contentView, width, height, focus);
		this.contentView = contentView;

		setAnimationStyle(R.style.AnimBottom);
		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);
		// ADJUST_RESIZE lets the window resize when the soft keyboard opens, so input fields in
		// the content stay above it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The background drawable goes with setOutsideTouchable(true); PopupWindow needs a
		// background to close on outside touches on older platform versions.
		setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.common_pubic_bg_half));
	}

	@Override
	public View getContentView() {
		return contentView;
	}

	public void showPopup(View parent) {
		super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private View contentView;
}
