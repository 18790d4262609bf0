/*
 * Fragment listing a live session's guest teachers, taken from the host LivePlayActivity's bean.
 * initEvent binds that list to a ListView through the inner adapter, then shows either the list or
 * a prompt layout depending on whether the list is empty. The adapter fills each row with the
 * teacher's photo and name.
 */
package com.solnelin.mlds.business.live.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solnelin.mlds.business.live.bean.TeacherBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.adapter.SimpleBaseAdapter;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.common.utils.ListUtils;

import java.util.List;

public class DetailGuest extends SimpleFragment {
    LiveGuestAdapter adapter;
    private LinearLayout layout_prompt;
    private ListView listView;
    private List<TeacherBean> list;

    @Override
    public int getLayout() {
        return R.layout.live_play_guest;
    }

    @Override
    public void initEvent() {
        // This can be null; the adapter gets it as is and the emptiness check below decides what
        // is shown.
        list = ((LivePlayActivity) getActivity()).liveBean.getTeacher_list();
        listView = (ListView) baseView.findViewById(R.id.list);
        layout_prompt = (LinearLayout) baseView.findViewById(R.id.layout_prompt);
        adapter = new LiveGuestAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        // The adapter is attached first either way, so an empty or null list just leaves the
        // prompt visible and the list hidden.
        if (ListUtils.isEmpty(list)) {
            listView.setVisibility(View.GONE);
            layout_prompt.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            layout_prompt.setVisibility(View.GONE);
        }
    }

    class LiveGuestAdapter extends SimpleBaseAdapter {
        public LiveGuestAdapter(Context ctx, List<?> datas) {
            super(ctx, datas);
        }

        @Override
        public int getLayout() {
            return R.layout.question_fragment_qhome_question_experts_item_layout;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void initEvent(Object data) {
            // Every item must be a TeacherBean, otherwise this cast throws ClassCastException.
            TeacherBean mData = (TeacherBean) data;

            // default_user is passed as the default drawable alongside the teacher's head photo.
            ImageLoadRoundDefault(R.id.more_survey_logo_Img, R.drawable.default_user, mData.getHead_photo());

            TextView(R.id.more_survey_titleTxt).setText(mData.getName());
            // Background, visibility and text colour are set on every bind, so each row looks the
            // same whatever state the item layout was in.
            TextView(R.id.more_survey_titleTxt).setBackgroundColor(context.getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
            TextView(R.id.more_survey_titleTxt).setVisibility(View.VISIBLE);
            TextView(R.id.more_survey_titleTxt).setTextColor(context.getResources().getColor(R.color.brief_color));
        }
    }
}
