/*
 * Paged grid of home-page entry icons with an indicator. The page size and column count set on it
 * feed the grid setup, and a tap opens the module the entry names. Entries are matched by their
 * class-name string against string resources. The market entry starts a network-dependent request,
 * the question entry calls setClickQuestion on the main activity, and the course entry opens the
 * course screen. Every other entry is started by class name after several module screens' tab
 * positions are reset.
 */
package com.solnelin.mlds.business.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solnelin.mlds.business.ask.view.AskTabActivity;
import com.solnelin.mlds.business.community.view.CommunityTabActivity;
import com.solnelin.mlds.business.course.view.CourseActivity;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.exam.view.ExamActivity;
import com.solnelin.mlds.business.home.adapter.HomeGridAdapter;
import com.solnelin.mlds.business.home.bean.HomeShowBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.maket.controller.FirstNetRequestController;
import com.solnelin.mlds.business.path.view.PathActivity;
import com.solnelin.mlds.business.train.view.TrainTabActivity;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

public class HomeModelLayout extends ModelBaseLayout{
	
	private int pageItemSize;
	
	private int columnsNumber;

	public HomeModelLayout(Context context) {
		super(context);
	}
	
	/**
	 * The values reach the model only when setModelOther runs, so this must be called before that;
	 * if it is never called, both stay 0.
	 */
	public void setPageItemSizeAndColNum(int pageItemSize,int columnsNumber){
		this.pageItemSize = pageItemSize;
		this.columnsNumber = columnsNumber;
	}

	@Override
	protected void setModelOther(int modelType) {
		modelBean.setPageItemSize(pageItemSize);
		modelBean.setLayout(R.layout.home_model_gridview_layout);
		modelBean.setAdapterClass(HomeGridAdapter.class);
		// No title bar here, and the indicator is on, unlike the content blocks in this package,
		// which turn it off.
		modelBean.setNeedTitleView(false);
		modelBean.setColumnsNumber(columnsNumber);
		modelBean.setNeedIndicator(true);
	}

	@Override
	public void setItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		// No network check here; only the market branch checks the network.
		goToActivityByPosition(position);
	}
	
	private void goToActivityByPosition(int position){
		HomeShowBean showBean = (HomeShowBean) dataLists.get(position);
		// The class name is compared with each resource string in turn; anything that matches none
		// of them is launched by name.
		if(showBean.getModelClassNames().equals(ResourceUtils.getString(R.string.main_fragment_class_maket))){
			// Only this branch needs the network up front; offline it shows a toast and starts
			// nothing.
			if(PhoneUtils.isNetworkOk(mContext)) {
				Bundle bundle = new Bundle();
	            bundle.putString("titleShowName", showBean.getTitle());
	            // The shared controller instance receives the context and the title bundle and
	            // carries out the request itself.
	            FirstNetRequestController.singleInstance().startRequest(mContext, bundle);
        	}else{
        		ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
        	}
		}else if(showBean.getModelClassNames().equals(ResourceUtils.getString(R.string.main_fragment_class_question))){
			((MainActivity) mContext).setClickQuestion();
		}else if(showBean.getModelClassNames().equals(ResourceUtils.getString(R.string.main_fragment_class_course))){
			// 设置选中在第一个
        	CourseActivity.fragmentPosition = 0;
        	// Only the course screen's tab position is reset before this start.
        	ActivityUtils.startActivity(mContext, CourseActivity.class);
		}else{
			// 设置选中在第一个
            CourseActivity.fragmentPosition = 0;
            // All seven static tab positions are reset, since the launch by class name below may
            // open any of these screens.
            DocActivity.fragmentPosition = 0;
            TrainTabActivity.fragmentPosition = 0;
            ExamActivity.fragmentPosition = 0;
            AskTabActivity.fragmentPosition = 0;
            CommunityTabActivity.fragmentPosition = 0;
            PathActivity.fragmentPosition = 0;
			// 传入参数
            Bundle bundle = new Bundle();
            // The entry title goes under titleShowName, the same key the market branch uses.
            bundle.putString("titleShowName", showBean.getTitle());
        	ActivityUtils.startActivityByClassName(mContext, showBean.getModelClassNames(), bundle);
		}
	}

}
