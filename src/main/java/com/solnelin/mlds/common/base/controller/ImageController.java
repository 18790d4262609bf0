/*
 * Static helpers that pass an image URL and its target ImageView to the application-wide Universal
 * Image Loader. One drawable resource serves as the placeholder for every state.
 */
package com.solnelin.mlds.common.base.controller;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.utils.ImageLoaderHelper;

/**
 * 封面图加载
 */
public class ImageController {

	/** defaultRes 用于加载中、地址为空和加载失败 */
	public static void loadingCoverUrl(ImageView view, String url, int defaultRes) {
		// The same resource fills all three configDisplay slots, so the view shows it while
		// loading, for an empty URL and on failure.
		ZXYApplication.imageLoader.displayImage(url, view, ImageLoaderHelper.configDisplay(defaultRes, defaultRes, defaultRes));
	}

	/** 同 loadingCoverUrl, 显示为圆形 */
	public static void loadingCircleUrl(ImageView view, String url, int defaultRes) {
		// cloneFrom copies the shared placeholder options first, so only the displayer changes, to
		// a circular one.
		ZXYApplication.imageLoader.displayImage(url, view, new DisplayImageOptions.Builder()
				.cloneFrom(ImageLoaderHelper.configDisplay(defaultRes, defaultRes, defaultRes))
				.displayer(new CircleBitmapDisplayer()).build());
	}
}
