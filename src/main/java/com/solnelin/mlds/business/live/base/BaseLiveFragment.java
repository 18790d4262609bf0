/*
 * Loads a paged grid of live sessions, ten rows per request, and asks for the next page when the
 * grid is scrolled to its end. On a tap it fetches that session's detail and opens it. Subclasses
 * must assign baseView before onCreateView runs, and must supply the URL, the final parameters,
 * and the menu and pager types. The loading and hasMore flags gate onScroll, so only one page
 * request is in flight at a time and none is made after a short page.
 */
package com.solnelin.mlds.business.live.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solnelin.mlds.business.live.adapter.LiveAdapter;
import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.live.controller.IntoLiveDetail;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;
import com.solnelin.mlds.component.http.TrianRequestParams;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播列表基类：子类先设置 baseView（含 live_grid），再给出请求地址和参数；滑到底部加载下一页，点击进入详情。
 */
public abstract class BaseLiveFragment extends Fragment implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener, LoadRequesHandlerCallBack {
	private static final int PAGE_SIZE = 10;
	protected View baseView;
	private List<Object> list = new ArrayList<Object>();
	private LiveAdapter adapter;
	private BaseLoadRequestHandler requestHandle;
	/**
	 * Page number of the next request. It moves on only after a successful response, so a failed
	 * page is asked for again on the next scroll.
	 */
	private int page = 1;
	private boolean loading;
	private boolean hasMore = true;

	public abstract String requestTaskUrl();

	public abstract Map<String, Object> requestTaskParams(Map<String, Object> map);

	public abstract String getMenuType();

	public abstract String getPagerType();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = (GridView) baseView.findViewById(R.id.live_grid);
		adapter = new LiveAdapter(getActivity(), list, getMenuType(), getPagerType());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(this);
		requestHandle = new BaseLoadRequestHandler(getActivity(), this);
		requestPage();
		return baseView;
	}

	private void requestPage() {
		loading = true;
		// The base map carries rows and page. The subclass may add to it or return a different
		// map, and the returned map is what gets sent.
		Map<String, Object> params = RequestParams.sidParams("rows", PAGE_SIZE, "page", page);
		RequestTask.task(requestTaskUrl(), requestTaskParams(params), listHandler);
	}

	private Handler listHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				List<LiveBean> beans = JsonUtils.parseToObjectList((String) msg.obj, LiveBean.class);
				// A page shorter than PAGE_SIZE ends paging: 7 rows sets hasMore to false, while
				// 10 rows keeps it true.
				hasMore = beans.size() >= PAGE_SIZE;
				list.addAll(beans);
				adapter.notifyDataSetChanged();
				page++;
				break;
			case 4:
				ToastUtils.show(getActivity(), R.string.common_request_exception);
				break;
			case 7:
				ToastUtils.show(getActivity(), ((BaseJson) msg.obj).getMsg());
				break;
			case 8:
				ToastUtils.show(getActivity(), R.string.request_timeout_error);
				break;
			// Any other message returns before loading is cleared, so only these four outcomes
			// allow a further page request.
			default:
				return true;
			}
			loading = false;
			return true;
		}
	});

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last visible item reaches the end, for example first 4 plus 6 visible
		// against 10 items. The total check skips the empty grid before the first page arrives.
		if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			requestPage();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position selects the bean whose id is sent, and the result comes back through
		// onSuccess.
		requestHandle.sendRequest(RequestTask.getUrl("gensee/getGenseeDetail"),
				TrianRequestParams.liveDetail(adapter.getBean(position).getMy_id()), new HashMap<String, Object>());
	}

	@Override
	public void onSuccess(Map<String, Object> res, String result) {
		IntoLiveDetail.intoDetail(getActivity(), JsonUtils.parseToObjectBean(result, LiveBean.class), getPagerType());
	}
}
