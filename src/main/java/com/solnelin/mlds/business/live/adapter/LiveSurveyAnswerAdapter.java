/*
 * A vertical LinearLayout that builds, once in its constructor, one result panel per vote question
 * in the given list, stacked in list order. For single- and multi-choice questions, initEvent
 * inflates a panel and adds one row per answer showing a letter, the answer text and its share of
 * the question's total as a percentage and a progress bar. It also fills in the title and a line
 * with the count and score. Panels of any other type are still added, but their title, answers and
 * count line are hidden. The list is read only during construction, so later changes to it do not
 * appear.
 */
package com.solnelin.mlds.business.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gensee.vote.VotePlayerAnswer;
import com.gensee.vote.VotePlayerQuestion;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.DisplayUtils;
import com.solnelin.mlds.common.utils.ResourceUtils;

import java.util.List;

/**
 * @Description 问卷类型以及得分适配器（仅供直播使用）
 * 
 */
@SuppressLint("InflateParams")
public class LiveSurveyAnswerAdapter extends LinearLayout {
	/** 上下文 */
	private Context context;
	/** 上下的宽度 */
	private int topOrBottomPadding;

	public LiveSurveyAnswerAdapter(Context context, List<?> backList) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(ResourceUtils.getColor(R.color.exam_pager_bg));
		// 5 dp is converted to pixels for the current screen and used as both the top and bottom
		// margin of each answer row, so neighbouring rows sit two margins apart.
		topOrBottomPadding = DisplayUtils.dip2px(context, 5);
		int index = 0;
		// index is the list position, so a non-choice question still takes a number and the
		// visible titles can skip, for example 1 then 3.
		for (Object object : backList) {
			initEvent(index, object);
			index++;
		}
	}

	public void initEvent(int i, Object object) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.live_activity_survey_pager, null);
		// Each element must be a VotePlayerQuestion, or this cast throws ClassCastException.
		VotePlayerQuestion question = (VotePlayerQuestion) object;
		String surveyType = question.getM_strType();
		LinearLayout contentTxt = (LinearLayout) layout.findViewById(R.id.contentTxt);
		TextView infoCount = (TextView) layout.findViewById(R.id.infoCount);
		TextView more_survey_titleTxt = (TextView) layout.findViewById(R.id.more_survey_titleTxt);
		contentTxt.removeAllViews();
		if (surveyType.equals("single") || surveyType.equals("multi")) {
			String typeName = "";
			if (surveyType.equals("single")) {
				// 单选
				typeName = ResourceUtils.getString(R.string.live_detail_survey_single_lab);
			} else {
				// 多选
				typeName = ResourceUtils.getString(R.string.live_detail_survey_multi_lab);
			}

			LinearLayout vertical = new LinearLayout(context);
			vertical.setOrientation(LinearLayout.VERTICAL);
			int count = 0;
			for (VotePlayerAnswer sub : question.getM_answers()) {
				View item = LayoutInflater.from(context).inflate(R.layout.live_activity_survey_item_answer, null);
				TextView optionTxt = (TextView) item.findViewById(R.id.optionTxt);
				TextView percentOptionTxt = (TextView) item.findViewById(R.id.percentOptionTxt);
				ProgressBar percentOptionProcess = (ProgressBar) item.findViewById(R.id.percentOptionProcess);
				// Options are lettered by position starting from 'A'.
				optionTxt.setText(String.valueOf((char) ('A' + count)) + "." + sub.getM_strText());
				// The result is truncated, not rounded: 3 of 8 votes gives 37.5, shown as 37%.
				// When both totals are zero the float division gives NaN, which the int cast turns
				// into 0.
				int percent = (int) (((float) sub.getTotal() / (float) question.getTotal()) * 100);
				percentOptionTxt.setText(percent + "%");
				percentOptionProcess.setProgress(percent);
				LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				itemLp.setMargins(0, topOrBottomPadding, 0, topOrBottomPadding);
				vertical.addView(item, itemLp);
				count++;
			}
			// The "%s" in the resource string is replaced by the question total, then every "ss"
			// by the score. replace is a literal substitution, not a format call.
			infoCount.setText(ResourceUtils.getString(R.string.live_person_and_score).replace("%s", "" + question.getTotal())
					.replace("ss", "" + question.getM_nScore()));
			contentTxt.addView(vertical);
			// The number comes from the list position plus one, so i = 0 gives a title starting
			// with "1.", and the single- or multi-choice label is added at the end.
			more_survey_titleTxt.setText((i + 1) + "." + question.getM_strText() + typeName);
			more_survey_titleTxt.setVisibility(View.VISIBLE);
			infoCount.setVisibility(View.VISIBLE);
			contentTxt.setVisibility(View.VISIBLE);
		} else {
			more_survey_titleTxt.setVisibility(View.GONE);
			contentTxt.setVisibility(View.GONE);
			infoCount.setVisibility(View.GONE);
		}
		addView(layout);
	}

}
