/*
 * Drives the home tab from login against the test server and checks what it shows and opens.
 * home() logs in and waits for the last block's items. Views are compared as flattened text built
 * by texts(), and blocks are found by title through block() or listed through blockNames(). The
 * tests then change server.data, mostly the "home" section or "config", and trigger a refresh with
 * setRefreshing(true), or click items and follow the started screen. Together they cover the
 * cached offline start, rebuilt layouts, session loss, module navigation, item and activity-type
 * routing, the more lists and forced updates.
 */
package com.solnelin.mlds.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.course.view.CourseActivity;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.exam.view.ExamDetailActivity;
import com.solnelin.mlds.business.exam.view.SimuExamDetailActivity;
import com.solnelin.mlds.business.home.bean.HomeNewBean;
import com.solnelin.mlds.business.home.view.HomeContentLayout;
import com.solnelin.mlds.business.home.view.LecturerInfoActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.main.view.RecommendMoreActivity;
import com.solnelin.mlds.business.live.view.LivePlayActivity;
import com.solnelin.mlds.business.maket.view.firstpage.MaketActivity;
import com.solnelin.mlds.business.survey.view.SurveyDetailTwoActivity;
import com.solnelin.mlds.business.topic.view.TopicActivity;
import com.solnelin.mlds.business.train.view.TrainDetailActivity;
import com.solnelin.mlds.common.base.bean.HTMLParamsBean;
import com.solnelin.mlds.common.utils.ActivityUtils;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home page, from login to the home tab against the replacement server. */
public class HomeTest extends AppTestSupport {

    /**
     * Block titles in the order the server's region list gives them, each followed by "|" in the
     * same form blockNames produces for a visible title.
     */
    private static final String BLOCKS = "推荐课程|推荐专题|热门知识|推荐培训|我的必修|讲师风采|推荐活动|";

