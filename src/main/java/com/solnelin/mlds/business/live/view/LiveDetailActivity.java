/*
 * Runs one live room. It joins the player under the stored user's name, then turns each player
 * callback into a message for a handler created with the activity, and only that handler changes
 * the chat, question and presenter lists and their adapters. Three tabs switch which list is
 * shown, and the send button routes text to a question or to a chat message depending on the
 * visible tab. A vote hands the vote group and the player to LiveSurveyActivity through its static
 * fields before opening it. On destroy the screen leaves the room and drops pending messages.
 */
package com.solnelin.mlds.business.live.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.vote.VotePlayerGroup;
import com.solnelin.mlds.business.live.adapter.ChatAdapter;
import com.solnelin.mlds.business.live.adapter.DiscussAdapter;
import com.solnelin.mlds.business.live.adapter.GengseeTeacherAdapter;
import com.solnelin.mlds.business.live.base.ChatBean;
import com.solnelin.mlds.business.live.bean.GenseeTeacherBean;
import com.solnelin.mlds.business.live.bean.LiveBean;
import com.solnelin.mlds.business.live.bean.QaBean;
import com.solnelin.mlds.business.live.bean.TeacherBean;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.common.utils.StringUtils;
import com.solnelin.mlds.common.utils.ToastUtils;

import org.litepal.crud.DataSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播间：聊天、问答、讲师三个列表。播放器的回调经 handler 回到主线程；收到投票时打开 LiveSurveyActivity。
 */
public class LiveDetailActivity extends SimpleActivity implements Player.OnPlayListener, RadioGroup.OnCheckedChangeListener {
	private LiveBean bean;
	private Player player;
	private List<Object> chatList = new ArrayList<Object>();
	private List<Object> qaList = new ArrayList<Object>();
	private List<Object> teacherList = new ArrayList<Object>();
	private ChatAdapter chatAdapter;
	private DiscussAdapter discussAdapter;
	private GengseeTeacherAdapter teacherAdapter;
	private ListView chatLv;
	private ListView qaLv;
	private ListView teacherLv;
	private View inputBar;
	private EditText input;

	@Override
	public int getLayout() {
		return R.layout.live_activity_detail;
	}

	@Override
	protected void initView() {
		chatLv = (ListView) findViewById(R.id.live_detail_chat);
		qaLv = (ListView) findViewById(R.id.live_detail_qa);
		teacherLv = (ListView) findViewById(R.id.live_detail_teacher);
		inputBar = findViewById(R.id.live_detail_input_bar);
		input = (EditText) findViewById(R.id.live_detail_input);
	}

