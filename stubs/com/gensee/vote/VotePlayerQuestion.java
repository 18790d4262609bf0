// Stand-in for the Gensee live SDK, written for this project.
package com.gensee.vote;

import java.util.List;

/** A vote question: type "single", "multi" or "text"; total is the number of people who answered. */
public class VotePlayerQuestion {
	private String m_strText;
	private String m_strType;
	private List<VotePlayerAnswer> m_answers;
	private int total;
	private int m_nScore;
	private String m_strAnswer;

	public VotePlayerQuestion(String text, String type, List<VotePlayerAnswer> answers, int total, int score) {
		m_strText = text;
		m_strType = type;
		m_answers = answers;
		this.total = total;
		m_nScore = score;
	}

	public String getM_strText() {
		return m_strText;
	}

	public String getM_strType() {
		return m_strType;
	}

	public List<VotePlayerAnswer> getM_answers() {
		return m_answers;
	}

	public int getTotal() {
		return total;
	}

	public int getM_nScore() {
		return m_nScore;
	}

	/** The typed answer of a "text" question. */
	public String getM_strAnswer() {
		return m_strAnswer;
	}

	public void setM_strAnswer(String answer) {
		m_strAnswer = answer;
	}
}
