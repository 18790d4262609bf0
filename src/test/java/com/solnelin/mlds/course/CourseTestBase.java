package com.solnelin.mlds.course;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.course.view.CourseDetailActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;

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





    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }


    /** The logged-in user's state in the course on the server. */
    JSONObject learner(String course) {
        return server.find("courses", "my_id", course).getJSONObject("learners").getJSONObject("u1");
    }
}
