/*
 * Builds one vertical column of survey questions and writes each answer straight back into the
 * question objects it was given, so whoever holds those objects reads the answers after the user
 * is done. Single and multi choice questions become lettered check boxes bound to each answer's
 * chosen flag. Any other type becomes a text box bound to the question's answer text.
 */
package com.solnelin.mlds.business.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.vote.VotePlayerAnswer;
import com.gensee.vote.VotePlayerQuestion;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.ResourceUtils;

import java.util.List;

/**
 * 直播问卷作答：单选、多选的选项记入 VotePlayerAnswer 的选中状态，问答题的文字记入问题。
 */
@SuppressLint("InflateParams")
public class LiveSurveyAskAdapter extends LinearLayout {
	private Context context;

	public LiveSurveyAskAdapter(Context context, List<VotePlayerQuestion> questions) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(ResourceUtils.getColor(R.color.exam_pager_bg));
		for (int i = 0; i < questions.size(); i++) {
			addQuestion(i, questions.get(i));
		}
	}

	/**
	 * Inflates one question block. i is the zero-based index and is shown one-based in the title,
	 * so index 0 with text Q gives "1.Q" followed by the type label.
	 */
	private void addQuestion(int i, final VotePlayerQuestion question) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.live_activity_survey_pager, null);
		final LinearLayout contentTxt = (LinearLayout) layout.findViewById(R.id.contentTxt);
		TextView titleTxt = (TextView) layout.findViewById(R.id.more_survey_titleTxt);
		layout.findViewById(R.id.infoCount).setVisibility(View.GONE);
		final boolean single = "single".equals(question.getM_strType());
		String typeName = "";
		if (single) {
			typeName = ResourceUtils.getString(R.string.live_detail_survey_single_lab);
		} else if ("multi".equals(question.getM_strType())) {
			typeName = ResourceUtils.getString(R.string.live_detail_survey_multi_lab);
		}
		titleTxt.setText((i + 1) + "." + question.getM_strText() + typeName);
		// An empty label means the type matched neither single nor multi, so the question is
		// answered in free text.
		if (typeName.length() == 0) {
			EditText input = new EditText(context);
			input.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					question.setM_strAnswer(s.toString());
				}
			});
			contentTxt.addView(input);
		} else {
			int count = 0;
			for (final VotePlayerAnswer answer : question.getM_answers()) {
				CheckBox box = new CheckBox(context);
				// Letters come from 65 plus the option count, so the first option reads A., the
				// second B., and so on.
				box.setText(String.valueOf((char) (65 + count)) + "." + answer.getM_strText());
				// The stored state is set before the listener is attached, so restoring it does
				// not rewrite the answer.
				box.setChecked(answer.isM_bChoose());
				box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						answer.setM_bChoose(isChecked);
						// 单选：选中一项时取消其他项
						if (single && isChecked) {
							// Unchecking another box fires that box's own listener, which clears
							// its answer's flag. Unchecking the only checked box leaves the
							// question with no choice.
							for (int j = 0; j < contentTxt.getChildCount(); j++) {
								CheckBox other = (CheckBox) contentTxt.getChildAt(j);
								if (other != buttonView) {
									other.setChecked(false);
								}
							}
						}
					}
				});
				contentTxt.addView(box);
				count++;
			}
		}
		addView(layout);
	}
}
