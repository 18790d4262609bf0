/*
 * Home-page course block. It picks the adapter for the block's display mode, and on a tap asks the
 * controller for that course's directory. It opens the course screen once the response parses.
 * Requests go through a handler that calls this layout back through onSuccess, and the context is
 * cast to Activity, so it must be one.
 */
package com.solnelin.mlds.business.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.solnelin.mlds.business.course.bean.ScormCategoryBean;
import com.solnelin.mlds.business.home.adapter.CourseHoriAdapter;
import com.solnelin.mlds.business.home.adapter.CourseListAdapter;
import com.solnelin.mlds.business.home.adapter.CourseTwoAdapter;
import com.solnelin.mlds.business.home.bean.HomeCourseBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.util.Map;

public class HomeCourseLayout extends ModelBaseLayout implements LoadRequesHandlerCallBack{
	private HomeCarchController carchController;
	
	protected BaseLoadRequestHandler requestHandle;
	
	public HomeCourseLayout(Context context,HomeCarchController carchController,String titleName) {
		super(context);
		this.carchController = carchController;
		// mContext is set by the superclass, so this must follow super(context); the handler
		// reports results to this layout's onSuccess.
		this.requestHandle = new BaseLoadRequestHandler((Activity)mContext,this);
		modelBean.setTitleName(titleName);
	}

	@Override
	protected void setModelOther(int modelType) {
		// Mode 1 alone sets the horizontal course layout; modes 3 and 4 share an adapter, and any
		// other value falls back to the horizontal adapter with the base layout.
		switch(modelType){
			case 1:
				modelBean.setLayout(R.layout.home_model_horizontal_listview_course_layout);
				modelBean.setAdapterClass(CourseHoriAdapter.class);
				break;
			case 2:
				modelBean.setAdapterClass(CourseListAdapter.class);
				break;
			case 3:
				modelBean.setAdapterClass(CourseTwoAdapter.class);
				break;
			case 4:
				modelBean.setAdapterClass(CourseTwoAdapter.class);
				break;
			default:
				modelBean.setAdapterClass(CourseHoriAdapter.class);
				break;
		}
		modelBean.setNeedIndicator(false);
	}
	
	@Override
	public void setItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		// Offline taps only show a toast and send no request.
		if(!PhoneUtils.isNetworkOk(mContext)){
			ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
		}else{
			// dataLists comes from the base class and must hold HomeCourseBean items here.
			HomeCourseBean bean = (HomeCourseBean)dataLists.get(position);
			carchController.requestScormDir(requestHandle,bean.getMy_id());
		}
	}

	@Override
	public void onSuccess(Map<String, Object> res, String json) {
		// If the controller's parse yields null, a request error is shown. Otherwise the course
		// screen opens with 0 as its last argument.
		ScormCategoryBean scromCategory = carchController.parseScormDir(json);
		if(scromCategory != null){
			ActivityUtils.startCourseActivity((Activity)mContext, scromCategory, 0);
		}else{
			ToastUtils.show(mContext, R.string.common_request_exception);
		}
	}

}
