/*
 * One-line vertical ticker of home-page notices. setContent hands the item names to the scrolling
 * text view and keeps the item list, so a tap at a given position opens that item's URL in an HTML
 * page. Auto-scroll is started only when the text view reports no current item.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.solnelin.mlds.business.home.bean.HomeNewBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.BaseHTMLActivity;
import com.solnelin.mlds.common.base.bean.HTMLParamsBean;
import com.solnelin.mlds.common.myview.textview.VerticalTextview;
import com.solnelin.mlds.common.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdView extends RelativeLayout{
    private VerticalTextview tv_ad;
    
    private List<HomeNewBean> homeNewBeans;

    public HomeAdView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_home_ad,this);
        tv_ad = (VerticalTextview) findViewById(R.id.tv_ad);
        tv_ad.setTextStillTime(3000);
        tv_ad.setAnimTime(500);
        tv_ad.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// Indexes the list from the last setContent call, so it relies on setContent
				// having run. Adding "" turns the URL into a string; a null URL becomes "null".
				ActivityUtils.startActivity(context, BaseHTMLActivity.class,new HTMLParamsBean(homeNewBeans.get(position).getUrl()+"", ""));
			}
		});
    }
    public void setContent(List<HomeNewBean> texts){
        this.homeNewBeans = texts;
        ArrayList<String> tempTexts = new ArrayList<String>();
        // Names are copied in list order, so text positions line up with homeNewBeans for the
        // click handler.
        for (HomeNewBean homeNewBean : texts) {
        	tempTexts.add(homeNewBean.getName());
		}
        tv_ad.setTextList(tempTexts);
    }
    public void startAutoScroll(){
    	// An id other than -1 counts as already scrolling, so a second start call does nothing.
    	if(isScroll()){
        }else{
        	tv_ad.startAutoScroll();
        }
    }
    public void stopAutoScroll(){
    	tv_ad.stopAutoScroll();
    }
    public boolean isScroll(){
    	
    	if(tv_ad.getCurrentId() != -1){
    		return true;
    	}else{
    		return false;
    	}
    }
}
