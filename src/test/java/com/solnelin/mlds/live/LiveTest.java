/*
 * Tests the live-lesson module, from the list and the user's own sessions to the live room.
 * openLiveList enters through the main screen's popup and waits for the grid, openSession clicks a
 * row and follows the screen it starts, and openRoom enters a running session through its watch
 * button. Inside the room, the Player instance held in Player.current is made to deliver chat,
 * questions, answers, votes and teacher lists, with idle() letting the room handle them. Submitted
 * votes are then read back from the same Player through getSubmitted().
 */
package com.solnelin.mlds.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.vote.VotePlayerAnswer;
import com.gensee.vote.VotePlayerGroup;
import com.gensee.vote.VotePlayerQuestion;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.live.view.LiveDetailActivity;
import com.solnelin.mlds.business.live.view.LiveDetailVodActivity;
import com.solnelin.mlds.business.live.view.LiveMyActivity;
import com.solnelin.mlds.business.live.view.LivePlayActivity;
import com.solnelin.mlds.business.live.view.LiveSurveyActivity;
import com.solnelin.mlds.business.live.view.LiveTabActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.common.utils.TimeUtils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveTest extends AppTestSupport {

    /** Main screen → apply popup (sixth button) → live list, loaded. */
    private LiveTabActivity openLiveList() {
        // Every helper path starts from a fresh login, so each test gets its own main screen and
        // popup.
        MainActivity main = loginAs("zhangsan", "123456");
        main.findViewById(R.id.rb6).performClick();
        popup().getContentView().findViewById(R.id.apply_living).performClick();
        LiveTabActivity tab = follow(main, LiveTabActivity.class);
        // The grid starts empty and fills after the list request answers, so a count above zero
        // means the list is loaded.
        waitFor(() -> grid(tab).getAdapter().getCount() > 0);
        return tab;
    }

    private static GridView grid(Activity tab) {
        return tab.findViewById(R.id.live_grid);
    }

    private static LivePlayActivity openSession(Activity list, AdapterView<?> view, int position) {
        // A null view is passed, with the position doubling as the row id; the click starts a
        // request, and the detail screen is only started once it is answered.
        view.performItemClick(null, position, position);
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, LivePlayActivity.class);
    }

    /** The live session the user registered for (second row), entered through its watch button. */
    private LiveDetailActivity openRoom() {
        LiveTabActivity tab = openLiveList();
        // Row 1 of the grid is the session that is live now and that the user is registered for,
        // so its watch button leads into the room.
        LivePlayActivity play = openSession(tab, grid(tab), 1);
        play.findViewById(R.id.watch).performClick();
        return follow(play, LiveDetailActivity.class);
    }




    private static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // The row is built fresh from the adapter, so its content can be checked whatever the list
        // has laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void liveListShowsTheServerSessionsAndOpensOne() {
        LiveTabActivity tab = openLiveList();
        GridView grid = grid(tab);
        // The grid shows one cell per session in the server's lives array.
        assertEquals(server.data.getJSONArray("lives").size(), grid.getAdapter().getCount());
        View live = grid.getAdapter().getView(1, null, grid);
        assertEquals("销售技巧直播", text(live, R.id.tv_title));
        // Row 1 is live now, so its cell shows the live tag.
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_living_tag).getVisibility());
        LivePlayActivity play = openSession(tab, grid, 1);
        assertEquals("销售技巧直播", text(play, R.id.tv_title));
    }

    @Test
    public void mySessionsAreTheRegisteredOnes() {
        MainActivity main = loginAs("zhangsan", "123456");
        main.findViewById(R.id.rb5).performClick();
        idle();
        ViewGroup study = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hozl_list)).getChildAt(0);
        // Child 7 of the study row on the fifth tab opens the user's own sessions.
        study.getChildAt(7).performClick();
        LiveMyActivity my = follow(main, LiveMyActivity.class);
        waitFor(() -> !my.getList().isEmpty());
        // Only the two registered sessions are listed, out of all the server's lives.
        assertEquals(2, my.getList().size());
        ListView list = ((PullToRefreshListView) my.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        LivePlayActivity play = openSession(my, list, 2);
        assertEquals("年度总结会", text(play, R.id.tv_title));
    }

    @Test
    public void notStartedSessionCountsDownAndRegisters() {
        LiveTabActivity tab = openLiveList();
        LivePlayActivity play = openSession(tab, grid(tab), 0);
        // The session starts in 2099, so the day countdown runs to well over 10000.
        assertTrue(Long.parseLong(text(play, R.id.live_time_day)) > 10000);
        assertEquals("开始时间：2099-12-31 20:00", text(play, R.id.begin_time));
        // Seconds are set to 30 because LocalDateTime.toString leaves them out when they are zero;
        // this way the string always has the HH:mm:ss form that TimeUtils is given.
        LocalDateTime start = LocalDateTime.now().plusHours(2).withSecond(30).withNano(0); // a start given to the second
        long left = Duration.between(LocalDateTime.now(), start).getSeconds();
        Map<String, String> t = TimeUtils.getTimeFormatArray(start.toString().replace('T', ' '));
        // The returned hour, minute and second parts are turned back into seconds; for a start 2 h
        // 0 min 18 s away this gives 7200 + 0 + 18 = 7218.
        long shown = Long.parseLong(t.get("hour")) * 3600 + Long.parseLong(t.get("minute")) * 60 + Long.parseLong(t.get("second"));
        // One second of slack allows for the clock ticking between the now() calls.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 1);
        Button watch = play.findViewById(R.id.watch);
        assertEquals("我要报名", watch.getText().toString());
        watch.performClick();
        waitFor(() -> "进入直播".equals(watch.getText().toString()));
        // Once registered, the button reads 进入直播 but stays disabled until the session starts.
        assertFalse(watch.isEnabled());
        assertTrue(server.find("lives", "my_id", "live1").getJSONArray("applied_users").contains("u1"));
    }

    /**
     * Row 3 has ended without a replay, so there is no button, only the attendance count; row 2
     * has a replay, which appears after registering and opens the recorded session.
     */
    @Test
    public void endedSessionsOfferTheReplayOrNothing() {
        LiveTabActivity tab = openLiveList();
        LivePlayActivity ended = openSession(tab, grid(tab), 3);
        assertEquals(View.GONE, ended.findViewById(R.id.watch).getVisibility());
        assertEquals("1人参与", text(ended, R.id.live_huigu_people));
        LivePlayActivity replay = openSession(tab, grid(tab), 2);
        Button watch = replay.findViewById(R.id.watch);
        assertEquals("我要报名", watch.getText().toString());
        watch.performClick();
        // Registering for an ended session with a replay changes the button to 查看回顾, and a second
        // click opens the replay screen.
        waitFor(() -> "查看回顾".equals(watch.getText().toString()));
        watch.performClick();
        follow(replay, LiveDetailVodActivity.class);
    }

    /**
     * Removing the first session from the server makes registration fail with the server's
     * message, leaving the button as it was.
     */
    @Test
    public void failedRegisterShowsTheMessageAndFailedDetailOpensNothing() {
        LiveTabActivity tab = openLiveList();
        LivePlayActivity play = openSession(tab, grid(tab), 0);
        server.data.getJSONArray("lives").remove(0);
        Button watch = play.findViewById(R.id.watch);
        watch.performClick();
        waitFor(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我要报名", watch.getText().toString());
        // A route that returns null makes the detail request fail, so the list's progress dialog
        // closes and no screen starts.
        server.route("gensee/getGenseeDetail", (s, p) -> null);
        grid(tab).performItemClick(null, 1, 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void liveRoomChatQuestionAndVote() {
        LiveDetailActivity room = openRoom();
        // A message from another user (id 99) arrives through the player before the user sends
        // one, so it is row 0 and the user's own message is row 1.
        Player.current.receiveChat(99, "李四", "大家好");
        ((EditText) room.findViewById(R.id.live_detail_input)).setText("老师好");
        room.findViewById(R.id.live_detail_send).performClick();
        idle();
        View other = row(room, R.id.live_detail_chat, 0), own = row(room, R.id.live_detail_chat, 1);
        assertEquals("大家好", text(other, R.id.content));
        // Only the horizontal part of the row's gravity is compared: other users' messages sit on
        // the left, the user's own on the right.
        assertEquals(Gravity.LEFT, ((LinearLayout) other).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("老师好", text(own, R.id.content));
        assertEquals(Gravity.RIGHT, ((LinearLayout) own).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // The question time is given in epoch seconds at the system time zone, so the list must
        // show it back as 14:02:05 local time.
        room.onQa("q9", "课件在哪里下载？", "李四", (int) LocalDateTime.of(2026, 3, 2, 14, 2, 5).atZone(ZoneId.systemDefault())
                .toEpochSecond(), null, null);
        // The answer for the same question id fills in the existing row and makes the answer text
        // visible.
        Player.current.receiveQa("q9", "课件在哪里下载？", "李四", "课后发到群里", "李老师");
        idle();
        View qa = row(room, R.id.live_detail_qa, 0);
        assertEquals("课件在哪里下载？", text(qa, R.id.q_content));
        assertEquals("14:02:05", text(qa, R.id.time));
        assertEquals("课后发到群里", text(qa, R.id.a_content));
        assertEquals(View.VISIBLE, qa.findViewById(R.id.a_content).getVisibility());

        VotePlayerAnswer yes = new VotePlayerAnswer("满意", 0), no = new VotePlayerAnswer("不满意", 0);
        VotePlayerGroup vote = new VotePlayerGroup("课程满意度", Arrays.asList(
                new VotePlayerQuestion("您对本次直播满意吗", "single", Arrays.asList(yes, no), 0, 0)), false, false);
        Player.current.receiveVote(vote);
        idle();
        LiveSurveyActivity survey = follow(room, LiveSurveyActivity.class);
        ViewGroup options = survey.findViewById(R.id.contentTxt);
        options.getChildAt(0).performClick();
        options.getChildAt(1).performClick();
        survey.findViewById(R.id.btn_sgin).performClick();
        // The submitted group is the very object the player delivered, with the choice marked on
        // its answers.
        assertSame(vote, Player.current.getSubmitted().get(0));
        assertTrue(no.isM_bChoose());
        assertFalse(yes.isM_bChoose());
        assertTrue(survey.isFinishing());
    }

    /**
     * An empty send is refused with a toast; on the Q&A tab the text becomes a question rather
     * than a chat line, and the teacher tab hides the input bar.
     */
    @Test
    public void roomSendsQuestionsOnTheQaTabAndListsTeachers() {
        LiveDetailActivity room = openRoom();
        room.findViewById(R.id.live_detail_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        room.findViewById(R.id.live_detail_tab_qa).performClick();
        ((EditText) room.findViewById(R.id.live_detail_input)).setText("怎么报名？");
        room.findViewById(R.id.live_detail_send).performClick();
        idle();
        assertEquals(0, ((ListView) room.findViewById(R.id.live_detail_chat)).getAdapter().getCount());
        View qa = row(room, R.id.live_detail_qa, 0);
        assertEquals("怎么报名？", text(qa, R.id.q_content));
        // A question with no answer yet keeps its answer text hidden.
        assertEquals(View.GONE, qa.findViewById(R.id.a_content).getVisibility());

        Player.current.receiveTeachers(Arrays.asList(new UserInfo(50, "李老师"), new UserInfo(51, "助教")));
        idle();
        room.findViewById(R.id.live_detail_tab_teacher).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.live_detail_input_bar).getVisibility());
        // Row 0 shows 销售总监 from the server's lecturer data for that session, not the name sent by
        // the player.
        assertEquals("销售总监", text(row(room, R.id.live_detail_teacher, 0), R.id.teacher_content));
        assertEquals("助教", text(row(room, R.id.live_detail_teacher, 1), R.id.teacher_tv_user_info_name2));
    }

    /**
     * A vote group with published results opens read-only and shows the shares; a forced vote
     * keeps the survey open on back and asks before leaving, and confirming submits it.
     */
    @Test
    public void publishedResultsAreReadOnlyAndForcedSurveyAsksBeforeLeaving() {
        LiveDetailActivity room = openRoom();
        VotePlayerQuestion q = new VotePlayerQuestion("您对本次直播满意吗", "single",
                Arrays.asList(new VotePlayerAnswer("满意", 3), new VotePlayerAnswer("不满意", 1)), 4, 0);
        Player.current.receiveVote(new VotePlayerGroup("课程满意度", Arrays.asList(q), false, true));
        idle();
        LiveSurveyActivity results = follow(room, LiveSurveyActivity.class);
        assertEquals(View.INVISIBLE, results.findViewById(R.id.btn_sgin).getVisibility());
        // 3 of the 4 total votes chose the first answer, so it shows 3 / 4 = 75%.
        assertEquals("75%", text(results, R.id.percentOptionTxt));

        VotePlayerGroup forced = new VotePlayerGroup("课程满意度", Arrays.asList(q), true, false);
        Player.current.receiveVote(forced);
        idle();
        LiveSurveyActivity survey = follow(room, LiveSurveyActivity.class);
        // Both key-down and key-up are sent so the back key reaches the activity as a complete
        // press.
        survey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        survey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(survey.isFinishing());
        PopupWindow confirm = popup();
        assertTrue(confirm.isShowing());
        // The left button of the confirm popup closes it and keeps the user in the survey.
        confirm.getContentView().findViewById(R.id.leftBtn).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(survey.isFinishing());
        survey.findViewById(R.id.back).performClick();
        // Leaving through the back button and then the right button submits the forced group and
        // finishes the survey.
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        assertSame(forced, Player.current.getSubmitted().get(0));
        assertTrue(survey.isFinishing());
    }
}
