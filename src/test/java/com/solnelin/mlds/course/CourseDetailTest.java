/*
 * Checks the course detail screen reached from the home page. The first test reads the title and
 * progress line, opens the share dialog and plays a chapter from the 目录 tab. Pressing back then
 * stops playback, finishes the screen and saves the chapter position to the test server under the
 * learner's record. The other tests cover back in landscape, posting a discussion and opening the
 * download screen. Every test starts with openCourse, so each one logs in again before it reaches
 * the detail screen.
 */
package com.solnelin.mlds.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.course.view.DetailDloadActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The course detail opened from the home page. */
public class CourseDetailTest extends CourseTestBase {

    /**
     * Playback is observed through the static VitamioPlayerLayout.isPlayVedioNow flag, so the test
     * checks it is set after the chapter click and cleared by back.
     */
    @Test
    public void courseOpensWithDirectoryAndSavesProgressOnBack() {
        CourseDetailActivity detail = openCourse("安全生产基础");
        assertEquals("安全生产基础", text(detail, R.id.common_activity_title_textview));
        // The progress line is "30%" learned plus the no-exam note for this course.
        assertEquals("已学习 30%　本课程无考试", text(detail, R.id.detail_exam_view));
        detail.findViewById(R.id.common_activity_share).performClick();
        // The share click only has to leave a dialog showing; its content is not checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(find(detail.findViewById(R.id.detail_tab_pager), "目录").hasOnClickListeners()); // the tab is the TextView
        // Clicking the chapter text inside the pager is what starts the player, which makes the
        // video view visible.
        click(detail.findViewById(R.id.detail_tab_pager), "第二章 消防常识");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_vedio_view).getVisibility());
        assertTrue(VitamioPlayerLayout.isPlayVedioNow);
        // Back must both finish the activity and clear the playing flag; the saved position is
        // checked afterwards because it reaches the server asynchronously.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertFalse(VitamioPlayerLayout.isPlayVedioNow);
        // The learner's record gains a "positions" object only once the save request has been
        // handled, so the test waits for that key rather than asserting at once.
        waitFor(() -> learner("c1").containsKey("positions"));
        // The chapter sc2 was only just opened, so its saved position is 0.
        assertEquals(0, learner("c1").getJSONObject("positions").getIntValue("sc2"));
    }

    /**
     * With the landscape qualifier the screen counts as full screen, so the title-bar back image
     * must request portrait orientation and keep the activity open.
     */
    @Test
    @Config(qualifiers = "land")
    public void backInFullScreenTurnsToPortrait() {
        CourseDetailActivity detail = openCourse("安全生产基础");
        detail.findViewById(R.id.common_activity_backImage).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
    }

    /**
     * An empty discussion is refused with a toast before any request; a filled one is posted,
     * closes the input layout and is stored first in the course's discussions on the server.
     */
    @Test
    public void discussAndDownload() {
        CourseDetailActivity detail = openCourse("安全生产基础");
        detail.findViewById(R.id.input).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_dis_layout).getVisibility());
        detail.findViewById(R.id.detail_dis_send).performClick();
        // The send click with no text yet must give this prompt instead of posting.
        assertEquals("请输入讨论内容", toast());
        ((EditText) detail.findViewById(R.id.detail_dis_input)).setText("很实用");
        detail.findViewById(R.id.detail_dis_send).performClick();
        // The success toast appears only after the server replies, hence the wait before checking
        // the layout.
        waitFor(() -> "发表成功".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_dis_layout).getVisibility());
        assertEquals("很实用", server.find("courses", "my_id", "c1").getJSONArray("discussions").getJSONObject(0).get("content"));

        // The download link must pass the course id c1 and the registration id r1 to the download
        // screen as extras.
        detail.findViewById(R.id.txt_course_detail_download).performClick();
        DetailDloadActivity down = follow(detail, DetailDloadActivity.class);
        assertEquals("c1", down.getIntent().getStringExtra("course_id"));
        assertEquals("r1", down.getIntent().getStringExtra("registerId"));
    }
}