    /**
     * The first start fetches the layout and items from the server; the second start, with no
     * active network, must show exactly the same texts from the local cache and warn with the
     * network toast.
     */
    @Test
    public void refreshShowsServerLayout_andSecondStartShowsCacheBeforeAnyReply() {
        MainActivity main = home();
        // The banner, nav grid and ticker have no visible title, so they appear by class name,
        // followed by the content blocks' titles.
        assertEquals("HomeBannerLayout HomeModelLayout HomeAdView " + BLOCKS, blockNames(main));
        String shown = texts(content(main));
        assertTrue(shown, shown.contains("课程中心|专题|知识库|直播|积分商城|问答|2026年度培训计划发布|"));
        assertTrue(shown, shown.contains("推荐专题|更多|新员工成长专题|入职第一年的必学内容|管理者领导力专题|"));
        assertTrue(shown, shown.contains("讲师风采|换一批|王老师|高级培训师|李老师|销售总监|推荐活动|"));

        // next start offline: no request at all, the cached layout and items are shown
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity again = start(MainActivity.class);
        // The whole flattened text must match the online one, which proves both the block layout
        // and the items came from the cache.
        assertEquals(shown, texts(content(again)));
        assertEquals(main.getString(R.string.common_network_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three refreshes in a row: no news empties the ticker, a new region list rebuilds the blocks,
     * and a rejected session sends the user back to login.
     */
    @Test
    public void changedLayoutRebuildsBlocks_failedRefreshGoesBackToLogin() {
        MainActivity main = home();
        data().getJSONArray("news").clear(); // the ticker's next tick finds no news
        content(main).setRefreshing(true);
        // Waiting for the local news table to empty shows the refresh was stored before the view
        // is checked.
        waitFor(() -> DataSupport.findAll(HomeNewBean.class).isEmpty());
        // The ticker reads the stored news on its own timer, so the main looper is advanced three
        // seconds to let it tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(texts(content(main)).contains("2026年度培训计划发布"));
        JSONArray regions = data().getJSONArray("region_list");
        // Index 7 of the region list is the lecturers block, which is kept and placed first.
        JSONObject lecturers = regions.getJSONObject(7);
        regions.clear();
        regions.add(lecturers);
        regions.add(JSONObject.parseObject("{region_name:'专题精选',content_code:'hot_subject',display_mode_code:'2',"
                + "url:'topic/getRecommendList'}"));
        content(main).setRefreshing(true);
        // Three children are the banner plus the two regions; the text check makes sure the new
        // hot_subject block has loaded its items.
        waitFor(() -> blocks(main).getChildCount() == 3 && texts(content(main)).contains("专题精选|更多|新员工成长专题|"));
        assertEquals("HomeBannerLayout 讲师风采|专题精选|", blockNames(main));

        // Replacing the stored sid makes the server stop recognising the app's session sid-u1.
        server.find("users", "sid", "sid-u1").put("sid", "sid-other"); // the session is no longer valid
        content(main).setRefreshing(true);
        waitFor(main::isFinishing);
        // The login screen is started from the application context, so the intent is read from the
        // application's shadow, not from main's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isReLogin", false));
        assertFalse(PreferencesDB.getInstance().getIsAutoLogin());
        // A failed session also turns off auto-login and shows the unknown-error toast.
        assertEquals(main.getString(R.string.request_unknown_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each grid entry opens its module; 问答 instead switches the main screen to its fifth tab and
     * hides the bottom radio group.
     */
    @Test
    public void navGridOpensModules() {
        MainActivity main = home();
        click(content(main), "课程中心");
        follow(main, CourseActivity.class);
        // The course centre opens on its first fragment, read from the static fragmentPosition.
        assertEquals(0, CourseActivity.fragmentPosition);
        click(content(main), "专题");
        TopicActivity topics = follow(main, TopicActivity.class);
        assertEquals("专题", title(topics));
        waitFor(() -> texts(topics.getWindow().getDecorView()).contains("新员工成长专题|入职第一年的必学内容|管理者领导力专题|"));
        click(content(main), "积分商城");
        assertEquals("积分商城", follow(main, MaketActivity.class).getIntent().getStringExtra("titleShowName"));
        click(content(main), "问答");
        assertEquals(View.GONE, main.getmRgHost().getVisibility());
        // Index 4 of the radio group is the fifth tab button, the one that must be checked.
        assertEquals(main.getmRgHost().getChildAt(4).getId(), main.getmRgHost().getCheckedRadioButtonId());
    }

    /**
     * Documents, courses and lecturers open through a request first, so asked() waits for the
     * started intent before following it; news and topics open a web page whose URL is read from
     * the intent's HTMLParamsBean.
     */
    @Test
    public void itemsOpenTheirScreens() {
        MainActivity main = home();
        String doc = server.data.getJSONArray("docs").getJSONObject(0).getString("name");
        click(block(main, "热门知识"), doc);
        assertEquals(doc, title(follow(asked(main), DocActivity.class)));
        String course = server.data.getJSONArray("courses").getJSONObject(0).getString("name");
        click(block(main, "推荐课程"), course);
        follow(asked(main), CourseDetailActivity.class);
        // The course detail reads its course from the static categoryBean, so the name is checked
        // there.
        assertEquals(course, CourseDetailActivity.categoryBean.getName());

        click(block(main, "讲师风采"), "换一批");
        // 换一批 fetches another lecturer set, which replaces the block's items with a single
        // lecturer.
        waitFor(() -> texts(block(main, "讲师风采")).equals("讲师风采|换一批|赵老师|安全管理专家|"));
        click(block(main, "讲师风采"), "赵老师");
        assertEquals("赵老师", title(follow(asked(main), LecturerInfoActivity.class)));

        click(content(main), "2026年度培训计划发布");
        assertEquals("https://news.example.com/n1.html", html(main).getUrl());
        click(block(main, "推荐专题"), "新员工成长专题");
        assertEquals("https://topic.example.com/tp1.html", html(main).getUrl());
    }

    /**
     * The five activities in the server's list open, in order, a training, survey, exam, live and
     * simulated-exam screen; with the server unreachable, each click shows the request-error toast
     * and opens nothing.
     */
    @Test
    public void activityItemsOpenByType() {
        MainActivity main = home();
        Class<?>[] screens = {TrainDetailActivity.class, SurveyDetailTwoActivity.class, ExamDetailActivity.class,
                LivePlayActivity.class, SimuExamDetailActivity.class};
        JSONArray acts = data().getJSONArray("activities");
        for (int i = 0; i < screens.length; i++) {
            click(block(main, "推荐活动"), acts.getJSONObject(i).getString("name"));
            // getNextStartedActivity removes the intent it returns, so the next iteration sees
            // only the intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(asked(main)).getNextStartedActivity().getComponent().getClassName());
        }
        // Pointing the mlds.server property at a closed local port makes every later request fail
        // to connect.
        System.setProperty("mlds.server", "http://127.0.0.1:1/"); // the server is unreachable
        for (int i = 0; i < screens.length; i++) {
            // Clearing the toasts keeps the previous click's error toast from satisfying the wait
            // below.
            ShadowToast.reset();
            click(block(main, "推荐活动"), acts.getJSONObject(i).getString("name"));
            waitFor(() -> main.getString(R.string.common_request_exception).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /**
     * 更多 on the topic and course blocks opens the full recommendation list for that kind; the
     * activity block has no 更多 button at all.
     */
    @Test
    public void moreOpensTheRecommendList() {
        MainActivity main = home();
        click(block(main, "推荐专题"), "更多");
        RecommendMoreActivity more = follow(main, RecommendMoreActivity.class);
        waitFor(() -> texts(more.getWindow().getDecorView()).contains("管理者领导力专题|从骨干到经理|"));
        assertTrue(texts(more.getWindow().getDecorView()).contains("全部推荐专题|新员工成长专题|"));
        click(block(main, "推荐课程"), "更多");
        RecommendMoreActivity courses = follow(main, RecommendMoreActivity.class);
        waitFor(() -> texts(courses.getWindow().getDecorView()).contains("项目管理入门"));
        // The course list's text starts with its own title, so the heading is checked before the
        // items.
        assertTrue(texts(courses.getWindow().getDecorView()).startsWith("全部推荐课程|"));
        assertEquals(View.GONE, block(main, "推荐活动").findViewById(R.id.home_model_more).getVisibility());
    }

    /**
     * A refresh picks up the server config: an alert message and a newer version with reminderFlag
     * 2 show two dialogs, the update dialog cannot be cancelled, and accepting it starts the
     * download URL and closes the app.
     */
    @Test
    public void appConfigAfterRefresh_thenForcedUpdate() {
        // The organisation history count is taken before login, so the test can check the two rows
        // added later against it.
        int history = DataSupport.findAll(HistoryOrgBean.class).size();
        MainActivity main = home(); // the server names the app's own version: no dialog
        // Waiting for the stored server version ensures the first config reply has been handled
        // before it is changed.
        waitFor(() -> "1.0".equals(PreferencesDB.getInstance().getServerVersion()));
        JSONObject config = server.data.getJSONObject("config");
        config.put("alert_msg", "系统将于今晚22点升级");
        config.put("version", "2.1");
        config.put("vdesc", "修复已知问题");
        config.put("durl", "https://download.example.com/mlds.apk");
        config.put("dsite", "示例企业");
        config.put("reminderFlag", "2");
        content(main).setRefreshing(true);
        // The two dialogs come in the order they were shown: first the alert message, then the
        // update dialog.
        waitFor(() -> alerts().size() == 2);
        AlertDialog alert = alerts().get(0);
        assertEquals("系统将于今晚22点升级", shadowOf(alert).getMessage().toString());
        AlertDialog update = alerts().get(1);
        assertEquals("发现新版本 2.1", shadowOf(update).getTitle().toString());
        assertFalse(shadowOf(update).isCancelable());
        // A forced update is also written to preferences together with the site name, as read back
        // here.
        assertTrue(PreferencesDB.getInstance().getForceUpdate());
        assertEquals("mlds", PreferencesDB.getInstance().getMlds());
        assertEquals(history + 2, DataSupport.findAll(HistoryOrgBean.class).size()); // login's and the config's

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing); // forced: the app closes once the download starts
        assertEquals("https://download.example.com/mlds.apk", shadowOf(main).getNextStartedActivity().getDataString());
    }

    // ---- steps ----

    /** Logs in and waits until the home tab shows the last block's items from the server. */
    private static MainActivity home() {
        // Logging in happens inside home(), so each test starts from a fresh login and its own
        // home tab.
        MainActivity main = loginAs("zhangsan", "123456");
        // 安全生产模拟考试 belongs to the last block, so its presence means every block has been filled.
        waitFor(() -> texts(content(main)).contains("安全生产模拟考试"));
        return main;
    }

    /**
     * Collects the shown AlertDialogs in order and adds each dialog only once, so a dialog that
     * appears twice in the shown list still counts once.
     */
    private static List<AlertDialog> alerts() {
        List<AlertDialog> alerts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !alerts.contains(d)) alerts.add((AlertDialog) d);
        }
        return alerts;
    }

    private JSONObject data() {
        // The "home" section of the server's data holds the region list, news and activities that
        // the home tab loads.
        return server.data.getJSONObject("home");
    }

    private static HomeContentLayout content(Activity main) {
        return (HomeContentLayout) main.findViewById(R.id.home_content);
    }

    private static ViewGroup blocks(Activity main) {
        // The refreshable view's first child is the container of all blocks, in display order.
        return (ViewGroup) content(main).getRefreshableView().getChildAt(0);
    }

    /** The banner, grid and ticker by class, each content block by its title. */
    private static String blockNames(Activity main) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < blocks(main).getChildCount(); i++) {
            View block = blocks(main).getChildAt(i);
            TextView title = (TextView) block.findViewById(R.id.home_model_name);
            // A block with a shown home_model_name adds its title and "|", any other adds its
            // class name and a space; for example the banner, then 讲师风采, gives "HomeBannerLayout
            // 讲师风采|".
            b.append(title != null && title.isShown() ? title.getText() + "|" : block.getClass().getSimpleName() + " ");
        }
        return b.toString();
    }

    private static View block(Activity main, String title) {
        for (int i = 0; i < blocks(main).getChildCount(); i++) {
            // Matching the title plus "|" at the start of the block's text finds the block whose
            // first visible text is exactly that title.
            if (texts(blocks(main).getChildAt(i)).startsWith(title + "|")) return blocks(main).getChildAt(i);
        }
        throw new AssertionError("no block " + title);
    }

    /** from, once it asked to open a screen (after its request was answered). */
    private static Activity asked(Activity from) {
        // peekNextStartedActivity leaves the intent in place, so follow() or
        // getNextStartedActivity can still take it afterwards.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return from;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_activity_title_textview)).getText().toString();
    }

    private static HTMLParamsBean html(Activity main) {
        // Reading the intent consumes it, so each call must follow a click that started a web
        // page.
        return (HTMLParamsBean) shadowOf(main).getNextStartedActivity().getSerializableExtra(ActivityUtils.SERIALIZE_KEY);
    }

    /** The visible texts under v, each followed by "|". */
    private static String texts(View v) {
        // INVISIBLE and GONE views both drop out with everything under them, so hidden blocks
        // never show in the text.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView, and so every Button or EditText too, ends the recursion with its own text;
        // only ViewGroups are descended, in child order.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }


}
