/*
 * Wraps a single banner view, sized by ViewAdapterConstant's banner width and height for the
 * context and placed as the first child. Banner lists are passed straight through to it.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.solnelin.mlds.business.home.base.ViewAdapterConstant;
import com.solnelin.mlds.business.home.bean.BannerBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;

import java.util.List;

public class HomeBannerLayout extends RelativeLayout{
	private HomeCarchController carchController;
	
	private Context mContext;
	
	private BannerView bannerView;
	
	public HomeBannerLayout(Context context,HomeCarchController carchController) {
		super(context);
		this.mContext = context;
		this.carchController = carchController;
		initView();
	}
	
	private void initView(){
		bannerView = new BannerView(mContext);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewAdapterConstant.getBannerWidth(mContext), ViewAdapterConstant.getBannerHeight(mContext));
		bannerView.setLayoutParams(layoutParams);
		// At index 0 the banner is drawn beneath any children added later that overlap it.
		addView(bannerView, 0);
	}
	
	/**
	 * Forwards to the banner view created in the constructor; this class keeps no copy of the
	 * list.
	 */
	public void setView(List<BannerBean> bannerList) {
		bannerView.setView(bannerList);
	}
	
	
}
