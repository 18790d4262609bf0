/*
 * Renders a true/false question as a column of lettered option rows, in one of two modes chosen by
 * ExamPagerActivity.isShowRightAnswer. In exam mode a cached earlier answer is re-applied to the
 * rows, and the rows become clickable only for identity type "0". In review mode the correct
 * letter is shown together with a right/wrong hint, which compares the stored answer with the
 * option at the correct index, and each row is coloured. showView sets options and
 * examQuestionBean, which setRightAnswer, setMyAnswer and OnItemClick then read; row i of
 * chooseView always stands for options.get(i).
 */
package com.solnelin.mlds.common.base.model.exam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.exam.bean.ExamOptionBean;
import com.solnelin.mlds.common.base.model.exam.bean.ExamQuestionBean;
import com.solnelin.mlds.common.utils.ResourceUtils;
import com.solnelin.mlds.common.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 判断题控件
 *
 */

public class ExamJudgeView extends ExamShowItem {
    /**
     * Holds one inflated row per option, in options order.
     */
    private LinearLayout chooseView;
    private LinearLayout answerHintLayout;
    private TextView titleView;
    private TextView titleLabel;
    private TextView answerItemTxt;
    private TextView answerhintTxt;
    private ExamPagerActivity activity;
    /**
     * Set in showView and read by both helpers and by OnItemClick.
     */
    private List<ExamOptionBean> options;
    private ExamQuestionBean examQuestionBean;


