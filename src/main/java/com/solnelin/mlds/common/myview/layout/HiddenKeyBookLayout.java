/*
 * On every touch down inside the layout, hides the soft keyboard before the children see the
 * event. MyOnTouchListener then decides whether the layout takes the gesture.
 */
package com.solnelin.mlds.common.myview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solnelin.mlds.common.utils.InputMethodManagerUtils;

/**
 * 触摸时收起软键盘的布局, 并把按下事件交给 MyOnTouchListener
 */
public class HiddenKeyBookLayout extends LinearLayout {

	private MyOnTouchListener onTouchListener;

	public HiddenKeyBookLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This overloads View.setOnTouchListener rather than overriding it, because the argument type
	 * differs.
	 */
	public void setOnTouchListener(MyOnTouchListener listener) {
		onTouchListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			InputMethodManagerUtils.hideSoftInput(getContext(), this);
			if (onTouchListener != null) {
				// Returning true takes the whole gesture from the children, so this layout's own
				// touch handling gets the rest of it.
				return onTouchListener.onTouch(this, ev);
			}
		}
		return false;
	}

	public interface MyOnTouchListener {
		boolean onTouch(View v, MotionEvent ev);
	}
}
