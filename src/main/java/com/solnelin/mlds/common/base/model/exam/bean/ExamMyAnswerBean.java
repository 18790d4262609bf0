/*
 * Persistable LitePal row pairing an exam id with the JSON answers from
 * ExamPagerActivity.myAnswers, keyed by question my_id.
 */
package com.solnelin.mlds.common.base.model.exam.bean;

import org.litepal.crud.DataSupport;

/**
 * 未交卷时缓存的答案
 */
public class ExamMyAnswerBean extends DataSupport {

	private String exam_id;
	private String answerJson;

	public String getExam_id() {
		return exam_id;
	}

	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}

	public String getAnswerJson() {
		return answerJson;
	}

	public void setAnswerJson(String answerJson) {
		this.answerJson = answerJson;
	}
}
