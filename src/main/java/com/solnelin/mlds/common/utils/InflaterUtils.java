/*
 * Inflates a layout with a null parent, so the returned view is unattached and its root layout
 * parameters are ignored.
 */
package com.solnelin.mlds.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 布局加载
 */
public class InflaterUtils {

	public static View inflater(Context context, int layoutId) {
		return inflater(LayoutInflater.from(context), layoutId);
	}

	public static View inflater(LayoutInflater inflater, int layoutId) {
		return inflater.inflate(layoutId, null);
	}
}
