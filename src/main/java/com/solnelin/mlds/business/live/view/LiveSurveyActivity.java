/*
 * Shows a vote or survey from the live player, either with its results published or as questions
 * to answer. The caller must set the static bean and mPlayer before starting it, because initEvent
 * reads bean at once. Leaving always goes through pressBack. Published results or an optional
 * survey just finish with RESULT_OK, while a forced one asks in a popup whether to leave or
 * submit. Submitting hands bean to mPlayer.voteSubmit before finishing.
 */
package com.solnelin.mlds.business.live.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.player.Player;
import com.gensee.vote.VotePlayerGroup;
import com.gensee.vote.VotePlayerQuestion;
import com.solnelin.mlds.business.live.adapter.LiveSurveyAnswerAdapter;
import com.solnelin.mlds.business.live.adapter.LiveSurveyAskAdapter;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.myview.popupwindow.CenterPopupWindow;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.InputMethodManagerUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;

import java.util.List;

public class LiveSurveyActivity extends SimpleActivity {
    /**
     * Static and set by the caller before launch; read in initEvent, pressBack and submitSurvey.
     */
    public static VotePlayerGroup        bean;
    public static Player          mPlayer;
    private List<VotePlayerQuestion>     questions;
    private View              backBtn;
    private TextView              titleView;
    private TextView              submitSurvey;
    private CenterPopupWindow              popupWindow;
    private LinearLayout          surveryLayout;
    
    @Override
    protected void initView() {
        backBtn = findViewById(R.id.back);
        titleView = (TextView) findViewById(android.support.design.R.id.action_bar_title);
        submitSurvey = (TextView) findViewById(R.id.btn_sgin);
        surveryLayout = (LinearLayout) findViewById(R.id.surveryLayout);
        // This screen never uses the layout's send button, so it is hidden.
        findViewById(R.id.send_btn).setVisibility(View.GONE);
    }
    
    @Override
    protected void initEvent() {
        questions = bean.getM_questions();
        if (bean.isM_bPublishResult()) {//显示每一个问题的可选项和正确答案
            // The adapter is itself a view and is added directly to surveryLayout, filling it. The
            // submit button stays invisible but keeps its space.
            LiveSurveyAnswerAdapter answerAdapter = new LiveSurveyAnswerAdapter(mContext, questions);
            surveryLayout.addView(answerAdapter, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            submitSurvey.setVisibility(View.INVISIBLE);
        } else {
            LiveSurveyAskAdapter askAdapter = new LiveSurveyAskAdapter(mContext, questions);
            surveryLayout.addView(askAdapter, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Submit is only shown and wired when answers are being collected.
            submitSurvey.setVisibility(View.VISIBLE);
            submitSurvey.setText(ResourceUtils.getString(R.string.live_detail_survey_submit_btn));
            submitSurvey.setOnClickListener(this);
        }
        backBtn.setOnClickListener(this);
        titleView.setText(bean.getM_strText());
    }
    
    @Override
    public int getLayout() {
        return R.layout.live_activity_submit_survey;
    }
    
    @Override
    public SimpleControllerImpl getController() {
        return null;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            pressBack();
            break;
        case R.id.btn_sgin:
            submitSurvey();
            break;
        // The left popup button only closes the popup and stays on the survey.
        case R.id.leftBtn:
            try {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        // The right popup button submits, exactly like the main submit button.
        case R.id.rightBtn:
            submitSurvey();
            break;
        default:
            break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also goes through pressBack, so a forced survey cannot be left
        // without the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 按返回时监听事件
     */
    private void pressBack() {
        InputMethodManagerUtils.hideSoftInput(mContext, surveryLayout);
        // Leaves at once when results are published or answering is optional. Only a forced survey
        // whose results are unpublished shows the prompt.
        if (bean.isM_bPublishResult() || !bean.isM_bForce()) {
            setResult(RESULT_OK);
            ActivityUtils.finishActivity(LiveSurveyActivity.this);
        } else {
            // A new popup is built on each press and kept in popupWindow, so the left button and
            // onDestroy can dismiss it.
            popupWindow = new CenterPopupWindow(this, true);
            popupWindow.getContent().setText(preStr(R.string.live_detail_survey_force_hint));
            popupWindow.getLeftBtn().setText(preStr(R.string.exam_pager_exam_submit_timeover_abandon));
            popupWindow.getRightBtn().setText(preStr(R.string.exam_pager_exam_submit_timeover_sure));
            popupWindow.getLeftBtn().setOnClickListener(this);
            popupWindow.getRightBtn().setOnClickListener(this);
            popupWindow.showPopup(surveryLayout);
        }
    }
    
    /**
     * 提交问卷
     */
    private void submitSurvey() {
        // RESULT_OK is returned both here and on a plain exit, so the caller cannot tell the two
        // apart by result code.
        mPlayer.voteSubmit(bean);
        setResult(RESULT_OK);
        ActivityUtils.finishActivity(LiveSurveyActivity.this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup window from outliving the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