    /**
     * Inflates the choice layout with the inherited inflater; the fields stay null unless the
     * context is an ExamPagerActivity.
     */
    public ExamJudgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof ExamPagerActivity) {
            this.activity = (ExamPagerActivity) context;
            inflater.inflate(R.layout.common_exam_choose_view, this, true);
            titleView = (TextView) findViewById(R.id.titleView);
            titleLabel = (TextView) findViewById(R.id.titleLabel);
            answerItemTxt = (TextView) findViewById(R.id.answerItemTxt);
            answerhintTxt = (TextView) findViewById(R.id.answerhintTxt);
            chooseView = (LinearLayout) findViewById(R.id.chooseView);
            answerHintLayout = (LinearLayout) findViewById(R.id.answerHintLayout);
        }
    }

    @Override
    public void showView(final ExamQuestionBean examQuestionBean) {
        this.examQuestionBean = examQuestionBean;
        options = examQuestionBean.getOptions();
        //1.设置标题
        String label = ResourceUtils.getString(R.string.exam_pager_right_wrong_title);
        titleLabel.setText(label);
        // The title is the label, then the content, then the score in full-width parentheses; the
        // label's length is passed along with it.
        setTitleView(titleView, label + examQuestionBean.getContent() + "（" + examQuestionBean.getScore() + ResourceUtils.getString(R.string.exam_pager_score) + "）", label.length());
        if (ExamPagerActivity.isShowRightAnswer.equals("show_exam")) {
            answerHintLayout.setVisibility(GONE);
        } else {
            //2.设置答案
            String charRight = String.valueOf((char) (examQuestionBean.getAnswer().get(0) + characterA));
            answerItemTxt.setText(ResourceUtils.getString(R.string.exam_pager_result_exam_right_answer).replace("%s", charRight));
            //3.设置答题结果
            try {
                String strMyAnswer = "";
                try {
                    // A missing entry or a non-string value is caught here and leaves strMyAnswer
                    // empty, which is then shown as wrong.
                    strMyAnswer = (String) activity.getAnswerMapJson().get(examQuestionBean.getMy_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The answer counts as correct when the stored value equals the my_id of the
                // option at the correct index; an empty answer always takes the wrong branch.
                if (!StringUtils.isEmpty(strMyAnswer) && strMyAnswer.equals(options.get(examQuestionBean.getAnswer().get(0)).getMy_id())) {
                    answerhintTxt.setText(ResourceUtils.getString(R.string.exam_pager_result_exam_right_hint));
                    answerhintTxt.setTextColor(ResourceUtils.getColor(R.color.exam_pager_green));
                    answerHintLayout.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.exam_correct_up_line));
                } else {
                    answerhintTxt.setText(ResourceUtils.getString(R.string.exam_pager_result_exam_wrong_hint));
                    answerhintTxt.setTextColor(ResourceUtils.getColor(R.color.exam_pager_orang));
                    answerHintLayout.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.exam_error_up_line));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            answerHintLayout.setVisibility(VISIBLE);
        }


        //4.设置选项内容
        for (int i = 0; i < options.size(); i++) {
            View baseView = inflater.inflate(R.layout.common_exam_choose_radiobtn, this, false);
            TextView chooseIndex = (TextView) baseView.findViewById(R.id.txtIndex);
            TextView chooseItem = (TextView) baseView.findViewById(R.id.txtItem);
            chooseIndex.setText(String.valueOf((char) (characterA + i)));
            // The row text depends only on position: row 0 gets the "right" string, every later
            // row the "wrong" string, and option content is not shown.
            chooseItem.setText(i == 0 ? ResourceUtils.getString(R.string.exam_pager_answercar_judge_item_right) : ResourceUtils.getString(R.string.exam_pager_answercar_judge_item_wrong));
            chooseView.addView(baseView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            if (ExamPagerActivity.isShowRightAnswer.equals("show_exam")) {
                // In exam mode a cached earlier answer, when present, is re-applied to this row.
                if (activity.getCarchMyAnswerBean() != null) {
                    setMyAnswer(baseView, options.get(i), i);
                }
                // getChildAt(i) is this row only while chooseView held no other children before
                // the loop. Only identity type "0" gets click handlers; for any other type the
                // listener is cleared.
                if (!activity.getIdentity_type().equals("0")) {
                    chooseView.getChildAt(i).setOnClickListener(null);
                } else {
                    chooseView.getChildAt(i).setOnClickListener(new OnItemClick(options.get(i)));
                }
            } else {
                // In review mode the stored pick and the correct option are coloured instead, and
                // the rows get no click handling.
                setRightAnswer(baseView, options.get(i), i);
            }


        }


    }

    //设置正确答案
    private void setRightAnswer(View baseView, ExamOptionBean optionBean, int index) {
        TextView chooseIndex = (TextView) baseView.findViewById(R.id.txtIndex);
        TextView chooseItem = (TextView) baseView.findViewById(R.id.txtItem);
        int rightIndex = examQuestionBean.getAnswer().get(0);

        try {
            if (activity.getAnswerMapJson().get(examQuestionBean.getMy_id()).equals(optionBean.getMy_id())) {
                chooseIndex.setTextColor(ResourceUtils.getColor(com.gensee.rtmpresourcelib.R.color.white));
                chooseIndex.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.exam_single_choose_item_bg));
                chooseItem.setTextColor(ResourceUtils.getColor(R.color.exam_pager_orang));
            } else {
                chooseIndex.setTextColor(ResourceUtils.getColor(R.color.brief_color));
                chooseIndex.setBackgroundColor(ResourceUtils.getColor(io.vov.vitamio.R.color.transparent));
                chooseItem.setTextColor(ResourceUtils.getColor(R.color.brief_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (index == rightIndex) {
            chooseIndex.setTextColor(ResourceUtils.getColor(com.gensee.rtmpresourcelib.R.color.white));
            chooseIndex.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.exam_single_right_item_bg));
            chooseItem.setTextColor(ResourceUtils.getColor(R.color.exam_pager_green));
        }

    }


    /**
     * Restores a selection from the cached answer JSON: the matching option is marked selected,
     * becomes the question's selectOption and marks the question answered. A row that doesn't
     * match is only greyed, and its selected flag is left as it was. A parse or lookup failure
     * leaves the row unchanged.
     */
    private void setMyAnswer(View baseView, ExamOptionBean optionBean, int index) {
        TextView chooseIndex = (TextView) baseView.findViewById(R.id.txtIndex);
        TextView chooseItem = (TextView) baseView.findViewById(R.id.txtItem);
        try {
            String answerJson = activity.getCarchMyAnswerBean().getAnswerJson();
            JSONObject object = new JSONObject(answerJson);
            if (object.get(examQuestionBean.getMy_id()).equals(optionBean.getMy_id())) {
                optionBean.setSelected(true);
                examQuestionBean.setSelectOption(optionBean);
                if (!examQuestionBean.isAnswered()) {
                    examQuestionBean.setAnswered(true);
                }

                chooseIndex.setTextColor(ResourceUtils.getColor(com.gensee.rtmpresourcelib.R.color.white));
                chooseIndex.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.exam_single_choose_item_bg));
                chooseItem.setTextColor(ResourceUtils.getColor(R.color.exam_pager_orang));
            } else {
                chooseIndex.setTextColor(ResourceUtils.getColor(R.color.brief_color));
                chooseIndex.setBackgroundColor(ResourceUtils.getColor(io.vov.vitamio.R.color.transparent));
                chooseItem.setTextColor(ResourceUtils.getColor(R.color.brief_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Click handler for one row that keeps the choice single: the clicked option, matched by
     * my_id, is selected and highlighted, and every other option is deselected and greyed.
     */
    class OnItemClick implements View.OnClickListener {
        private ExamOptionBean optionBean;

        public OnItemClick(ExamOptionBean optionBean) {
            this.optionBean = optionBean;
        }

        @Override
        public void onClick(View v) {
            // Children and options are read at the same index, so rows and options must stay in
            // the same order.
            for (int index = 0; index < chooseView.getChildCount(); index++) {
                View baseView = chooseView.getChildAt(index);
                TextView chooseIndex = (TextView) baseView.findViewById(R.id.txtIndex);
                TextView chooseItem = (TextView) baseView.findViewById(R.id.txtItem);
                if (options.get(index).getMy_id().equals(optionBean.getMy_id())) {
                    options.get(index).setSelected(true);
                    examQuestionBean.setSelectOption(options.get(index));

                    chooseIndex.setTextColor(ResourceUtils.getColor(com.gensee.rtmpresourcelib.R.color.white));
                    chooseIndex.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.exam_single_choose_item_bg));
                    chooseItem.setTextColor(ResourceUtils.getColor(R.color.exam_pager_orang));
                } else {
                    options.get(index).setSelected(false);

                    chooseIndex.setTextColor(ResourceUtils.getColor(R.color.brief_color));
                    chooseIndex.setBackgroundColor(ResourceUtils.getColor(io.vov.vitamio.R.color.transparent));
                    chooseItem.setTextColor(ResourceUtils.getColor(R.color.brief_color));
                }
            }
            // Any click counts as answering, and answered is never reset here.
            if (!examQuestionBean.isAnswered()) {
                examQuestionBean.setAnswered(true);
            }
        }
    }

}
