/*
 * Checks two helper classes. ViewUtils looks up text views, leaves the current text alone on an
 * empty value, and builds a placeholder when a prefixed value is empty. TimeUtils turns timestamps
 * into relative labels for lists, questions and comments, trims exam times, tests sign-in
 * deadlines, and converts play durations between milliseconds and clock text. Timestamps are made
 * relative to the current clock so the expected labels hold on any run.
 */
package com.solnelin.mlds.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.TimeUtils;
import com.solnelin.mlds.common.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class UtilsTest extends AppTestSupport {

    /**
     * These are millisecond constants for building offsets from now.
     */
    private static final long MIN = 60 * 1000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    /**
     * Formats the moment ms milliseconds before now. A negative ms gives a future time, which the
     * sign-in checks use.
     */
    private static String ago(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void viewUtilsKeepsTextOnEmptyAndShowsPlaceholderWithoutPrefix() {
        Activity a = start(Activity.class);
        FrameLayout root = new FrameLayout(a);
        TextView tv = new TextView(a);
        tv.setId(R.id.title);
        root.addView(tv);
        assertSame(tv, ViewUtils.getTextView(root, R.id.title));
        ViewUtils.setText(tv, "张三");
        // An empty value keeps the earlier text in place.
        ViewUtils.setText(tv, "");
        assertEquals("张三", tv.getText().toString());
        // With an empty value, the placeholder uses the prefix's label without its colon, so the
        // result is not the prefix followed by nothing.
        ViewUtils.setText(tv, "姓名：", "");
        assertEquals("未设置姓名", tv.getText().toString());
        ViewUtils.setText(tv, "姓名：", "李四");
        assertEquals("姓名：李四", tv.getText().toString());
        ViewUtils.setText(tv, R.string.minute_before);
        assertEquals("分钟前", tv.getText().toString());
    }

    @Test
    public void relativeTimesAndDurations() {
        start(Activity.class);
        String f = "yyyy-MM-dd HH:mm:ss";
        // lists: just now, minutes, hours, days, weeks, then the date
        assertEquals("刚刚", TimeUtils.getSystemTimeFormat(ago(f, 30 * 1000), f));
        assertEquals("刚刚", TimeUtils.getSystemTimeFormat("", f));
        // The extra 5 seconds keeps each offset clear of a unit boundary, so a slow run still
        // yields 5 minutes, 3 hours or 2 days.
        assertEquals("5分钟前", TimeUtils.getSystemTimeFormat(ago(f, 5 * MIN + 5000), f));
        assertEquals("3小时前", TimeUtils.getSystemTimeFormat(ago(f, 3 * HOUR + 5000), f));
        assertEquals("2天前", TimeUtils.getSystemTimeFormat(ago(f, 2 * DAY + 5000), f));
        // Fifteen days is two whole weeks plus a day, so the label reads 2 weeks.
        assertEquals("2周前", TimeUtils.getSystemTimeFormat(ago(f, 15 * DAY), f));
        // At 40 days the label falls back to the plain date.
        assertEquals(ago("yyyy-MM-dd", 40 * DAY), TimeUtils.getSystemTimeFormat(ago(f, 40 * DAY), f));
        // questions: past one day the date and time
        String m = "yyyy-MM-dd HH:mm";
        // For questions, a time two days old comes back unchanged in the same pattern.
        assertEquals(ago(m, 2 * DAY), TimeUtils.getSystemTimeFormatForQuestion(ago(m, 2 * DAY), m));
        assertEquals("3小时前", TimeUtils.getSystemTimeFormatForQuestion(ago(m, 3 * HOUR + MIN), m));
        // comments: at least a minute, whole hours, a day or more as the full date
        assertEquals("1分钟前", TimeUtils.mallCommentTime(ago(f, 10 * 1000)));
        // Ninety minutes gives 1 hour, because only whole hours count.
        assertEquals("1小时前", TimeUtils.mallCommentTime(ago(f, 90 * MIN)));
        // From a day on, a comment shows the full date and time in a different pattern from the
        // input.
        assertEquals(ago("yyyy年M月d日 HH:mm", 2 * DAY), TimeUtils.mallCommentTime(ago(f, 2 * DAY)));
        // exam times drop the seconds; empty shows the placeholder
        assertEquals("2026-03-05 08:09", TimeUtils.switchExamTime("2026-03-05 08:09:10"));
        assertEquals("暂无", TimeUtils.switchExamTime(""));
        // sign-in: due when past, within half an hour when near or past
        assertTrue(TimeUtils.overdue(ago(m, MIN)));
        assertFalse(TimeUtils.overdue(ago(m, -2 * HOUR)));
        assertTrue(TimeUtils.halfOfHour(ago(m, -10 * MIN)));
        assertFalse(TimeUtils.halfOfHour(ago(m, -2 * HOUR)));
        // play durations
        assertEquals("01:02:03", TimeUtils.switchTime("3723000"));
        assertEquals("00:00:00", TimeUtils.switchTime("x"));
        // Under an hour, the text drops the hours field, so 63000 ms gives 01:03.
        assertEquals("01:03", new TimeUtils().converLongTimeToStr("63000"));
        assertEquals("01:02:03", new TimeUtils().converLongTimeToStr("3723000"));
        assertEquals(3723000, new TimeUtils().millionTime("01:02:03"));
        // The parse needs all three fields, so "01:02" yields 0.
        assertEquals(0, new TimeUtils().millionTime("01:02"));
    }
}
