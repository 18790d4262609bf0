/*
 * Lists the user's courses in a pull-to-refresh list driven by CourseListController, which
 * receives the list, adapter and root view and issues the first load. A tap opens a course online
 * by asking the controller for its SCORM directory, with the reply arriving in onSuccess; without
 * network it opens the downloaded copy if one exists. reshListView lets PersonCollectActivity
 * reload the list, and the controller saves its cached data when the fragment is destroyed.
 */
package com.solnelin.mlds.business.person.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelin.mlds.business.course.adapter.MyCourseAdapter;
import com.solnelin.mlds.business.course.bean.CourseBean;
import com.solnelin.mlds.business.course.bean.ScormCategoryBean;
import com.solnelin.mlds.business.course.controller.CourseListController;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.offline.bean.OfflineCourseInfoBean;
import com.solnelin.mlds.business.offline.view.OfflineCourseListActivity;
import com.solnelin.mlds.common.base.adapter.ListAdapter;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.PhoneUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**<p>Title:PersonCourseFragment</p>
 * 课程 
 */
@SuppressWarnings("deprecation")
public class PersonCourseFragment extends SimpleFragment implements AdapterView.OnItemClickListener, LoadRequesHandlerCallBack{

	private PullToRefreshListView rListView;
	private ListView mListView;
	/**
	 * Handed to both the adapter and the controller in initEvent, so all three work on one list.
	 */
	private List<Object> list;
	private MyCourseAdapter adapter;
	private CourseListController controller;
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
		adapter = new MyCourseAdapter(getActivity(), list,getFragTag());
		controller = new CourseListController(this,getFragTag());
		controller.setUIDao(list, adapter, baseView);
		controller.requestListData(controller.getDao());
		mListView.setOnItemClickListener(this);
		// Only item taps use this handler; its replies come back to onSuccess.
		requestHandle = new BaseLoadRequestHandler(getActivity(), this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's positions are one ahead of list, so position 1 is list index 0; each
		// lookup below uses position-1.
		if(((CourseBean)list.get(position-1)).getRelease_status().equals("3")){//3为下架
			ToastUtils.show(getActivity(), preStr(R.string.course_fragment_xiajia_course_hint));
		} else {
			if(PhoneUtils.isNetworkOk(getActivity())){
				controller.requestScormDir(requestHandle, ((CourseBean)list.get(position-1)).getMy_id());
			} else {
				OfflineCourseInfoBean courseInfoBean = controller.searchOfflineCourse(((CourseBean)list.get(position-1)).getMy_id());
				if (courseInfoBean != null) {
					Intent intent = new Intent(getActivity(), OfflineCourseListActivity.class);
					intent.putExtra("course_id", courseInfoBean.getCourse_id());
					intent.putExtra("course_name", courseInfoBean.getName());
					// Started through the host activity, so result code 50009 comes back to that
					// activity's onActivityResult.
					getActivity().startActivityForResult(intent, 50009);
				} else {
					ToastUtils.show(getActivity(), preStr(R.string.common_network_wrong));
				}
			}
		}
	}

	@Override
	public void onSuccess(Map<String, Object> params, String json) {
		ScormCategoryBean scromCategory = controller.parseScormDir(json);
		if (scromCategory!=null) {
			if (scromCategory.getClient_type().equals("2")) {// 2为Android
				ActivityUtils.startCourseActivity(getActivity(), scromCategory, 0);
			} else {
				ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.can_view_course_detail));
			}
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
		// Skips when the inherited refreshCarchData flag is already set or there is no cached
		// data; setting the flag before refreshing makes later calls return early.
		if (refreshCarchData || !controller.getBaseListView().isHasCarchData()) { 
			return;
		}
		refreshCarchData = true;
		controller.getBaseListView().refreshCarchData();
	}
	
	@Override
	public void onDestroy() {
		// Cache is written before the base class tears the fragment down.
		controller.saveCacheData();
		super.onDestroy();
	}
	
	public void reshListView(){
		controller.getBaseListView().setStartParams();
		rListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// With false the refresh starts at once without the scroll animation, using the start
		// parameters just reset; the list then jumps to its top.
		rListView.setRefreshing(false);
		mListView.setSelection(0);
	}
}
