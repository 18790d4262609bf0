// Stand-in for the Gensee live SDK, written for this project.
package com.gensee.vote;

/** One option of a vote question: its text, how many chose it, and whether this user chose it. */
public class VotePlayerAnswer {
	private String m_strText;
	private int total;
	private boolean m_bChoose;

	public VotePlayerAnswer(String text, int total) {
		m_strText = text;
		this.total = total;
	}

	public String getM_strText() {
		return m_strText;
	}

	public int getTotal() {
		return total;
	}

	public boolean isM_bChoose() {
		return m_bChoose;
	}

	public void setM_bChoose(boolean choose) {
		m_bChoose = choose;
	}
}
