/*
 * Drives the login screen under Robolectric against the test server from AppTestSupport. Each test
 * types into the form's EditTexts and clicks views, then checks toasts, started intents and the
 * rows LitePal's DataSupport has stored. Some tests edit server data or the shadow
 * ConnectivityManager before a click, so the order of edit and click decides what the screen sees.
 * MainTest imports the static helpers login and toast, so any change to how they wait affects both
 * classes.
 */
package com.solnelin.mlds.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.business.main.view.InputAccoutMsgActivity;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.main.view.OutBindAccountActivity;
import com.solnelin.mlds.common.base.bean.UserBean;
import com.solnelin.mlds.common.base.bean.project.LoginPageConfigBean;
import com.solnelin.mlds.component.db.preferences.PreferencesDB;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {


    /**
     * Sets the text of the EditText with this id, which fires the field's text watchers just as
     * typing would. The cast throws a ClassCastException if the id names another kind of view.
     */
    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Polls with waitFor because the toast may appear only after a background response. Calling
     * expected.equals keeps a null latest toast from throwing; it just counts as not matched yet.
     */
    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the login form, clicks login and waits for the screen it opens. */
    static Intent login(LoginActivity login, String org, String account, String password) {
        type(login, R.id.user_org_edit, org);
        type(login, R.id.user_account_edit, account);
        type(login, R.id.user_password_edit, password);
        // The next screen starts only after the login response arrives, so the started intent is
        // polled rather than read once.
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Peeking leaves the intent queued, so a caller can still take it afterwards, as the
        // outside-account test does when it follows to the bind screen.
        return shadowOf(login).peekNextStartedActivity();
    }

    @Test
    public void startAsksConfigAgainOnNetworkAndShowsLastAccount() {
        // The sites array is taken out before the screen starts, so the first config fetch lacks
        // it. It is put back before the connectivity broadcast, so only the second fetch carries
        // it.
        JSONObject config = server.data.getJSONObject("config");
        JSONArray sites = (JSONArray) config.remove("sites");
        LoginActivity login = start(LoginActivity.class);
        assertEquals(R.drawable.main_login_logo,
                shadowOf(((ImageView) login.findViewById(R.id.login)).getDrawable()).getCreatedFromResId());
        // isFirstQuestConfig is a static on LoginActivity. The test waits for it to turn false and
        // for a stored LoginPageConfigBean, which together show the first config request has
        // finished.
        waitFor(() -> !LoginActivity.isFirstQuestConfig && DataSupport.findLast(LoginPageConfigBean.class) != null);
        assertEquals("示例企业", text(login, R.id.user_org_edit));
        // With sites missing, getMlds is still empty. This is the baseline that the broadcast
        // below has to change.
        assertEquals("", PreferencesDB.getInstance().getMlds());
        config.put("sites", sites);
        // The CONNECTIVITY_ACTION broadcast is expected to make the screen fetch the config again,
        // now with sites restored, which is what sets getMlds to mlds.
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "mlds".equals(PreferencesDB.getInstance().getMlds()));

        // After one successful login, a new LoginActivity must prefill both the account and the
        // password.
        loginAs("zhangsan", "123456");
        LoginActivity again = start(LoginActivity.class);
        assertEquals("zhangsan", text(again, R.id.user_account_edit));
        assertEquals("123456", text(again, R.id.user_password_edit));
        ViewGroup about = (ViewGroup) again.findViewById(R.id.projectAutoLayout); // 配置的底部信息
        assertEquals(View.VISIBLE, about.getVisibility());
        // The first child of the configured footer must start an intent whose data is a tel: URI.
        about.getChildAt(0).performClick();
        assertEquals("tel:400-000-0000", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void logsInAndOpensMain() {
        MainActivity main = loginAs("zhangsan", "123456");
        // findLast reads the most recently saved row, so rows from earlier logins cannot satisfy
        // these checks. The sid and the org name come from the server's record for zhangsan.
        assertEquals("sid-u1", DataSupport.findLast(UserBean.class).getSid());
        assertEquals("示例企业", DataSupport.findLast(HistoryOrgBean.class).getName());
        assertTrue(!main.isFinishing());
    }

    @Test // error paths: grey button, delete icon, server message, no network
    public void loginErrors() {
        LoginActivity login = start(LoginActivity.class);
        Button button = (Button) login.findViewById(R.id.loginBtn);
        type(login, R.id.user_account_edit, "zhangsan");
        // With only the account typed, the button text keeps the #5FFFFFFF colour. It turns white
        // only once the password is filled as well.
        assertEquals(Color.parseColor("#5FFFFFFF"), button.getCurrentTextColor());
        type(login, R.id.user_password_edit, "654321");
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // The delete icon empties the password field, and the button must fall back to the
        // #5FFFFFFF colour.
        login.findViewById(R.id.del_password_btn).performClick();
        assertEquals("", text(login, R.id.user_password_edit));
        assertEquals(Color.parseColor("#5FFFFFFF"), button.getCurrentTextColor());

        type(login, R.id.user_password_edit, "654321");
        // 654321 is not zhangsan's password on the server. The server's message comes back as a
        // toast and nothing is started.
        button.performClick();
        toast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        // A null active NetworkInfo means no network. The toast is read at once, without waitFor,
        // so the screen has to show it on the click itself, before sending any request.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals(login.getString(R.string.common_network_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyOrgsPickAndDelete() {
        // Two logins with different orgs leave two HistoryOrgBean rows. The org used last is the
        // one prefilled on the next start.
        loginAs("zhangsan", "123456");
        login(start(LoginActivity.class), "演示学院", "wangwu", "123456");
        LoginActivity login = start(LoginActivity.class);
        assertEquals("演示学院", text(login, R.id.user_org_edit));
        View arrow = login.findViewById(R.id.up_down_image);
        ListView orgs = (ListView) login.findViewById(R.id.auto_org_listview);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        arrow.performClick();
        assertEquals(View.VISIBLE, orgs.getVisibility());
        // The list puts the latest org first: position 1 holds the older one. Picking it fills the
        // org field and closes the list.
        orgs.getAdapter().getView(1, null, orgs).findViewById(R.id.org_name).performClick();
        assertEquals("示例企业", text(login, R.id.user_org_edit));
        assertEquals(View.GONE, orgs.getVisibility());

        // Deleting position 0 removes the entry from both the adapter and the database. With one
        // org left the arrow is hidden, as the test expects.
        orgs.getAdapter().getView(0, null, orgs).findViewById(R.id.org_delete).performClick();
        assertEquals(1, orgs.getAdapter().getCount());
        assertEquals(1, DataSupport.findAll(HistoryOrgBean.class).size());
        assertEquals(View.GONE, arrow.getVisibility());
    }

    @Test
    public void outsideAccountBindsPhoneAndEmailThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // waibu01 is an account whose login leads to OutBindAccountActivity. The returned intent
        // is kept so the bind screen can be started again at the end.
        Intent bindIntent = login(login, "示例企业", "waibu01", "123456");
        OutBindAccountActivity bind = follow(login, OutBindAccountActivity.class);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.user_tel_layout).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.user_email_layout).getVisibility());
        View next = bind.findViewById(R.id.btn_next);
        // Each row holds the phone, the email, and the string id of the toast expected on next.
        // The rows move from an empty phone to a bad phone, then a missing email, then a bad
        // email, so each check is reached only once the earlier fields pass.
        Object[][] steps = {{"", "", R.string.main_regist_lab_phone_hint}, {"12345", "", R.string.main_regist_phone_wrong_geshi},
                {"13900000008", "", R.string.main_regist_email_empty}, {"13900000008", "zhouba", R.string.main_regist_email_wrong_geshi}};
        for (Object[] step : steps) {
            type(bind, R.id.telEdit, (String) step[0]);
            type(bind, R.id.emailEdit, (String) step[1]);
            next.performClick();
            // No waitFor here, because validation toasts are expected synchronously on the click.
            assertEquals(bind.getString((Integer) step[2]), ShadowToast.getTextOfLatestToast());
        }
        // The phone from the last row stays in its field, so only the email changes to a valid one
        // before the real submit.
        type(bind, R.id.emailEdit, "zhouba@example.com");
        next.performClick();
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The bind must have written the phone to the server's record for w1, and the login that
        // follows stores w1's sid.
        assertEquals("13900000008", server.find("users", "my_id", "w1").getString("mobile"));
        assertEquals("sid-w1", DataSupport.findLast(UserBean.class).getSid());

        // The kept intent recreates the bind screen. Its back image must start LoginActivity
        // rather than only finish.
        OutBindAccountActivity back = start(OutBindAccountActivity.class, bindIntent);
        back.findViewById(R.id.common_activity_backImage).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotlineAndForgottenPasswordFillLogin() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.hotline).performClick();
        Intent call = shadowOf(login).getNextStartedActivity();
        // The hotline starts ACTION_CALL with the number from the string resource.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + login.getString(R.string.mian_login_company_line_txt1), call.getDataString());

        login.findViewById(R.id.tv_findpwd).performClick();
        // The find-password link starts InputAccoutMsgActivity for a result with request code 101.
        // The IntentForResult is kept so the result can be delivered back later.
        ShadowActivity.IntentForResult asked = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(101, asked.requestCode);
        InputAccoutMsgActivity input = follow(login, InputAccoutMsgActivity.class);
        type(input, R.id.input_org, "示例企业");
        type(input, R.id.input_phone, "13800009999");
        type(input, R.id.input_password, "654321");
        input.findViewById(R.id.input_submit).performClick();
        // A phone not bound in that org gets the server's error toast, and the page stays open for
        // another try.
        toast("该手机号未绑定本企业的账号");
        type(input, R.id.input_phone, "13800000001");
        input.findViewById(R.id.input_submit).performClick();
        waitFor(input::isFinishing);

        // The input page's result intent is handed to login with receiveResult, together with the
        // original request intent. This fills the account with the phone and sets the new
        // password, so the following login reaches MainActivity.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertEquals("13800000001", text(login, R.id.user_account_edit));
        assertEquals("654321", text(login, R.id.user_password_edit));
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
