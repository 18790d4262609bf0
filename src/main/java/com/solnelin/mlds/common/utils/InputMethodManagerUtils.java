/*
 * Hides the soft keyboard through the given view's window token; the view must be attached to a
 * window for this to act.
 */
package com.solnelin.mlds.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodManagerUtils {

	public static void hideSoftInput(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
