/*
 * Lists the user's own live sessions in a pull-to-refresh list and opens the detail of a tapped
 * one. The list is shared: the adapter renders it, and PersonController fills it through setUIDao,
 * starting with requestListData. A tap asks the controller for that session's detail through a
 * BaseLoadRequestHandler whose callback is this activity. onSuccess then parses the reply into a
 * LiveBean and hands it to IntoLiveDetail.
 */
package com.solnelin.mlds.business.live.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelin.mlds.business.live.adapter.LiveAdapter;
import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.live.controller.IntoLiveDetail;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.person.controller.PersonController;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.request.BaseLoadRequestHandler;
import com.solnelin.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.solnelin.mlds.common.myview.layout.TitleView;
import com.solnelin.mlds.common.utils.JsonUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description:我的直播
 */
public class LiveMyActivity extends SimpleActivity implements AdapterView.OnItemClickListener, LoadRequesHandlerCallBack {
    private PullToRefreshListView rListView;
    private ListView              mListView;
    private TitleView             title;
    private PersonController      personController;
    private BaseLoadRequestHandler  requestHandle;
    private List<Object>            list;
    private LiveAdapter             adapter;
    
    
    @Override
    protected void initEvent() {
        // Relies on title and mListView already being set by initView. The same list instance goes
        // to the adapter and, through setUIDao, to the controller, so rows the controller adds
        // show up in the adapter.
        list = new ArrayList<Object>();
        adapter = new LiveAdapter(mContext, list, "", "");
        personController = new PersonController(ResourceUtils.getString(R.string.new_my_info_my_live), mContext);
        title.setTitleAndBackEvent(ResourceUtils.getString(R.string.new_my_live_lab));
        personController.setUIDao(list, adapter, baseView);
        personController.requestListData(personController.getDao());
        mListView.setOnItemClickListener(this);
        // Only onItemClick uses this handler, so creating it after the first list request is
        // enough.
        requestHandle = new BaseLoadRequestHandler(this, this);
    }
    
    @Override
    public int getLayout() {
        return R.layout.activity_live_my;
    }
    
    @Override
    public SimpleControllerImpl getController() {
        return null;
    }
    
    @Override
    protected void initView() {
        title = (TitleView) findViewById(R.id.title_bar_layout);
        rListView = (PullToRefreshListView) baseView.findViewById(R.id.pull_refresh_list);
        mListView = rListView.getRefreshableView();
    }
    
    public List<Object> getList() {
        return list;
    }
    
    @Override
    public void onSuccess(Map<String, Object> res, String result) {
        // Fires when a detail request from onItemClick succeeds. The whole reply text is parsed as
        // one LiveBean and opened with type "live".
        IntoLiveDetail.intoDetail(this, JsonUtils.parseToObjectBean(result, LiveBean.class), "live");
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one against the list: row 1 maps to list index 0, which
        // assumes one header row above the data. Every element is cast to LiveBean, so the
        // controller must fill the list with LiveBean objects only.
        personController.requestLiveDetail(requestHandle, ((LiveBean) list.get(position - 1)).getMy_id());
    }
    
}
