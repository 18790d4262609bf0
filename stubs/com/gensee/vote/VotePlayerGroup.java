// Stand-in for the Gensee live SDK, written for this project.
package com.gensee.vote;

import java.util.List;

/** A vote (survey) sent to the room: forced ones must be answered, published ones show results. */
public class VotePlayerGroup {
	private String m_strText;
	private List<VotePlayerQuestion> m_questions;
	private boolean m_bForce;
	private boolean m_bPublishResult;

	public VotePlayerGroup(String text, List<VotePlayerQuestion> questions, boolean force, boolean publishResult) {
		m_strText = text;
		m_questions = questions;
		m_bForce = force;
		m_bPublishResult = publishResult;
	}

	public String getM_strText() {
		return m_strText;
	}

	public List<VotePlayerQuestion> getM_questions() {
		return m_questions;
	}

	public boolean isM_bForce() {
		return m_bForce;
	}

	public boolean isM_bPublishResult() {
		return m_bPublishResult;
	}
}
