/*
 * Configures BaseLiveFragment to load the "gensee/getGenseeList" endpoint into a refreshable grid,
 * tagged with menu type "private" and pager type "live". Request parameters pass through
 * unchanged.
 */
package com.solnelin.mlds.business.live.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelin.mlds.business.live.base.BaseLiveFragment;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.InflaterUtils;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.Map;

public class LivePagerFragment extends BaseLiveFragment {

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is assigned to baseView before the base implementation runs. The fragment
        // returns this view, not whatever the base call returns.
        baseView = InflaterUtils.inflater(inflater, R.layout.common_refresh_gridview);
        super.onCreateView(inflater, container, savedInstanceState);
        return baseView;
    }
    
    @Override
    public String requestTaskUrl() {
        return RequestTask.getUrl("gensee/getGenseeList");
    }


    @Override
    public Map<String, Object> requestTaskParams(Map<String, Object> map) {
        // Returns the caller's map as given and adds no parameters of its own.
        return map;
    }
    
    @Override
    public String getMenuType() {
        return "private";
    }

    @Override
    public String getPagerType() {
        return "live";
    }
    
}
