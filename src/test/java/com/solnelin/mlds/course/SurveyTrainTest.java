/*
 * Opens the survey and training items from the home page's activity block, once as a member and
 * once as an outsider. For a member, each item opens its detail screen with the server's name and
 * description. For an outsider, the home page shows a refusal toast and starts no screen.
 */
package com.solnelin.mlds.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.business.survey.view.SurveyDetailTwoActivity;
import com.solnelin.mlds.business.train.view.TrainDetailActivity;

import org.junit.Test;

/** Survey and training details from the home page's activity block. */
public class SurveyTrainTest extends CourseTestBase {

    /**
     * Each clickHomeItem call logs in anew, so the training check does not depend on the state
     * left by the survey screen.
     */
    @Test
    public void surveyAndTrainingDetails() {
        SurveyDetailTwoActivity survey = follow(clickHomeItem("培训满意度调研"), SurveyDetailTwoActivity.class);
        assertEquals("调查详情", text(survey, R.id.common_activity_title_textview));
        assertEquals("培训满意度调研", text(survey, R.id.info_name));
        TrainDetailActivity train = follow(clickHomeItem("新员工入职训练营"), TrainDetailActivity.class);
        assertEquals("培训详情", text(train, R.id.common_activity_title_textview));
        assertEquals("公司制度与岗位技能", text(train, R.id.info_description));
    }

    @Test
    public void outsidersAreRefused() {
        // Emptying the survey's user list and the training's member map removes the logged-in user
        // from both, which makes the server-side checks refuse.
        server.find("surveys", "my_id", "s1").getJSONArray("user_ids").clear();
        server.find("trains", "my_id", "t1").getJSONObject("members").clear();
        MainActivity main = clickHomeItem("培训满意度调研");
        assertEquals("您不在本次调查的范围内", toast());
        // clickHomeItem returns as soon as a toast or a start appears, so this checks that the
        // refusal came with no screen opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        main = clickHomeItem("新员工入职训练营");
        assertEquals("您不是该培训班的成员", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
