/*
 * Tests the me tab and the pages it opens: server figures and cached figures, profile editing,
 * subordinates, collected courses and docs, offline downloads, and head-image results. Helpers log
 * in, open the tab, reach rows inside nested views, and save LitePal rows so offline content
 * exists without a download. Results between pages are delivered by hand with receiveResult or
 * onActivityResult. Where pause and resume have to be driven, the page is built with an
 * ActivityController from the intent main started.
 */
package com.solnelin.mlds.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.doc.bean.DocDetailBean;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.offline.bean.OfflineCourseInfoBean;
import com.solnelin.mlds.business.offline.bean.OfflineDocInfoBean;
import com.solnelin.mlds.business.offline.view.OfflineActivity;
import com.solnelin.mlds.business.offline.view.OfflineCourseListActivity;
import com.solnelin.mlds.business.person.view.HeadViewActivity;
import com.solnelin.mlds.business.person.view.PersonCollectActivity;
import com.solnelin.mlds.business.person.view.PersonCourseFragment;
import com.solnelin.mlds.business.person.view.PersonDocFragment;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.myview.imageview.PersonHeadView;
import com.solnelin.mlds.business.course.view.CourseActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.person.bean.PersonBean;
import com.solnelin.mlds.business.person.view.MySubordinateActivity;
import com.solnelin.mlds.business.person.view.PersonActivity;
import com.solnelin.mlds.business.person.view.PersonEditActivity;
import com.solnelin.mlds.business.person.view.PersonEditBriefActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PersonCentreTest extends AppTestSupport {

    /**
     * Every account here shares the password 123456. After clicking rb5 the test waits until
     * studyScore exists, since the me fragment's view is inflated only after the click.
     */
    static MainActivity meTab(String account) {
        MainActivity main = loginAs(account, "123456");
        main.findViewById(R.id.rb5).performClick();
        waitFor(() -> main.findViewById(R.id.studyScore) != null);
        return main;
    }


    /** Clicks entry i of the me tab's my-study list. */
    static void study(MainActivity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.hozl_list)).getChildAt(0)).getChildAt(i).performClick();
    }

    @Test
    public void meTabShowsUserAndServerFigures() {
        MainActivity main = meTab("zhangsan");
        // A non-empty studyScore means the server figures have arrived. The expected values come
        // from u1's record.
        waitFor(() -> !text(main, R.id.studyScore).isEmpty());
        assertEquals("张三", text(main, R.id.person_text_name));
        assertEquals("示例企业", text(main, R.id.partMentName));
        assertEquals("12.50", text(main, R.id.studyScore));
        assertEquals("30", text(main, R.id.courseHour));
        assertEquals("120", text(main, R.id.levelScore));
        assertEquals("等级：LV3", text(main, R.id.levelName));
        // Study entries are indexed in list order: 0 opens courses, 8 subordinates and 9 the
        // person page. Entry 0 also sets the static CourseActivity.fragmentPosition to 1 before
        // starting CourseActivity.
        study(main, 0);
        assertEquals(1, CourseActivity.fragmentPosition);
        assertEquals(CourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileBriefIsSavedAndShown() {
        MainActivity main = meTab("zhangsan");
        main.findViewById(R.id.head_img).performClick();
        PersonEditActivity edit = follow(main, PersonEditActivity.class);
        assertEquals("张三", text(edit, R.id.userName));
        assertEquals("培训部经理", text(edit, R.id.txtJob));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.editInfo).getVisibility());
        edit.findViewById(R.id.editInfo).performClick();
        PersonEditBriefActivity brief = follow(edit, PersonEditBriefActivity.class);
        ((EditText) brief.findViewById(R.id.person_brief_edit)).setText("爱好读书");
        // The sid is expired only for the first save. That save must fail with the session toast,
        // keep the page open and leave RESULT_CANCELED.
        server.find("users", "my_id", "u1").put("sid", "sid-expired");
        brief.findViewById(R.id.person_brief_save).performClick();
        waitFor(() -> "登录已失效, 请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(brief.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(brief).getResultCode());
        server.find("users", "my_id", "u1").put("sid", "sid-u1");
        brief.findViewById(R.id.person_brief_save).performClick();
        waitFor(brief::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(brief).getResultCode());
        // The brief page's result is delivered to edit by hand, and txtIntroduct must then show
        // the new text.
        shadowOf(edit).receiveResult(new Intent(edit, PersonEditBriefActivity.class), Activity.RESULT_OK, null);
        assertEquals("爱好读书", text(edit, R.id.txtIntroduct));

        // a new head: shown on the me tab when the profile is left
        edit.findViewById(R.id.head_img).performClick();
        // The head click starts a picker, and the picked file URI is delivered back. The back key
        // then makes edit set a result intent carrying the head, which main receives under code
        // 50011.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/me.png")));
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onActivityResult(50011, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("file:///sdcard/me.png", ((PersonHeadView) main.findViewById(R.id.head_img)).getImageUrl());

        // A fresh login reloads the user from the server. The description is read from the server
        // copy, so it only matches if the save reached the server.
        loginAs("zhangsan", "123456"); // the brief comes back from the server
        assertEquals("爱好读书", DataSupport.findLast(UserBean.class).getDescription());
    }

    @Test
    public void subordinatesWithStudyRows() {
        // zhaoliu is the account with subordinates, and entry 8 of the study list opens them.
        MainActivity main = meTab("zhaoliu");
        study(main, 8);
        MySubordinateActivity subs = follow(main, MySubordinateActivity.class);
        ExpandableListView list = (ExpandableListView) subs.findViewById(R.id.ExpandlistView);
        // Two groups must load. populateItems lays out the children so getChildAt works. Child 0
        // is the first group header and child 1 is a study row under it, with type, finish count
        // and score.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_subordinate_name)).getText().toString());
        assertEquals("2015-03-02入职", ((TextView) first.findViewById(R.id.tv_subordinate_time)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("课程", ((TextView) row.findViewById(R.id.tv_business_type)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_finish_count)).getText().toString());
        assertEquals("86", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
    }

    /**
     * Returns the first attached fragment of the given type, or null if none is attached yet.
     */
    static <T> T fragment(PersonCollectActivity a, Class<T> type) {
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Unwraps the pull-to-refresh widget to the ListView inside it.
     */
    static ListView list(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /**
     * Builds the adapter's view at that position and reads it as a TextView. In these lists the
     * single collected item sits at position 1.
     */
    static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** Opens my collection from the me tab and waits for its course and doc lists. */
    static PersonCollectActivity collection(MainActivity main) {
        main.findViewById(R.id.collectLayout).performClick();
        PersonCollectActivity collect = follow(main, PersonCollectActivity.class);
        // Each list must hold exactly one item, matching u1's one favourite course and one
        // favourite doc on the server.
        waitFor(() -> fragment(collect, PersonCourseFragment.class).getList().size() == 1
                && fragment(collect, PersonDocFragment.class).getList().size() == 1);
        return collect;
    }

    /** A downloaded copy of doc d1, as the doc download stores it. */
    static File offlineDoc() throws Exception {
        // The temp file starts empty. What matters is that its path is saved on the row, so
        // opening without network and deleting can act on the real file.
        File file = File.createTempFile("doc", ".html");
        OfflineDocInfoBean doc = new OfflineDocInfoBean();
        doc.setDoc_id("d1");
        doc.setName("员工手册");
        doc.setFile_path(file.getPath());
        doc.save();
        return file;
    }

    @Test
    public void collectedCourseAndDocShowAndOpen() throws Exception {
        PersonCollectActivity collect = collection(meTab("zhangsan"));
        PersonCourseFragment courses = fragment(collect, PersonCourseFragment.class);
        PersonDocFragment docs = fragment(collect, PersonDocFragment.class);
        // Doc rows show the name and the date on two lines.
        assertEquals("安全生产基础", row(list(courses), 1));
        assertEquals("员工手册\n2016-05-10", row(list(docs), 1));
        list(docs).performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
        DocActivity doc = follow(collect, DocActivity.class);
        assertEquals("员工手册", text(doc, R.id.common_activity_title_textview));
        // The WebView loads the doc from a URL, and reading that URL directly checks the served
        // content.
        URL file = new URL(shadowOf((WebView) doc.findViewById(R.id.doc_detail_web)).getLastLoadedUrl());
        assertTrue(new String(file.openStream().readAllBytes(), StandardCharsets.UTF_8).contains("第一章 考勤"));
        // An unknown doc id answers 404, so only known docs are served.
        assertEquals(404, ((HttpURLConnection) new URL(server.root() + "doc/file/d9").openConnection()).getResponseCode());
        list(courses).performItemClick(null, 1, 0);
        waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
        // categoryBean is a static that is set before CourseDetailActivity starts, and it must
        // hold c1, the collected course.
        assertEquals("c1", CourseDetailActivity.categoryBean.getMy_id());
    }

    @Test
    public void collectionReloadsOnlyWhenFlagged() throws Exception {
        MainActivity main = meTab("zhangsan");
        main.findViewById(R.id.collectLayout).performClick();
        // The page is built from the intent main started so that its pause and resume can be
        // driven.
        ActivityController<PersonCollectActivity> c = Robolectric.buildActivity(PersonCollectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PersonDocFragment docs = fragment(c.get(), PersonDocFragment.class);
        waitFor(() -> docs.getList().size() == 1);
        // d2 is added to the favourites on the server, but the list only changes once the page
        // reloads.
        server.find("users", "my_id", "u1").getJSONArray("favourite_docs").add("d2");
        // A plain resume must not reload. The sleep and idle give any request sent on resume time
        // to return before the count is checked.
        c.pause().resume();
        Thread.sleep(300);
        idle();
        assertEquals(1, docs.getList().size());
        // With isRefsh set, resume reloads the list and clears the flag.
        PersonCollectActivity.isRefsh = true;
        c.pause().resume();
        waitFor(() -> docs.getList().size() == 2);
        assertFalse(PersonCollectActivity.isRefsh);
    }

    @Test
    public void withoutNetworkOfflineCopiesOpen() throws Exception {
        MainActivity main = meTab("zhangsan");
        File file = offlineDoc();
        PersonCollectActivity collect = collection(main);
        // With no network, the doc row opens the stored copy: detailBean's URL is the file URI of
        // the saved path.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list(fragment(collect, PersonDocFragment.class)).performItemClick(null, 1, 0);
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals(Uri.fromFile(file).toString(), ((DocDetailBean) opened.getSerializableExtra("detailBean")).getUrl());
        // No OfflineCourseInfoBean exists in this test, so the course row only gets the network
        // toast and starts nothing.
        list(fragment(collect, PersonCourseFragment.class)).performItemClick(null, 1, 0);
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collect).getNextStartedActivity());
        // Without network, the collection entry on the me tab starts nothing.
        main.findViewById(R.id.collectLayout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineDownloadsListAndDelete() throws Exception {
        MainActivity main = meTab("zhangsan");
        File file = offlineDoc();
        // Two chapters of course c1 plus the doc make two offline rows, one per course and one per
        // doc, with the course first.
        for (String sco : new String[]{"第一章 安全意识", "第二章 消防常识"}) {
            OfflineCourseInfoBean chapter = new OfflineCourseInfoBean();
            chapter.setCourse_id("c1");
            chapter.setName("安全生产基础");
            chapter.setSco_name(sco);
            chapter.setFile_path(File.createTempFile("sco", ".mp4").getPath());
            chapter.save();
        }
        main.findViewById(R.id.offlineLayout).performClick();
        ActivityController<OfflineActivity> c = Robolectric.buildActivity(OfflineActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        OfflineActivity offline = c.get();
        ListView list = (ListView) offline.findViewById(R.id.offline_list);
        assertEquals(2, list.getCount());
        assertEquals("安全生产基础", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        OfflineCourseListActivity chapters = follow(offline, OfflineCourseListActivity.class);
        ListView scos = (ListView) chapters.findViewById(R.id.offline_list);
        assertEquals(2, scos.getCount());
        // A long click on a chapter, then deleteAllFile and confirm, removes every chapter of the
        // course.
        scos.getOnItemLongClickListener().onItemLongClick(scos, null, 0, 0);
        popup().getContentView().findViewById(R.id.deleteAllFile).performClick();
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        assertEquals(0, scos.getCount());
        c.pause().resume(); // back from the emptied course
        // The emptied course drops out of the offline list, leaving only the doc.
        assertEquals(1, list.getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        popup().getContentView().findViewById(R.id.deleteFile).performClick();
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        // Deleting the doc removes both its file and its database row.
        assertFalse(file.exists());
        assertEquals(0, list.getCount());
        assertEquals(0, DataSupport.findAll(OfflineDocInfoBean.class).size());
    }


    @Test
    public void anothersProfileHasNoEditButOpensHead() {
        loginAs("zhangsan", "123456");
        // A user other than the one logged in is passed through serializeEntity. Their profile
        // hides editInfo, and a head click opens HeadViewActivity instead of the picker.
        UserBean other = new UserBean();
        other.setMy_id("s1");
        other.setName("钱七");
        PersonEditActivity edit = start(PersonEditActivity.class,
                new Intent().putExtra("serializeEntity", other));
        assertEquals("钱七", text(edit, R.id.userName));
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.editInfo).getVisibility());
        edit.findViewById(R.id.head_img).performClick();
        assertEquals(HeadViewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachedFiguresOnlyWithoutNetwork() {
        MainActivity main = loginAs("zhangsan", "123456");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so the network can be restored later.
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A PersonBean saved only in the local database supplies the figures shown without
        // network. Credit 3.0 shows as 3, and the unset hours show as 0.
        PersonBean cached = new PersonBean();
        cached.setCredit(3.0);
        cached.setLevel("LV1");
        cached.save();
        main.findViewById(R.id.rb5).performClick();
        waitFor(() -> main.findViewById(R.id.studyScore) != null);
        assertEquals("3", text(main, R.id.studyScore));
        assertEquals("0", text(main, R.id.courseHour));
        assertEquals("等级：LV1", text(main, R.id.levelName));
        shadowOf(cm).setActiveNetworkInfo(up);
        // Leaving the tab and coming back with the network restored fetches from the server, and
        // the cached figures are replaced.
        main.findViewById(R.id.rb1).performClick();
        main.findViewById(R.id.rb5).performClick();
        waitFor(() -> "12.50".equals(text(main, R.id.studyScore)));
        assertEquals("等级：LV3", text(main, R.id.levelName));
    }

    @Test
    public void changedHeadIsHandedBackToPersonPage() {
        MainActivity main = meTab("zhangsan");
        study(main, 9);
        PersonActivity home = follow(main, PersonActivity.class);
        assertEquals("张三", text(home, R.id.person_name));
        home.findViewById(R.id.person_head).performClick();
        // The person head starts the edit page for a result with PersonActivity.REQUESTCODE.
        assertEquals(PersonActivity.REQUESTCODE, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        PersonEditActivity edit = follow(home, PersonEditActivity.class);
        edit.findViewById(R.id.head_img).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // On one's own profile the head click starts ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/me.png")));
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // edit's result intent is handed to home, and its head view must take the picked URI.
        shadowOf(home).receiveResult(new Intent(home, PersonEditActivity.class), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("file:///sdcard/me.png", ((PersonHeadView) home.findViewById(R.id.person_head)).getImageUrl());
    }
}
