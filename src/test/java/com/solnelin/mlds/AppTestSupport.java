package com.solnelin.mlds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.component.http.RequestTask;

import java.util.function.BooleanSupplier;

import mlds.server.MldsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: a fresh replacement server per test, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected MldsServer server;

    /** Thrown in place of the app's System.exit while a test runs, so the test JVM lives on. */
    public static class ExitCalled extends SecurityException {
    }

    private static volatile boolean inTest;

    static {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                if (inTest) throw new ExitCalled();
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
    }

    @Before
    public void startServer() throws Exception {
        server = MldsServer.start(0);
        System.setProperty("mlds.server", server.root());
        RequestTask.isNoLogin = false; // app statics outlive a test; each test is a fresh app start
        inTest = true;
    }

    @After
    public void stopServer() {
        inTest = false;
        server.stop();
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from a background thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked to open, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        return start(expected, next);
    }

    /** Logs in through the login screen, as a user would, and returns the main screen it opens. */
    public static MainActivity loginAs(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_account_edit)).setText(account);
        ((EditText) login.findViewById(R.id.user_password_edit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    /** Clicks a shown text as a user would: its adapter item, else the nearest view listening for clicks. */
    public static void click(View root, String text) {
        for (View v = find(root, text); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            } else if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to click: " + text);
    }

    /** The shown TextView with this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