	@Override
	protected void initEvent() {
		// The session must arrive as the "bean" extra, because getName below assumes it is
		// present.
		bean = (LiveBean) getIntent().getSerializableExtra("bean");
		setCommonTitle(R.string.live_tab_title);
		getTextView(R.id.common_activity_title_textview).setText(bean.getName());
		chatAdapter = new ChatAdapter(mContext, chatList, null);
		discussAdapter = new DiscussAdapter(mContext, qaList, null);
		teacherAdapter = new GengseeTeacherAdapter(mContext, teacherList);
		chatLv.setAdapter(chatAdapter);
		qaLv.setAdapter(discussAdapter);
		teacherLv.setAdapter(teacherAdapter);
		((RadioGroup) findViewById(R.id.live_detail_tabs)).setOnCheckedChangeListener(this);
		findViewById(R.id.live_detail_send).setOnClickListener(this);
		player = new Player();
		// Joins under the name of the last saved user. The login flow keeps only one UserBean row,
		// so this is the current user.
		player.join(DataSupport.findLast(UserBean.class).getName(), this);
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.live_detail_send) {
			// The text is trimmed, so input made only of spaces is rejected as empty.
			String text = input.getText().toString().trim();
			if (StringUtils.isEmpty(text)) {
				ToastUtils.show(this, "请输入内容");
				return;
			}
			// 问答页发送的是提问，聊天页发送的是聊天
			if (qaLv.getVisibility() == View.VISIBLE) {
				player.ask(text);
			} else {
				player.sendChat(text);
			}
			input.setText("");
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Exactly one list is shown per tab. The input bar is hidden only on the presenter tab,
		// which has nothing to send.
		chatLv.setVisibility(checkedId == R.id.live_detail_tab_chat ? View.VISIBLE : View.GONE);
		qaLv.setVisibility(checkedId == R.id.live_detail_tab_qa ? View.VISIBLE : View.GONE);
		teacherLv.setVisibility(checkedId == R.id.live_detail_tab_teacher ? View.VISIBLE : View.GONE);
		inputBar.setVisibility(checkedId == R.id.live_detail_tab_teacher ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onJoin(UserInfo self) {
		// Codes 1 to 5 are local to this activity and are decoded in the handler below.
		handler.obtainMessage(1, self).sendToTarget();
	}

	@Override
	public void onChat(long senderId, String senderName, String text, long time) {
		// The callback time is read as epoch milliseconds and formatted in the device's default
		// zone, for example 14:05:09.
		String timeStr = new SimpleDateFormat("HH:mm:ss").format(new Date(time));
		handler.obtainMessage(2, new ChatBean(senderId, senderName, text, timeStr)).sendToTarget();
	}

	@Override
	public void onQa(String id, String question, String questionOwner, int questionTime, String answer, String answerOwner) {
		QaBean qa = new QaBean(id, question, questionOwner, questionTime);
		qa.setAnswer(answer);
		qa.setAnswerOwner(answerOwner);
		handler.obtainMessage(3, qa).sendToTarget();
	}

	@Override
	public void onTeachers(List<UserInfo> teachers) {
		handler.obtainMessage(4, teachers).sendToTarget();
	}

	@Override
	public void onVote(VotePlayerGroup group) {
		handler.obtainMessage(5, group).sendToTarget();
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				chatAdapter.setmUserInfo((UserInfo) msg.obj);
				discussAdapter.setmUserInfo((UserInfo) msg.obj);
				break;
			case 2:
				chatList.add(msg.obj);
				chatAdapter.notifyDataSetChanged();
				// Scrolls to the newest message after each chat.
				chatLv.setSelection(chatList.size() - 1);
				break;
			case 3:
				addQa((QaBean) msg.obj);
				discussAdapter.notifyDataSetChanged();
				break;
			case 4:
				// Each presenter update replaces the whole list rather than adding to it.
				teacherList.clear();
				for (UserInfo user : (List<UserInfo>) msg.obj) {
					teacherList.add(toTeacher(user));
				}
				teacherAdapter.notifyDataSetChanged();
				break;
			case 5:
				// The vote group and the player are handed over through static fields, which are
				// set before the screen is started.
				LiveSurveyActivity.bean = (VotePlayerGroup) msg.obj;
				LiveSurveyActivity.mPlayer = player;
				ActivityUtils.startActivity(mContext, LiveSurveyActivity.class);
				break;
			default:
				break;
			}
			return true;
		}
	});

	/** 同一问题再次到来时（如已回答）只更新回答 */
	private void addQa(QaBean qa) {
		// Scans the list by question id. A known id only takes the new answer and owner and keeps
		// its place, while a new id is appended.
		for (Object o : qaList) {
			QaBean old = (QaBean) o;
			if (old.getQuestionId().equals(qa.getQuestionId())) {
				old.setAnswer(qa.getAnswer());
				old.setAnswerOwner(qa.getAnswerOwner());
				return;
			}
		}
		qaList.add(qa);
	}

	/** 讲师的介绍和头像取自直播详情中同名的嘉宾 */
	private GenseeTeacherBean toTeacher(UserInfo user) {
		// The first guest with the same name wins. With no match or no guest list, the name is
		// kept with an empty description and a null photo.
		if (bean.getTeacher_list() != null) {
			for (TeacherBean t : bean.getTeacher_list()) {
				if (user.getName().equals(t.getName())) {
					return new GenseeTeacherBean(t.getName(), t.getDescription(), t.getHead_photo());
				}
			}
		}
		return new GenseeTeacherBean(user.getName(), "", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.leave();
		// Removes queued messages so none already waiting are handled after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
