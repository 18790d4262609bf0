// Stand-in for the Gensee live SDK, written for this project.
package com.gensee.player;

import com.gensee.entity.UserInfo;
import com.gensee.vote.VotePlayerGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room with no network: what the room sends and what a run feeds it (receive*) go to the
 * listener given to join, on the caller's thread. Submitted votes are recorded.
 */
public class Player {
	/** The player that joined last, for a run to feed. */
	public static Player current;
	private static long nextUserId = 1;
	private static int nextQaId = 1;

	private OnPlayListener listener;
	private UserInfo self;
	private final List<VotePlayerGroup> submitted = new ArrayList<VotePlayerGroup>();

	public interface OnPlayListener {
		void onJoin(UserInfo self);

		void onChat(long senderId, String senderName, String text, long time);

		/** A question, or a question with its answer; the same id updates the same question. */
		void onQa(String id, String question, String questionOwner, int questionTime, String answer, String answerOwner);

		void onTeachers(List<UserInfo> teachers);

		void onVote(VotePlayerGroup group);
	}

	public void join(String nickName, OnPlayListener listener) {
		this.listener = listener;
		self = new UserInfo(nextUserId++, nickName);
		current = this;
		listener.onJoin(self);
	}

	public void leave() {
		listener = null;
		if (current == this) {
			current = null;
		}
	}

	public void sendChat(String text) {
		receiveChat(self.getUserId(), self.getName(), text);
	}

	public void ask(String question) {
		receiveQa("q" + nextQaId++, question, self.getName(), null, null);
	}

	public void voteSubmit(VotePlayerGroup group) {
		submitted.add(group);
	}

	public List<VotePlayerGroup> getSubmitted() {
		return submitted;
	}

	public void receiveChat(long senderId, String senderName, String text) {
		if (listener != null) {
			listener.onChat(senderId, senderName, text, System.currentTimeMillis());
		}
	}

	public void receiveQa(String id, String question, String questionOwner, String answer, String answerOwner) {
		if (listener != null) {
			listener.onQa(id, question, questionOwner, (int) (System.currentTimeMillis() / 1000), answer, answerOwner);
		}
	}

	public void receiveTeachers(List<UserInfo> teachers) {
		if (listener != null) {
			listener.onTeachers(teachers);
		}
	}

	public void receiveVote(VotePlayerGroup group) {
		if (listener != null) {
			listener.onVote(group);
		}
	}
}
