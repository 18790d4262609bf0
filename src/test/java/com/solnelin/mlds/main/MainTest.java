/*
 * Tests the main screen after login: the bottom RadioGroup tabs, the apply popup, the title bar
 * entries, and QR sign-in fed through onActivityResult. It also covers push-opened messages, skin
 * switching, a log on resume, network broadcasts and an expired session. Most tests start with
 * loginAs, then change server records through server.find so the next request sees the change.
 * Holding the server's monitor stalls replies, which lets a test act while requests are still
 * pending.
 */
package com.solnelin.mlds.main;

import static com.solnelin.mlds.main.LoginTest.login;
import static com.solnelin.mlds.main.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.active.view.ActiveActivity;
import com.solnelin.mlds.business.active.view.ActiveTestFragment;
import com.solnelin.mlds.business.doc.view.DocActivity;
import com.solnelin.mlds.business.live.view.LiveTabActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.ZXYApplication;
import com.solnelin.mlds.business.main.view.CourseFragment;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.maket.view.firstpage.MaketActivity;
import com.solnelin.mlds.business.message.view.MessageActivity;
import com.solnelin.mlds.business.person.view.MyFragment;
import com.solnelin.mlds.business.question.view.main.QuestionFragment;
import com.solnelin.mlds.business.search.view.NSearchActivity;
import com.solnelin.mlds.business.setting.view.SettingActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.model.skin.ChangeSkinObservedSubject;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestSupport {

    /**
     * Clicks the tab button and calls idle, then looks the fragment up by its class-name tag. The
     * assertion requires it to be added and not hidden; if no fragment has that tag, shown is null
     * and the check throws.
     */
    static Fragment tab(MainActivity main, int id, Class<?> type) {
        main.findViewById(id).performClick();
        idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertTrue(shown.isAdded() && !shown.isHidden());
        return shown;
    }


    /**
     * getNextStartedActivity removes the intent it returns. A test that expects several starts
     * calls this once per start, in order.
     */
    static void started(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsQuestionBarAndApplyPopup() {
        MainActivity main = loginAs("zhangsan", "123456");
        RadioGroup bar = main.getmRgHost();
        // rb6 opens the apply popup instead of a tab. Dismissing the popup must leave rb2, the tab
        // shown before, still checked.
        tab(main, R.id.rb2, CourseFragment.class);
        main.findViewById(R.id.rb6).performClick();
        popup().dismiss();
        assertEquals(R.id.rb2, bar.getCheckedRadioButtonId());
        tab(main, R.id.rb3, ActiveTestFragment.class);
        // The question tab hides the bar. Back must show the bar again with rb3, the tab before
        // question, checked.
        tab(main, R.id.rb4, QuestionFragment.class);
        assertEquals(View.GONE, bar.getVisibility());
        main.onBackPressed();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(R.id.rb3, bar.getCheckedRadioButtonId());
        tab(main, R.id.rb5, MyFragment.class);

        // entries and opens are parallel arrays: popup entry i must start opens[i], and afterwards
        // the popup is closed and rb5 stays checked.
        int[] entries = {R.id.apply_living, R.id.apply_activity, R.id.apply_case, R.id.apply_shopping};
        Class<?>[] opens = {LiveTabActivity.class, ActiveActivity.class, DocActivity.class, MaketActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.rb6).performClick();
            assertTrue(popup().isShowing());
            popup().getContentView().findViewById(entries[i]).performClick();
            started(main, opens[i]);
            assertFalse(popup().isShowing());
            assertEquals(R.id.rb5, bar.getCheckedRadioButtonId());
        }

        // the me tab shown again before its figures arrive: the app lives on with the figures shown
        meTabAgainBeforeFigures(main, () -> {
            main.findViewById(R.id.rb6).performClick();
            popup().getContentView().findViewById(R.id.apply_living).performClick();
        });
        // Same race as above, but the tab is left through the question tab and back instead of the
        // popup.
        meTabAgainBeforeFigures(main, () -> {
            tab(main, R.id.rb4, QuestionFragment.class);
            main.onBackPressed();
        });
    }

    /**
     * first is the me tab's view taken before steps run. Once the lock is released, both that view
     * and the view now on screen must show the figures, and rb5 must still be checked.
     */
    void meTabAgainBeforeFigures(MainActivity main, Runnable steps) {
        View first;
        synchronized (server) { // the server answers nothing while it is held: a slow network
            first = tab(main, R.id.rb5, MyFragment.class).getView();
            steps.run();
        }
        waitFor(() -> "120".equals(text(first, R.id.levelScore)) && "120".equals(text(main, R.id.levelScore)));
        assertEquals(R.id.rb5, main.getmRgHost().getCheckedRadioButtonId());
        assertEquals("12.50", text(main, R.id.studyScore));
        assertEquals("30", text(main, R.id.courseHour));
    }

    @Test
    public void autoLoginUnreadDotAndDoubleBackExit() {
        MainActivity main = loginAs("zhangsan", "123456");
        // The focus callback is invoked directly. After it, both the main screen's dot and the me
        // tab's hint image must be visible, given u1's unread count on the server.
        main.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_my_unread).getVisibility());
        assertEquals(View.VISIBLE, tab(main, R.id.rb5, MyFragment.class).getView().findViewById(R.id.person_hit_image).getVisibility());

        // The name and unread_count of u1 are changed on the server, then MainActivity is started
        // again. The restart must reload the user: the new name reaches UserBean, and both unread
        // markers turn INVISIBLE.
        server.find("users", "my_id", "u1").put("name", "张三丰");
        server.find("users", "my_id", "u1").put("unread_count", "0");
        MainActivity restarted = start(MainActivity.class);
        restarted.onWindowFocusChanged(true);
        waitFor(() -> "张三丰".equals(DataSupport.findLast(UserBean.class).getName()));
        assertEquals(View.INVISIBLE, restarted.findViewById(R.id.iv_my_unread).getVisibility());
        assertEquals(View.INVISIBLE, tab(restarted, R.id.rb5, MyFragment.class).getView().findViewById(R.id.person_hit_image).getVisibility());

        // The first back press only shows the exit hint and keeps the screen. The second one ends
        // it.
        restarted.onBackPressed();
        assertEquals(main.getString(R.string.common_app_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(restarted.isFinishing());
        restarted.onBackPressed(); // its System.exit is caught by the screen itself
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void titleActionsAndSettingsExit() {
        MainActivity main = loginAs("zhangsan", "123456");
        idle();
        main.findViewById(R.id.home_title_search).performClick();
        started(main, NSearchActivity.class);
        main.findViewById(R.id.home_title_message).performClick();
        started(main, MessageActivity.class);
        main.findViewById(R.id.home_title_set).performClick();
        // Settings is started for a result with code 60003, and the test hands that result to main
        // itself at the end.
        ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(60003, asked.requestCode);
        SettingActivity setting = follow(main, SettingActivity.class);
        setting.findViewById(R.id.setting_exit).performClick();
        // Confirming exit in the settings popup must set RESULT_OK on settings.
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // Delivering RESULT_OK under 60003 must lead to the exit, which the test sees as
        // ExitCalled being thrown.
        assertThrows(ExitCalled.class, () -> main.onActivityResult(60003, Activity.RESULT_OK, null));
    }

    /**
     * Delivers text as the result extra under request code 1, which is the path main uses for QR
     * sign-in in these tests.
     */
    static void scan(MainActivity main, String text) {
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    @Test
    public void qrSignIn() {
        MainActivity main = loginAs("zhangsan", "123456");
        // The first scan must add u1 to signed_users of course 0 in class 34 on the server.
        scan(main, "classCourseId=12&classId=34");
        toast(main.getString(R.string.sign_success));
        assertTrue(server.find("classes", "class_id", "34").getJSONArray("courses").getJSONObject(0)
                .getJSONArray("signed_users").contains("u1"));
        // A repeat scan gets the already-signed message, and class 99 is unknown to the server.
        // Both are server texts shown as toasts.
        scan(main, "classCourseId=12&classId=34");
        toast("您已签到，无需重复签到");
        scan(main, "classCourseId=12&classId=99");
        toast("培训班不存在");
        // An empty scan text gets the failure string checked at once, without waitFor, so it must
        // be shown before any request.
        scan(main, "");
        assertEquals(main.getString(R.string.registration_failure), ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails. The failure shows as a popup whose content
        // asks for a re-scan, not as a toast.
        server.stop();
        scan(main, "classCourseId=12&classId=34");
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals(main.getString(R.string.sign_failed_please_re_scan),
                ((TextView) popup().getContentView().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void pushSkinAnalyticsAndNetworkBroadcasts() {
        String skin = "com.solnelin.mlds.skin.blue";
        // A package whose name matches the user's skin_name is installed in the shadow package
        // manager, so the skin lookup can find it.
        PackageInfo info = new PackageInfo();
        info.packageName = skin;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = skin;
        shadowOf(ZXYApplication.getContext().getPackageManager()).installPackage(info);
        server.find("users", "my_id", "u1").put("skin_name", skin);
        boolean[] skinChanged = {false};
        ChangeSkinObservedSubject.getInstance().detachAll(); // views of earlier tests' screens (never destroyed here)
        // The single attached observer sets skinChanged when the subject notifies. The one-element
        // array lets the lambda write the flag.
        ChangeSkinObservedSubject.getInstance().attach(null, () -> skinChanged[0] = true);

        // a push notification opens the login screen with the message's id and type
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("id", "m9").putExtra("type", "1"));
        login(login, "示例企业", "zhangsan", "123456");
        MainActivity main = follow(login, MainActivity.class);
        // The id and type from the push intent make main start MessageActivity straight after
        // login, carrying the same id.
        Intent message = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("m9", message.getStringExtra("id"));
        assertTrue(skinChanged[0]);
        // The test expects ZXYApplication.skinResources to have been replaced by a Resources
        // object other than main's own.
        assertTrue(ZXYApplication.skinResources != main.getResources());
        // The test expects a log under the MobclickAgent tag recording onResume of MainActivity.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("onResume MainActivity")));

        Fragment me = tab(main, R.id.rb5, MyFragment.class);
        // Once shown, the me fragment must be among main's network listeners. A broadcast with no
        // active network must then log the checked message under the mlds tag.
        assertTrue(main.getChildViewNetWorks().contains(me));
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> ShadowLog.getLogsForTag("mlds").stream().anyMatch(l -> l.msg.equals("断网")));
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        MainActivity main = loginAs("zhangsan", "123456");
        // Renaming u1's sid on the server makes the stored sid-u1 unknown, so the sign-in scan's
        // request is rejected as an expired session.
        server.find("users", "sid", "sid-u1").put("sid", "sid-expired");
        scan(main, "classCourseId=12&classId=34"); // train/class/activeSign
        waitFor(() -> popup() != null && popup().isShowing() && find(popup().getContentView(), "登录已失效, 请重新登录") != null);
        // click finds the button by its text within the popup. Confirming must start LoginActivity
        // with isReLogin set and finish main.
        click(popup().getContentView(), main.getString(R.string.common_center_popup_sure_txt));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isReLogin", false));
        assertTrue(main.isFinishing());
    }
}
