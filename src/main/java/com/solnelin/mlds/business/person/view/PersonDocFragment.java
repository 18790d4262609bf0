/*
 * Lists documents in a pull-to-refresh list run by DocListController, which receives the list,
 * adapter and root view and issues the first load. With network, a tap asks the server for the
 * document's details, and onSuccess opens the document from the parsed reply. Offline, a
 * downloaded copy is opened through DocOpenCarchManager if the controller finds one. reshListView
 * is how PersonCollectActivity reloads the list on resume.
 */
package com.solnelin.mlds.business.person.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelin.mlds.business.doc.adapter.DocAdapter;
import com.solnelin.mlds.business.doc.bean.DocBean;
import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.doc.controller.DocListController;
import com.solnelin.mlds.business.doc.controller.DocOpenCarchManager;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineDocInfoBean;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 知识
 */
@SuppressWarnings("deprecation")
public class PersonDocFragment extends SimpleFragment implements AdapterView.OnItemClickListener, LoadRequesHandlerCallBack{

	private PullToRefreshListView rListView;
	private ListView mListView;
	private List<Object> list;
	private DocAdapter adapter;
	private DocListController controller;
	private BaseLoadRequestHandler requestHandle;
	
	@Override
	public int getLayout() {
		return R.layout.common_refresh_list;
	}

	@Override
	protected void initView() {
		rListView = (PullToRefreshListView) baseView.findViewById(R.id.pull_refresh_list);
		mListView = rListView.getRefreshableView();
	}

	@Override
	protected void initEvent() {
		list = new ArrayList<Object>();
		adapter = new DocAdapter(getActivity(), list);
		controller = new DocListController(this,getFragTag());
		controller.setUIDao(list, adapter, baseView);
		controller.requestData(controller.getDao());
		mListView.setOnItemClickListener(this);
		requestHandle = new BaseLoadRequestHandler(getActivity(), this);
	}
	
	public void reshListView(){
		// updateDao runs first, ahead of resetting the start parameters and forcing an immediate
		// refresh without scrolling.
		controller.updateDao();
		controller.getBaseListView().setStartParams();
		rListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		rListView.setRefreshing(false);
		mListView.setSelection(0);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// position-1 maps the list view's row to an index in list, whose first entry sits at
		// position 1.
		String my_id =  ((DocBean)list.get(position-1)).getMy_id();
		if (PhoneUtils.isNetworkOk(getActivity())) {
			controller.requestDocDetail(requestHandle, my_id);
		} else {
			OfflineDocInfoBean currentBean = controller.searchOfflineDoc(my_id);
			if(currentBean != null){
				DocOpenCarchManager carchDocManager = new DocOpenCarchManager(getActivity());
				// Reuses the request handler's loading dialog rather than creating another.
				carchDocManager.isExitCarchDoc(currentBean,requestHandle.loadDialog.dialog);
			} else {
				ToastUtils.show(getActivity(), preStr(R.string.common_network_wrong));
			}
		}
	}
	
	@Override
	public void onSuccess(Map<String, Object> params, String json) {
		// A null detail from parseDetailBean shows a request error toast instead of opening the
		// document.
		DocDetailBean detailBean = controller.parseDetailBean(json);
		if (detailBean != null) {
			ActivityUtils.startDocActivity(getActivity(), detailBean);
		} else {
			ToastUtils.show(getActivity(), R.string.common_request_exception);
		}
	}
	
	public List<Object> getList() {
		return list;
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void refreshCarchData() {
		// Same guard as the course tab: the cache refresh happens only when no earlier call set
		// the flag and cached data exists.
		if (refreshCarchData || !controller.getBaseListView().isHasCarchData()) { 
			return;
		}
		refreshCarchData = true;
		controller.getBaseListView().refreshCarchData();
	}
	
}
