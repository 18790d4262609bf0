/*
 * Looks up strings, string arrays, colors and drawables through ZXYApplication.getContext, so
 * callers need no context of their own; each lookup fetches that context again.
 */
package com.solnelin.mlds.common.utils;

import android.graphics.drawable.Drawable;

import com.solnelin.mlds.business.main.ZXYApplication;

/**
 * 通过应用上下文取资源
 */
public class ResourceUtils {

	public static String getString(int id) {
		return ZXYApplication.getContext().getString(id);
	}

	public static String[] getStringArray(int id) {
		return ZXYApplication.getContext().getResources().getStringArray(id);
	}

	public static int getColor(int id) {
		return ZXYApplication.getContext().getResources().getColor(id);
	}

	public static Drawable getDrawable(int id) {
		return ZXYApplication.getContext().getResources().getDrawable(id);
	}
}
