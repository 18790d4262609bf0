/*
 * Drives a paged pull-to-refresh list whose rows are parsed into beanClass. setUIDao attaches the
 * owner's list and adapter and first shows any JSON cached under tag. Each refresh sends page with
 * the shared parameters to path. The handler then replaces or appends rows, advances page, and
 * enables bottom loading only after a full page. saveCacheData stores the current list back under
 * tag.
 */
package com.solnelin.mlds.business.person.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.bean.BaseJson;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ToastUtils;
import com.solnelin.mlds.component.http.RequestParams;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 分页列表：下拉刷新第一页，上拉加载下一页；离开时缓存列表，下次先显示缓存（按 tag 区分）
 */
public class BaseListController implements PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Rows per page; a reply shorter than this is taken as the last page.
	 */
	private static final int PAGE_SIZE = 10;
	private Context context;
	private String tag;
	private String path;
	private Class<?> beanClass;
	private Map<String, Object> dao;
	private int page;
	private List<Object> list;
	private BaseAdapter adapter;
	private PullToRefreshListView rListView;
	private boolean hasCarchData;

	public BaseListController(Context context, String tag, String path, Class<?> beanClass) {
		this.context = context;
		this.tag = tag;
		this.path = path;
		this.beanClass = beanClass;
		updateDao();
	}

	public void setUIDao(List<Object> list, BaseAdapter adapter, View baseView) {
		this.list = list;
		this.adapter = adapter;
		rListView = (PullToRefreshListView) baseView.findViewById(R.id.pull_refresh_list);
		rListView.setOnRefreshListener(this);
		String carch = carch().getString(tag, null);
		if (carch != null) {
			// Cached rows are appended before the adapter is attached; an empty cached array
			// leaves hasCarchData false.
			list.addAll(JSON.parseArray(carch, beanClass));
			hasCarchData = !list.isEmpty();
		}
		rListView.getRefreshableView().setAdapter(adapter);
	}

	public Map<String, Object> getDao() {
		return dao;
	}

	/** 按当前登录用户重建请求参数 */
	public void updateDao() {
		// Builds a new map with rows set to PAGE_SIZE and resets page to 1. A map fetched earlier
		// from getDao is not updated.
		dao = RequestParams.sidParams("rows", PAGE_SIZE);
		setStartParams();
	}

	public void requestListData(Map<String, Object> dao) {
		dao.put("page", page);
		RequestTask.task(RequestTask.getUrl(path), dao, handler);
	}

	public BaseListController getBaseListView() {
		return this;
	}

	/** 当前显示的是缓存数据 */
	public boolean isHasCarchData() {
		return hasCarchData;
	}

	/** 显示缓存时从网络重新加载第一页 */
	public void refreshCarchData() {
		setStartParams();
		rListView.setRefreshing(false);
	}

	public void setStartParams() {
		page = 1;
	}

	public void saveCacheData() {
		// commit writes synchronously, storing the list as one JSON array string under tag in the
		// list_carch file.
		carch().edit().putString(tag, JSON.toJSONString(list)).commit();
	}

	private SharedPreferences carch() {
		return context.getSharedPreferences("list_carch", Context.MODE_PRIVATE);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only a pull from the top restarts at page 1; a pull from the bottom asks for the page
		// after the last one loaded.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			setStartParams();
		}
		requestListData(dao);
	}

	/** 按一个字段查找本地保存的第一条记录 */
	protected static <T> T findFirst(Class<T> c, String column, String value) {
		// column goes into the clause as written and value is bound to the placeholder. No match
		// gives null, and several matches give the first one returned.
		List<T> found = DataSupport.where(column + " = ?", value).find(c);
		return found.isEmpty() ? null : found.get(0);
	}

	/** 详情请求，结果回到 requestHandle 的 onSuccess */
	protected void requestDetail(BaseLoadRequestHandler requestHandle, String path, String key, String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sid", dao.get("sid"));
		params.put(key, id);
		requestHandle.sendRequest(RequestTask.getUrl(path), params, new HashMap<String, Object>());
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every code except 1 ends the refresh animation.
			if (msg.what != 1) {
				rListView.onRefreshComplete();
			}
			switch (msg.what) {
			case 3:
				List<?> rows = JsonUtils.parseToObjectList((String) msg.obj, beanClass);
				// Example: page 1 returns 10 rows, so the list is replaced, page becomes 2 and
				// both pull directions stay on. Page 2 then returns 4 rows, so the list holds 14,
				// page becomes 3 and only pull from start remains.
				if (page == 1) {
					list.clear();
				}
				list.addAll(rows);
				page++;
				hasCarchData = false;
				// 不足一页说明没有更多，只保留下拉刷新
				rListView.setMode(rows.size() < PAGE_SIZE ? PullToRefreshBase.Mode.PULL_FROM_START
						: PullToRefreshBase.Mode.BOTH);
				adapter.notifyDataSetChanged();
				break;
			case 7:
				ToastUtils.show(context, ((BaseJson) msg.obj).getMsg());
				break;
			case 4:
				ToastUtils.show(context, R.string.common_request_exception);
				break;
			case 8:
				ToastUtils.show(context, R.string.request_timeout_error);
				break;
			}
			return true;
		}
	});
}
