/*
 * Converts dp to pixels, rounding to nearest: 3dp at density 1.5 is 4.5 and becomes 5.
 */
package com.solnelin.mlds.common.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
