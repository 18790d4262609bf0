/*
 * Checks how MainDrawerLayout transforms its children as each drawer opens and closes. The test
 * builds it from a background view, a content view and two 200-pixel drawers, in that order. It
 * adds these and sets the layout as the activity's content before calling initDrawerLayout. Each
 * drawer is opened and closed without animation, and the test checks the transforms on the
 * content, the left menu and the background, and the lock modes left behind.
 */
package com.solnelin.mlds.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.main.view.MainDrawerLayout;

import org.junit.Test;

public class DrawerTest extends AppTestSupport {

    /**
     * Builds a drawer child whose gravity picks its side. Its width of 200 is the distance the
     * content is expected to move on a full open, and its height of -1 is MATCH_PARENT.
     */
    private static View drawer(Activity a, String tag, int gravity) {
        View v = new View(a);
        v.setTag(tag);
        v.setLayoutParams(new DrawerLayout.LayoutParams(200, -1, gravity));
        return v;
    }

    @Test
    public void menuAndContentFollowTheDrawerAndRightLocksAfterClosing() {
        Activity a = start(Activity.class);
        MainDrawerLayout layout = new MainDrawerLayout(a);
        // The background and content get no drawer gravity, and the checks below treat the first
        // and second children in those roles.
        View bg = new View(a), content = new View(a), left = drawer(a, "LEFT", Gravity.LEFT);
        layout.addView(bg);
        layout.addView(content);
        layout.addView(left);
        layout.addView(drawer(a, "RIGHT", Gravity.RIGHT));
        a.setContentView(layout);
        layout.initDrawerLayout();
        idle();

        // right drawer: content shifts left by the menu's width and shrinks to 0.7 about its right edge
        layout.openDrawer(Gravity.RIGHT, false);
        // With animation off, the open finishes at once, so the content sits a full drawer width
        // (200) to the left.
        assertEquals(-200f, content.getTranslationX(), 0.01f);
        assertEquals(0.7f, content.getScaleY(), 0.01f);
        // A pivot equal to the content's width makes the 0.7 scale shrink toward its right edge.
        assertEquals(content.getWidth(), content.getPivotX(), 0.01f);
        assertEquals(View.GONE, bg.getVisibility());
        layout.closeDrawer(Gravity.RIGHT, false);
        assertEquals(0f, content.getTranslationX(), 0.01f);
        assertEquals(1f, content.getScaleX(), 0.01f);
        assertEquals(View.VISIBLE, bg.getVisibility());
        // Closing the right drawer locks it closed, while the left drawer stays unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, layout.getDrawerLockMode(Gravity.RIGHT));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, layout.getDrawerLockMode(Gravity.LEFT));

        // left drawer: the menu grows from half size and fades in, the background fades out
        layout.openDrawer(Gravity.LEFT, false);
        // At full open the menu reaches scale 1 and alpha 1 while the background's alpha falls to
        // 0.
        assertEquals(1f, left.getScaleX(), 0.01f);
        assertEquals(1f, left.getAlpha(), 0.01f);
        assertEquals(0f, bg.getAlpha(), 0.01f);
        assertEquals(200f, content.getTranslationX(), 0.01f);
        assertEquals(0.7f, content.getScaleX(), 0.01f);
        // On the left side the pivot is 0, so the content shrinks toward its left edge as it moves
        // 200 to the right.
        assertEquals(0f, content.getPivotX(), 0.01f);
        layout.closeDrawer(Gravity.LEFT, false);
        // When closed, the menu rests at half scale and is fully transparent.
        assertEquals(0.5f, left.getScaleY(), 0.01f);
        assertEquals(0f, left.getAlpha(), 0.01f);
        assertEquals(1f, bg.getAlpha(), 0.01f);
        assertEquals(0f, content.getTranslationX(), 0.01f);
    }
}
