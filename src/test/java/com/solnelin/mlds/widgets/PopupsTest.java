/*
 * Checks two popup windows. BottomPopupWindow shows at the bottom centre with its animation style
 * and resize input mode, and closes on an outside touch. DisMissPopupWindow keeps only the last
 * dismiss callback set and runs it on every dismiss, whether from an outside touch or an explicit
 * dismiss.
 */
package com.solnelin.mlds.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelin.mlds.AppTestSupport;
import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.myview.popupwindow.BottomPopupWindow;
import com.solnelin.mlds.common.myview.popupwindow.DisMissPopupWindow;

import org.junit.Test;

public class PopupsTest extends AppTestSupport {

    /**
     * Sends ACTION_OUTSIDE to the popup's root view to imitate a touch outside its window.
     */
    private static void touchOutside(View popupContent) {
        long t = SystemClock.uptimeMillis();
        popupContent.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
    }

    @Test
    public void bottomPopupSitsAtTheBottomAndClosesOnOutsideTouch() {
        Activity a = start(Activity.class);
        View anchor = new View(a);
        a.setContentView(anchor);
        BottomPopupWindow pw = new BottomPopupWindow(a, R.layout.common_center_popup_view);
        pw.showPopup(anchor);
        assertTrue(pw.isShowing());
        // The gravity is read from the window layout params of the popup's root view, where
        // showPopup placed it.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) pw.getContentView().getRootView().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
        assertEquals(R.style.AnimBottom, pw.getAnimationStyle());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, pw.getSoftInputMode());
        touchOutside(pw.getContentView());
        assertFalse(pw.isShowing());
    }

    @Test
    public void disMissPopupRunsTheLastCallbackOnEveryDismiss() {
        Activity a = start(Activity.class);
        View anchor = new View(a);
        a.setContentView(anchor);
        // This popup shows a TextView at 100 by 100 and is focusable.
        DisMissPopupWindow pw = new DisMissPopupWindow(new TextView(a), 100, 100, true);
        final int[] calls = new int[2];
        // The second setter replaces the first, so calls[0] must stay 0.
        pw.setDismissPupInter(() -> calls[0]++);
        pw.setDismissPupInter(() -> calls[1]++);
        pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        touchOutside(pw.getContentView());
        assertFalse(pw.isShowing());
        pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        pw.dismiss();
        assertEquals(0, calls[0]);
        // Two dismisses, one from the outside touch and one from dismiss(), give calls[1] a count
        // of 2.
        assertEquals(2, calls[1]);
    }
}
