/*
 * Exercises three list widgets from adapters. MesureHoriListView puts one view per item in a row
 * inside its first child and reports item clicks by position. MyHeightListView shows one row per
 * item. QuickLocExpandableListView shows its groupPop header whenever a child row is at the top,
 * labels it with that child's group, collapses the group when the header is tapped, and hides it
 * when a group row is at the top.
 */
package com.solnelin.mlds.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.common.myview.listview.MesureHoriListView;
import com.solnelin.mlds.common.myview.listview.MyHeightListView;
import com.solnelin.mlds.common.myview.listview.QuickLocExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ListsTest extends AppTestSupport {

    /**
     * The plain lists expect one view per name, and the expandable list uses the names as group
     * titles with ten children each.
     */
    private static final String[] NAMES = {"课程", "文档", "直播"};

    @Test
    public void horizontalListLaysItemsInARowAndReportsClicks() {
        Activity a = start(Activity.class);
        MesureHoriListView list = new MesureHoriListView(a, null);
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, NAMES));
        a.setContentView(list);
        idle();
        // The row is the list's first child and holds one view per adapter item.
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertTrue(row.getChildAt(2).getLeft() > row.getChildAt(1).getLeft());
        // A one-element array lets the lambda record the position, since a captured local must be
        // effectively final.
        final int[] clicked = {-1};
        list.setOnItemClickListener((p, v, position, id) -> clicked[0] = position);
        row.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void heightListShowsItsRows() {
        Activity a = start(Activity.class);
        MyHeightListView list = new MyHeightListView(a);
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, NAMES));
        a.setContentView(list);
        idle();
        // simple_list_item_1 rows are TextViews, so the third row shows the third name.
        assertEquals("直播", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void pinsTheGroupOfTheTopRowAndCollapsesItOnTap() {
        Activity a = start(Activity.class);
        QuickLocExpandableListView list = new QuickLocExpandableListView(a);
        FrameLayout parent = new FrameLayout(a);
        parent.addView(list);
        a.setContentView(parent);
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (String name : NAMES) {
            groups.add(Collections.singletonMap("n", name));
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = 0; i < 10; i++) rows.add(Collections.singletonMap("n", name + i));
            children.add(rows);
        }
        String[] from = {"n"};
        int[] to = {android.R.id.text1};
        list.setAdapter(new SimpleExpandableListAdapter(a, groups, android.R.layout.simple_expandable_list_item_1,
                from, to, children, android.R.layout.simple_list_item_1, from, to));
        // Flat positions run as follows: group 0 at 0, its children at 1 to 10, group 1 at 11, its
        // children at 12 to 21, and the collapsed group 2 at 22.
        list.expandGroup(0);
        list.expandGroup(1);
        idle();
        // Before scrolling, a group row is at the top, so nothing is pinned.
        assertFalse(list.groupPop.isShowing());

        list.setSelection(1); // first child of 课程 at the top
        idle();
        assertTrue(list.groupPop.isShowing());
        list.setSelection(12); // first child of 文档
        idle();
        // The header is read through the text1 id of the group row layout and should name the
        // group of flat position 12.
        TextView header = (TextView) list.groupPop.getContentView().findViewById(android.R.id.text1);
        assertEquals("文档", header.getText().toString());

        // Tapping the pinned header collapses the group it shows, here group 1.
        list.groupPop.getContentView().performClick();
        assertFalse(list.isGroupExpanded(1));
        list.setSelection(0); // a group row at the top: no pinned header
        idle();
        assertFalse(list.groupPop.isShowing());
    }
}
