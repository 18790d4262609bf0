package com.solnelin.mlds.common.base.controller;

import android.widget.ImageView;

import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.common.utils.ImageLoaderHelper;

/**
 * 封面图加载
 */
public class ImageController {

	/** defaultRes 用于加载中、地址为空和加载失败 */
	public static void loadingCoverUrl(ImageView view, String url, int defaultRes) {
		ZXYApplication.imageLoader.displayImage(url, view, ImageLoaderHelper.configDisplay(defaultRes, defaultRes, defaultRes));
	}
}
