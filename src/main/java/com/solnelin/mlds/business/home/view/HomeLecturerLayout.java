/*
 * Home-page lecturer block. It selects the adapter for the display mode, and on a tap requests the
 * lecturer's info through the controller. When onSuccess parses that info, it opens the lecturer
 * screen. It also makes the view pager's change control visible. The request handler calls back
 * into this layout, and the context is cast to Activity, so it must be one.
 */
package com.solnelin.mlds.business.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.solnelin.mlds.business.home.adapter.LecturerHoriAdapter;
import com.solnelin.mlds.business.home.adapter.LecturerListAdapter;
import com.solnelin.mlds.business.home.adapter.LecturerTwoAdapter;
import com.solnelin.mlds.business.home.bean.HomeLectureInfoBean;
import com.solnelin.mlds.business.home.bean.HomeLecturerBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.util.Map;

public class HomeLecturerLayout extends ModelBaseLayout implements LoadRequesHandlerCallBack{
	private HomeCarchController carchController;
	
	protected BaseLoadRequestHandler requestHandle;
	
	public HomeLecturerLayout(Context context,HomeCarchController carchController,String titleName) {
		super(context);
		this.carchController = carchController;
		// Depends on mContext from the superclass, so it must follow super(context); results of
		// requests come back to onSuccess.
		this.requestHandle = new BaseLoadRequestHandler((Activity)mContext,this);
		modelBean.setTitleName(titleName);
		// viewPager comes from the base class and is used right after super(context). This block
		// shows the change control, which the other content blocks in this package leave alone.
		viewPager.getTv_change().setVisibility(View.VISIBLE);
	}

	@Override
	protected void setModelOther(int modelType) {
		// Mode 1 alone sets the horizontal lecturer layout; modes 3 and 4 share an adapter, and
		// other values fall back to the horizontal adapter with the base layout.
		switch(modelType){
			case 1:
				modelBean.setLayout(R.layout.home_model_horizontal_listview_lecture_layout);
				modelBean.setAdapterClass(LecturerHoriAdapter.class);
				break;
			case 2:
				modelBean.setAdapterClass(LecturerListAdapter.class);
				break;
			case 3:
				modelBean.setAdapterClass(LecturerTwoAdapter.class);
				break;
			case 4:
				modelBean.setAdapterClass(LecturerTwoAdapter.class);
				break;
			default:
				modelBean.setAdapterClass(LecturerHoriAdapter.class);
				break;
		}
		modelBean.setNeedIndicator(false);
	}
	
	@Override
	public void setItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		// Without a network the tap only shows a toast.
		if(!PhoneUtils.isNetworkOk(mContext)){
			ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
		}else{
			// dataLists must hold HomeLecturerBean items here.
			HomeLecturerBean bean = (HomeLecturerBean)dataLists.get(position);
			carchController.requestLectureInfo(requestHandle,bean.getMy_id());
		}
	}

	@Override
	public void onSuccess(Map<String, Object> res, String result) {
		// If the parse yields null, a request error is shown. Otherwise the lecturer screen opens
		// with the parsed info and 0 as its last argument.
		HomeLectureInfoBean lectureInfo = carchController.parseLectureInfo(result);
		if(lectureInfo != null){
			ActivityUtils.startLectureInfoActivity((Activity)mContext, lectureInfo, 0);
		}else{
			ToastUtils.show(mContext, R.string.common_request_exception);
		}
	}

}
