/*
 * Takes an exam from the home page end to end and checks the marked result. The test opens the
 * exam detail, starts the exam pager and waits until both question pages exist. It answers the
 * true/false page, fills one blank and submits. It then checks the per-question marking and the
 * total stored on the server. A second run, on the same intent, fills both blanks and checks the
 * new total. The helpers page and fill locate a question page by its view class and type into one
 * blank of a fill-blank question.
 */
package com.solnelin.mlds.course;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelin.mlds.business.exam.view.ExamDetailActivity;
import com.solnelin.mlds.business.exam.view.SimuExamDetailActivity;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.model.exam.ExamFillBlankView;
import com.solnelin.mlds.common.base.model.exam.ExamJudgeView;
import com.solnelin.mlds.common.base.model.exam.ExamPagerActivity;

import org.junit.Test;

/** An exam from the home page is answered and its result shows the right answers. */
public class ExamTest extends CourseTestBase {

    /**
     * Returns the first pager child of the given view class, so callers need both pages attached,
     * which the tests ensure by waiting for a child count of 2; if none matches, the test fails
     * with the type's simple name.
     */
    static View page(ExamPagerActivity exam, Class<?> type) {
        ViewPager pager = (ViewPager) exam.findViewById(R.id.exam_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Clicks blank n of the fill-blank question and types the text into it. */
    static void fill(View page, int n, String text) {
        TextView content = (TextView) page.findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) content.getText();
        // Index n picks the nth ClickableSpan in the question text; clicking it is what points the
        // et_input box at that blank before the text is typed.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[n].onClick(content);
        EditText input = (EditText) page.findViewById(R.id.et_input);
        input.setText(text);
        // Reading the text back checks that the input kept both characters rather than dropping or
        // splitting them.
        assertEquals(text, input.getText().toString());
    }

    @Test
    public void examAnsweredShowsRightAndWrong() {
        ExamDetailActivity detail = follow(clickHomeItem("安全生产知识考试"), ExamDetailActivity.class);
        assertEquals("安全生产知识考试", text(detail, R.id.info_name));
        // The time line joins the exam's start and end dates as sent by the server.
        assertEquals("时间：2026-12-01 至 2026-12-31", text(detail, R.id.info_time));
        detail.findViewById(R.id.info_button).performClick();
        ExamPagerActivity exam = follow(detail, ExamPagerActivity.class);
        // The pager fills in only after the questions arrive, so the page lookups below must wait
        // for both children.
        waitFor(() -> ((ViewPager) exam.findViewById(R.id.exam_pager)).getChildCount() == 2);

        click(page(exam, ExamJudgeView.class), "正确");
        View blank = page(exam, ExamFillBlankView.class);
        fill(blank, 1, "黄色"); // blank 2 alone; two characters at once, as an input method commits them
        exam.findViewById(R.id.exam_submit).performClick();
        // After submission the submit button reads 完成, which marks that the marked answers are now
        // shown.
        waitFor(() -> "完成".equals(text(exam, R.id.exam_submit)));

        View judge = page(exam, ExamJudgeView.class);
        assertEquals("正确答案：A", text(judge, R.id.answerItemTxt));
        assertEquals("回答正确", text(judge, R.id.answerhintTxt));
        blank = page(exam, ExamFillBlankView.class);
        assertEquals("得分：3.0", text(blank, R.id.myScoreTxt));
        assertEquals("红色|黄色", text(blank, R.id.rightAnswerContent));
        // The stored total of 7.0 is the blank's 3.0 plus the mark for the correct judge answer.
        assertEquals(7.0, server.find("exams", "my_id", "e1").getJSONObject("results").getDoubleValue("u1"), 0);

        // A fresh pager started from the same intent begins a new attempt, this time without
        // answering the judge question.
        ExamPagerActivity again = start(ExamPagerActivity.class, exam.getIntent()); // both blanks right: full marks
        waitFor(() -> ((ViewPager) again.findViewById(R.id.exam_pager)).getChildCount() == 2);
        fill(page(again, ExamFillBlankView.class), 0, "红色");
        fill(page(again, ExamFillBlankView.class), 1, "黄色");
        again.findViewById(R.id.exam_submit).performClick();
        // With only the two blanks answered, the new total is 6.0, consistent with 3.0 per correct
        // blank.
        waitFor(() -> server.find("exams", "my_id", "e1").getJSONObject("results").getDoubleValue("u1") == 6.0);
    }

    @Test
    public void simulatedExamDetail() {
        // The simulated exam item from the home page opens its own detail screen with the fixed
        // title and the server's description.
        SimuExamDetailActivity detail = follow(clickHomeItem("安全生产模拟考试"), SimuExamDetailActivity.class);
        assertEquals("模拟考试详情", text(detail, R.id.common_activity_title_textview));
        assertEquals("考前练习", text(detail, R.id.info_description));
    }
}
