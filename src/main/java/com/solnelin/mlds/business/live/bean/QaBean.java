/*
 * Holds one question from the live room with its answer. The answer fields are set after
 * construction and may be overwritten when the same question id arrives again.
 */
package com.solnelin.mlds.business.live.bean;

/*** 直播问答：一个问题及其回答 ***/
public class QaBean {
	/**
	 * Key used to merge repeated arrivals of one question into a single row.
	 */
	private String questionId;
	private String question;
	private String questionOwner;
	// 提问时间（秒）
	private int questionTime;
	private String answer;
	private String answerOwner;

	public QaBean(String questionId, String question, String questionOwner, int questionTime) {
		this.questionId = questionId;
		this.question = question;
		this.questionOwner = questionOwner;
		this.questionTime = questionTime;
	}

	public String getQuestionId() { return questionId; }
	public String getQuestion() { return question; }
	public String getQuestionOwner() { return questionOwner; }
	public int getQuestionTime() { return questionTime; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
	public String getAnswerOwner() { return answerOwner; }
	public void setAnswerOwner(String answerOwner) { this.answerOwner = answerOwner; }
}
