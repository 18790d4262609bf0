/*
 * A PopupWindow that mirrors the PopupWindow constructors and adds one optional hook that runs
 * whenever the window is dismissed. PopupWindow sends outside touches and the back key through
 * dismiss(), so the hook fires for those closes as well as for explicit calls.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class DisMissPopupWindow extends PopupWindow{
    
    
    public DisMissPopupWindow() {
        super();
    }

    public DisMissPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DisMissPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisMissPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisMissPopupWindow(Context context) {
        super(context);
    }

    public DisMissPopupWindow(int width, int height) {
        super(width, height);
    }

    public DisMissPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public DisMissPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public DisMissPopupWindow(View contentView) {
        super(contentView);
    }

    /**
     * Optional; while it is null, dismiss behaves exactly like PopupWindow's.
     */
    private DismissPupInter disInter;
    
    public void setDismissPupInter(DismissPupInter disInter){
        this.disInter = disInter;
    }
    
    @Override
    public void dismiss() {
        // The hook runs before the window closes, while the content view is still attached.
        if(disInter!=null){
            disInter.dissmissControll();
        }
        super.dismiss();
    }
    public interface DismissPupInter{
        void dissmissControll();
    }
}
