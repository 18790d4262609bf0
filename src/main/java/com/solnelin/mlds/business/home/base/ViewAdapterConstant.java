/*
 * Sizes are recomputed from the current screen width on every call and never stored.
 */
package com.solnelin.mlds.business.home.base;

import android.content.Context;

import com.solnelin.mlds.common.utils.PhoneUtils;

/**
 * 按屏幕宽度计算的图片尺寸 (像素)
 */
public class ViewAdapterConstant {

	/** 首页横幅: 满屏宽, 高为宽的 2/5 */
	public static int getBannerWidth(Context context) {
		return PhoneUtils.getScreenWidth(context);
	}

	public static int getBannerHeight(Context context) {
		// Integer arithmetic, multiplying before dividing. A width of 1080 gives 432, and 1081
		// also gives 432.
		return PhoneUtils.getScreenWidth(context) * 2 / 5;
	}

	/** 直播封面: 满屏宽, 高为宽的一半 */
	public static int getLiveImageWidth(Context context) {
		return PhoneUtils.getScreenWidth(context);
	}

	public static int getLiveImageHeight(Context context) {
		// A width of 1080 gives 540. An odd width drops the half pixel.
		return PhoneUtils.getScreenWidth(context) / 2;
	}
}
