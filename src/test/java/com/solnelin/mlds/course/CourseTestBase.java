package com.solnelin.mlds.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the course, exam, survey and training tests. */
abstract class CourseTestBase extends AppTestSupport {

    /** Logs in and clicks the home page item with the given name, as a user would. */
    static MainActivity clickHomeItem(String name) {
        MainActivity main = loginAs("zhangsan", "123456");
        View home = main.findViewById(R.id.home_content);
        waitFor(() -> find(home, name) != null);
        int toasts = ShadowToast.shownToastCount();
        click(home, name);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return main;
    }

    static CourseDetailActivity openCourse(String name) {
        return follow(clickHomeItem(name), CourseDetailActivity.class);
    }

    /** Clicks the shown text: its adapter item, or the nearest view that takes clicks. */
    static void click(View root, String text) {
        for (View v = find(root, text); v != null; v = (View) v.getParent()) {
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
        throw new AssertionError("cannot click " + text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The logged-in user's state in the course on the server. */
    JSONObject learner(String course) {
        return server.find("courses", "my_id", course).getJSONObject("learners").getJSONObject("u1");
    }
}
