/*
 * Home-page document block. It chooses the adapter for the block's display mode, and on a tap
 * requests the document's detail through the controller. When the parsed detail comes back in
 * onSuccess, it opens the document screen. The request handler is bound to this layout as its
 * callback, and the context is cast to Activity, so it must be one.
 */
package com.solnelin.mlds.business.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.home.adapter.DocHoriAdapter;
import com.solnelin.mlds.business.home.adapter.DocListAdapter;
import com.solnelin.mlds.business.home.adapter.DocTwoAdapter;
import com.solnelin.mlds.business.home.bean.HomeDocBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.util.Map;

public class HomeDocLayout extends ModelBaseLayout implements LoadRequesHandlerCallBack{
	
	private HomeCarchController carchController;
	
	private BaseLoadRequestHandler requestHandle;
	
	public HomeDocLayout(Context context,HomeCarchController carchController,String titleName) {
		super(context);
		this.carchController = carchController;
		// Needs mContext from the superclass, so it comes after super(context); requests sent
		// through this handler report to onSuccess below.
		this.requestHandle = new BaseLoadRequestHandler((Activity)mContext,this);
		modelBean.setTitleName(titleName);
	}

	@Override
	protected void setModelOther(int modelType) {
		// Only mode 1 gets the horizontal document layout; modes 3 and 4 share one adapter, and
		// unknown values use the horizontal adapter with the base layout.
		switch(modelType){
			case 1:
				modelBean.setLayout(R.layout.home_model_horizontal_listview_doc_layout);
				modelBean.setAdapterClass(DocHoriAdapter.class);
				break;
			case 2:
				modelBean.setAdapterClass(DocListAdapter.class);
				break;
			case 3:
				modelBean.setAdapterClass(DocTwoAdapter.class);
				break;
			case 4:
				modelBean.setAdapterClass(DocTwoAdapter.class);
				break;
			default:
				modelBean.setAdapterClass(DocHoriAdapter.class);
				break;
		}
		modelBean.setNeedIndicator(false);
	}
	
	@Override
	public void setItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		// Offline, the tap shows a toast and no request is made.
		if(!PhoneUtils.isNetworkOk(mContext)){
			ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
		}else{
			// Expects the base class's dataLists to hold HomeDocBean items for this block.
			HomeDocBean bean = (HomeDocBean)dataLists.get(position);
			carchController.requestDocDetail(requestHandle,bean.getMy_id());
		}
	}

	@Override
	public void onSuccess(Map<String, Object> res, String result) {
		// A null parse result shows a request error. A non-null one opens the document screen with
		// the parsed detail.
		DocDetailBean detailBean = carchController.parseDetailBean(result);
		if(detailBean != null){
			ActivityUtils.startDocActivity((Activity)mContext, detailBean);
		}else{
			ToastUtils.show(mContext, R.string.common_request_exception);
		}
	}

}
