/*
 * Tab pager for the live detail screen: it supplies the tab layout and names two fragment classes
 * as tab flags, brief first, then guest.
 */
package com.solnelin.mlds.business.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.tabpager.TabViewPager;

public class DetailTabViewPager extends TabViewPager{

    public DetailTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getTabChildLayout() {
        return R.layout.live_play_detail_tab;
    }

    @Override
    protected String[] getTabFlags() {
        return new String[]{DetailBrief.class.getName(), DetailGuest.class.getName()};
    }
}
