/*
 * Builds image-loader options with placeholders for loading, an empty address and failure, caching
 * images in memory and on disk.
 */
package com.solnelin.mlds.common.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载参数
 */
public class ImageLoaderHelper {

	/** 加载中、地址为空、加载失败时显示的图片 */
	public static DisplayImageOptions configDisplay(int loadingRes, int emptyRes, int failRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
				.showImageForEmptyUri(emptyRes).showImageOnFail(failRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
