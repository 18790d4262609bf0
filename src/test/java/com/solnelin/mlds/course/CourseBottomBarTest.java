/*
 * Drives the course detail bottom bar, with its collect, score and abandon actions, against the
 * per-test server. Each case checks what the user sees, such as icons, toasts and popups, and then
 * the server data. Course c1 is opened as one in progress, another course is reached unstarted
 * from the home list, and a completed one is also opened from that list. Some cases edit
 * server.data directly between clicks to stand for changes made elsewhere.
 */
package com.solnelin.mlds.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.person.view.PersonCollectActivity;

import org.junit.Test;

/** Course detail rules: the bottom bar acts only on a course being studied, and changes the server's state. */
public class CourseBottomBarTest extends CourseTestBase {

    /**
     * Compares the collect state by the drawable resource the background was created from rather
     * than by pixels.
     */
    static int icon(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Read fresh from user u1's server record on each call, so it reflects the requests just sent.
     */
    JSONArray favourites() {
        return server.find("users", "my_id", "u1").getJSONArray("favourite_courses");
    }

    @Test
    public void collectAndUncollect() {
        CourseDetailActivity detail = openCourse("安全生产基础");
        View collect = detail.findViewById(R.id.txt_course_detail_collect);
        // c1 starts out collected, so the first click uncollects it.
        assertEquals(R.drawable.icon_tab_favorite_true, icon(collect));
        // Cleared first so that the assertion below proves the uncollect itself set the refresh
        // flag.
        PersonCollectActivity.isRefsh = false;
        collect.performClick();
        // The reply arrives on a background thread; waitFor keeps running the main looper until
        // the toast appears.
        waitFor(() -> "已取消收藏".equals(toast()));
        assertEquals(R.drawable.icon_tab_favorite, icon(collect));
        assertTrue(PersonCollectActivity.isRefsh);
        assertFalse(favourites().contains("c1"));
        collect.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.icon_tab_favorite_true, icon(collect));
        assertTrue(favourites().contains("c1"));

        // With c1 removed from the server data, the collect request gets an error reply whose
        // message becomes the toast.
        server.data.getJSONArray("courses").remove(server.find("courses", "my_id", "c1"));
        collect.performClick();
        waitFor(() -> "课程不存在".equals(toast()));
        // With no active network the click is refused at once, so the toast is checked without
        // waitFor.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        collect.performClick();
        assertEquals("网络连接失败，请检查网络设置", toast());
        // Neither the error reply nor the offline click changed the collected icon.
        assertEquals(R.drawable.icon_tab_favorite_true, icon(collect));
    }

    @Test
    public void scoreOnceThenReadOnly() {
        CourseDetailActivity detail = openCourse("安全生产基础");
        // popup() returns the latest popup shown, here the score dialog with its rating bars and
        // buttons.
        detail.findViewById(R.id.txt_course_detail_score).performClick();
        View view = popup().getContentView();
        ((RatingBar) view.findViewById(R.id.rbCourseScore)).setRating(4);
        ((RatingBar) view.findViewById(R.id.rbTeacherScore)).setRating(5);
        // Submitting without a comment is stopped at once with a toast, checked without waiting.
        view.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入评论", toast());
        ((EditText) view.findViewById(R.id.commondContent)).setText("讲得清楚");
        view.findViewById(R.id.rightBtn).performClick();
        waitFor(() -> "评分成功".equals(toast()));
        // The course rating lands in the learner record's is_scored field and the teacher rating
        // in teacher_score.
        assertEquals("4", learner("c1").getString("is_scored"));
        assertEquals("5", learner("c1").getString("teacher_score"));

        // Once scored, the dialog opens read-only: the submit button is gone and the given ratings
        // are shown as text.
        detail.findViewById(R.id.txt_course_detail_score).performClick();
        view = popup().getContentView();
        assertEquals(View.GONE, view.findViewById(R.id.rightBtn).getVisibility());
        assertEquals("你对该课程评4分", text(view, R.id.courseContent));
        assertEquals("你对该讲师评5分", text(view, R.id.teacherContent));
    }

    @Test
    public void abandonAsksFirstAndIsRefusedForACompletedCourse() {
        CourseDetailActivity detail = openCourse("安全生产基础");
        View abandon = detail.findViewById(R.id.txt_course_detail_abandon);
        abandon.performClick();
        // Abandon asks for confirmation first; the left button cancels and closes the popup.
        assertEquals("确定退出该课程的学习吗？", text(popup().getContentView(), R.id.content));
        popup().getContentView().findViewById(R.id.leftBtn).performClick();
        assertFalse(popup().isShowing());

        // Completing the course in the server data just before confirming makes the server refuse,
        // and the screen stays open.
        learner("c1").put("completed_rate", 100); // finished meanwhile on another device
        abandon.performClick();
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        waitFor(() -> "该课程已完成，不能退课".equals(toast()));
        assertFalse(detail.isFinishing());

        // Back below 100 percent, the same confirmation succeeds: the screen finishes, the refresh
        // flag is set and c1's learner record is gone.
        learner("c1").put("completed_rate", 30);
        PersonCollectActivity.isRefsh = false;
        abandon.performClick();
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        waitFor(() -> "退课成功".equals(toast()));
        assertTrue(detail.isFinishing());
        assertTrue(PersonCollectActivity.isRefsh);
        assertNull(learner("c1"));
    }

    @Test
    public void unstartedCourseRefusesAndCompletedOneCannotBeLeft() {
        // For a course not yet started, collect and score are both refused at once with the same
        // toast, and no popup is ever created.
        MainActivity main = clickHomeItem("项目管理入门");
        CourseDetailActivity detail = follow(main, CourseDetailActivity.class);
        detail.findViewById(R.id.txt_course_detail_collect).performClick();
        assertEquals("请先开始学习该课程", toast());
        detail.findViewById(R.id.txt_course_detail_score).performClick();
        assertEquals("请先开始学习该课程", toast());
        assertNull(popup());
        // Tapping a chapter of an unstarted course neither shows the video view nor opens another
        // screen, and the course was not added to the favourites.
        click(detail.findViewById(R.id.detail_tab_pager), "第一章 项目启动");
        assertEquals(View.GONE, detail.findViewById(R.id.detail_vedio_view).getVisibility());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(favourites().contains("c3"));

        click(main.findViewById(R.id.home_content), "消防安全实务");
        // This detail screen opens only after a reply, so the test waits until it has been
        // requested.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CourseDetailActivity done = follow(main, CourseDetailActivity.class);
        // For a completed course the exam line shows full progress, abandon is refused with a
        // toast, and score shows the earlier teacher rating.
        assertEquals("已学习 100%　考试已通过", text(done, R.id.detail_exam_view));
        done.findViewById(R.id.txt_course_detail_abandon).performClick();
        assertEquals("该课程不能退课", toast());
        done.findViewById(R.id.txt_course_detail_score).performClick();
        assertEquals("你对该讲师评5分", text(popup().getContentView(), R.id.teacherContent));
    }
}
