/*
 * Home-page block for activity items of several kinds. It picks the adapter for the block's
 * display mode. On a tap it sends a detail request chosen by the item's type code, and when the
 * response comes back it opens the matching detail screen. The click handler and onSuccess are
 * linked through the type field: the click sets it and the callback reads it, so each response is
 * parsed by the type of the most recent tap. The context is cast to Activity, so it must be one.
 */
package com.solnelin.mlds.business.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.solnelin.mlds.business.exam.bean.ExamDetailBean;
import com.solnelin.mlds.business.exam.bean.SimuExamDetailBean;
import com.solnelin.mlds.business.exam.view.ExamDetailActivity;
import com.solnelin.mlds.business.exam.view.SimuExamDetailActivity;
import com.solnelin.mlds.business.home.adapter.ActHoriAdapter;
import com.solnelin.mlds.business.home.adapter.ActListAdapter;
import com.solnelin.mlds.business.home.adapter.ActTwoAdapter;
import com.solnelin.mlds.business.home.bean.HomeActBean;
import com.solnelin.mlds.business.home.controller.HomeCarchController;
import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.live.controller.IntoLiveDetail;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.survey.bean.SurveyDetailBean;
import com.solnelin.mlds.business.survey.view.SurveyDetailTwoActivity;
import com.solnelin.mlds.business.train.controller.CurrentUserRoleManage;
import com.solnelin.mlds.business.train.controller.TrainParseJsonHandler;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestTask;
import com.solnelin.mlds.component.http.TrianRequestParams;

import java.util.HashMap;
import java.util.Map;

public class HomeActLayout extends ModelBaseLayout implements LoadRequesHandlerCallBack{
	private HomeCarchController carchController;
	
	/**
	 * Built with this layout as its callback, so the results of requests sent through it come back
	 * to onSuccess below.
	 */
	protected BaseLoadRequestHandler requestHandle;
	
	public static final int NUM_OPEN = 0;
	
	public static final int NUM_CLOSE = 1;
	
	/**
	 * Static, so one value is shared by all instances; it starts as NUM_OPEN and is not changed
	 * anywhere in this class.
	 */
	public static int NUM_SHOW = NUM_OPEN;
	
	/**
	 * Type code of the last tapped item, written by setItemClickListener and read by onSuccess.
	 * The empty start value matches no branch, so a non-null response that arrives before any tap
	 * opens nothing.
	 */
	private String type = "";
	
	private HomeActBean currentBean;
	
	public HomeActLayout(Context context,HomeCarchController carchController,String titleName) {
		super(context);
		this.carchController = carchController;
		// mContext is set up by the superclass, so it can be used here only after super(context)
		// has run; a context that is not an Activity fails this cast.
		this.requestHandle = new BaseLoadRequestHandler((Activity)mContext,this);
		modelBean.setTitleName(titleName);
	}

	@Override
	protected void setModelOther(int modelType) {
		// Only mode 1 swaps in its own horizontal layout; modes 2 to 4 change just the adapter and
		// keep the base layout, and modes 3 and 4 share one adapter. Any other value, e.g. 0 or 7,
		// gets the horizontal adapter without the horizontal layout.
		switch(modelType){
			case 1:
				modelBean.setLayout(R.layout.home_model_horizontal_listview_act_layout);
				modelBean.setAdapterClass(ActHoriAdapter.class);
				break;
			case 2:
				modelBean.setAdapterClass(ActListAdapter.class);
				break;
			case 3:
				modelBean.setAdapterClass(ActTwoAdapter.class);
				break;
			case 4:
				modelBean.setAdapterClass(ActTwoAdapter.class);
				break;
			default:
				modelBean.setAdapterClass(ActHoriAdapter.class);
				break;
		}
		// Set after the switch, so the indicator is off for every mode.
		modelBean.setNeedIndicator(false);
	}

	@Override
	public void setItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		// Offline, the tap only shows a toast; no request is sent and type keeps its previous
		// value.
		if(!PhoneUtils.isNetworkOk(mContext)){
			ToastUtils.show(mContext, ResourceUtils.getString(R.string.common_network_wrong));
		}else{
			// Position indexes the base class's dataLists, which must hold HomeActBean items for
			// this block.
			HomeActBean bean = (HomeActBean)dataLists.get(position);
			type = bean.getType();
			currentBean = bean;
			// Codes 1, 2, 3 and 5 go through the controller; code 4 builds its request here. Any
			// other code sends nothing, so no callback follows.
			if(type.equals("1")){
				carchController.requestTrain(requestHandle,bean.getMy_id());
			}else if(type.equals("2")){
				carchController.requestIsCanSurvey(requestHandle, bean.getMy_id());
			}else if(type.equals("3")){
				carchController.requestExamDetail(requestHandle, bean.getMy_id());
			}else if(type.equals("4")){
				// The item id goes both into the request params and into this map, which is handed
				// to the request handler along with the request.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("train_class", bean.getMy_id());
				requestHandle.sendRequest(RequestTask.getUrl("gensee/getGenseeDetail"), TrianRequestParams.liveDetail(bean.getMy_id()), map);
			}else if(type.equals("5")){
				carchController.requestSimExamDetail(requestHandle, bean.getMy_id());
			}
		}
	}

	@Override
	public void onSuccess(Map<String, Object> res, String result) {
		// Uses the same codes as the click handler, read from the type saved at click time. A failed
		// request (null) is shown as a request error instead of opening a screen.
		if(result == null){
			ToastUtils.show(mContext, R.string.common_request_exception);
		}else if(type.equals("1")){
			CurrentUserRoleManage.intoDetail((Activity)mContext, TrainParseJsonHandler.parseJson(result));
		}else if(type.equals("2")){
			SurveyDetailBean surveyDetailBean = JSON.parseObject(result, SurveyDetailBean.class);
			ActivityUtils.startActivity(mContext, SurveyDetailTwoActivity.class, surveyDetailBean);
		}else if(type.equals("3")){
			ExamDetailBean detailBean = JsonUtils.parseToObjectBean(result, ExamDetailBean.class);
			ActivityUtils.startExamActivity(mContext, detailBean, ExamDetailActivity.class);
		}else if(type.equals("4")){
			IntoLiveDetail.intoDetail((Activity)mContext,JsonUtils.parseToObjectBean(result, LiveBean.class),"live");
		}else if(type.equals("5")){
			SimuExamDetailBean detailBean = JsonUtils.parseToObjectBean(result, SimuExamDetailBean.class);
			ActivityUtils.startExamActivity(mContext, detailBean, SimuExamDetailActivity.class);
		}
	}

}
