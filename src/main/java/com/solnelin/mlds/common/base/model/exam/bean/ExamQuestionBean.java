/*
 * Question data parsed from the server's question list. It also holds the user's answer in
 * progress: selectOption for judge questions and fill_blank_content for fill-blank ones, both read
 * by ExamPagerActivity.myAnswers.
 */
package com.solnelin.mlds.common.base.model.exam.bean;

import java.util.List;

/**
 * 试题
 */
public class ExamQuestionBean {

	private String my_id;
	private String type; // 3判断题, 4填空题
	private String content;
	private String score;
	private List<ExamOptionBean> options;
	/**
	 * These are option indexes, not option ids, so finding the option means indexing into options.
	 */
	private List<Integer> answer; // 正确选项的序号
	private boolean answered;
	/**
	 * Null means the question is unanswered, and myAnswers leaves it out of the submission.
	 */
	private ExamOptionBean selectOption; // 判断题所选
	/**
	 * Sent as-is; null leaves the question out, while an empty string is still sent.
	 */
	private String fill_blank_content; // 填空题各空以|分隔

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public List<ExamOptionBean> getOptions() {
		return options;
	}

	public void setOptions(List<ExamOptionBean> options) {
		this.options = options;
	}

	public List<Integer> getAnswer() {
		return answer;
	}

	public void setAnswer(List<Integer> answer) {
		this.answer = answer;
	}

	public boolean isAnswered() {
		return answered;
	}

	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	public ExamOptionBean getSelectOption() {
		return selectOption;
	}

	public void setSelectOption(ExamOptionBean selectOption) {
		this.selectOption = selectOption;
	}

	public String getFill_blank_content() {
		return fill_blank_content;
	}

	public void setFill_blank_content(String fill_blank_content) {
		this.fill_blank_content = fill_blank_content;
	}
}
