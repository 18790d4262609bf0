/*
 * Fragment showing a live session's brief: it reads the session bean held by the hosting
 * LivePlayActivity and writes its start time into a label. initEvent needs baseView already
 * inflated from getLayout's layout, and needs the host to be a LivePlayActivity, since the cast
 * throws otherwise.
 */
package com.solnelin.mlds.business.live.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.SimpleBaseAdapter;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.base.view.listview.LinearListView;

import java.util.List;

public class DetailBrief extends SimpleFragment {
    private LiveBean liveBean;
    private TextView begin_time;
    private TextView live_time;
    private LinearListView tag_gv;

    @Override
    public int getLayout() {
        return R.layout.live_play_brief;
    }

    @Override
    public void initEvent() {
        // The bean comes from the host activity, not from fragment arguments, so it must be set
        // before this runs or getStart_time fails.
        liveBean = ((LivePlayActivity) getActivity()).liveBean;
        begin_time = (TextView) baseView.findViewById(R.id.begin_time);
        live_time = (TextView) baseView.findViewById(R.id.live_time);
        tag_gv = (LinearListView) baseView.findViewById(R.id.tag_gv);
        // The tag row starts hidden, and nothing in this fragment shows it again.
        tag_gv.setVisibility(View.GONE);
        begin_time.setText("开始时间：" + liveBean.getStart_time());
    }

    class TagAdapter extends SimpleBaseAdapter {
        public TagAdapter(Context ctx, List<?> datas) {
            super(ctx, datas);
        }

        @Override
        public int getLayout() {
            return R.layout.common_tag_grid_item;
        }

        @Override
        public void initEvent(Object data) {
            // Each item is cast to String, so only strings may be in the list.
            TextView(R.id.tv_tag).setText((String) data);
        }
    }
}
