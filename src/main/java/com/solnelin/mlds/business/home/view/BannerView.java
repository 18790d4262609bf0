/*
 * A ViewPager whose pages are ImageViews rebuilt on every setView, one per banner. Each loads its
 * cover with the default banner drawable as placeholder. A new ViewsAdapter replaces the previous
 * one on each call.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.solnelin.mlds.business.home.bean.BannerBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.controller.ImageController;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页横幅: 左右滑动的图片
 */
public class BannerView extends ViewPager {
	/** 第一次显示的是缓存 (HomeContentLayout 创建时), 之后的都来自服务器并替换缓存 */
	private boolean fromCache = true;

	public BannerView(Context context) {
		super(context);
	}

	public void setView(List<BannerBean> bannerList) {
		// The first list came from the cache, so writing it back is skipped. Every later list
		// replaces the BannerBean cache before it is shown.
		if (!fromCache) {
			HomeCarchController.replace(BannerBean.class, bannerList);
		}
		fromCache = false;
		List<ImageView> images = new ArrayList<ImageView>();
		for (BannerBean bean : bannerList) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageController.loadingCoverUrl(image, bean.getCover(), R.drawable.home_default_banner);
			images.add(image);
		}
		// An empty list gives an adapter with no pages.
		setAdapter(new ModelBaseLayout.ViewsAdapter(images));
	}
}
