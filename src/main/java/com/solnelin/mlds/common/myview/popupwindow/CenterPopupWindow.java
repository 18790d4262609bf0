/*
 * A dialog-style popup shown centred over a parent and used as a confirm box with a title, a
 * message and buttons. When simplePopup is true, the constructor looks up the title, content, left
 * and right TextViews in the content view, and callers fill them through the getters after
 * construction. The plain dismiss clears the RequestTask.isNoLogin flag and runs an optional
 * DismissControll hook before closing. dismiss(DismissInter) runs a one-off hook instead and skips
 * both of those.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.component.http.RequestTask;

public class CenterPopupWindow extends PopupWindow{

    public CenterPopupWindow(Context context,boolean simplePopup) {
        this(context, R.layout.common_center_popup_view, true);
    }

    /**
     * Selects the single-button layout instead of the two-button one.
     */
    public CenterPopupWindow(Context context,boolean simplePopup,boolean isSingleBtn) {
        this(context, R.layout.common_center_popup_single_view, true);
    }

    /**
     * The window fills its parent in both directions, so the background drawable covers the whole
     * area behind the box.
     */
    public CenterPopupWindow(Context context,int layoutId,boolean simplePopup) {
        this(View.inflate(context, layoutId, null)
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true,simplePopup);
    }




    public CenterPopupWindow(View contentView, int width,
                               int height, boolean focus,boolean simplePopup) {
        super(contentView, width, height, focus);
        this.contentView = contentView;

        setAnimationStyle(android.R.style.Animation_Dialog);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.common_pubic_bg_half));

        // Without simplePopup the four view fields stay null: the getters return null and
        // setContentLines does nothing.
        if (simplePopup){
            title = (TextView)contentView.findViewById(R.id.title);
            content = (TextView)contentView.findViewById(R.id.content);
            leftBtn = (TextView)contentView.findViewById(R.id.leftBtn);
            rightBtn = (TextView)contentView.findViewById(R.id.rightBtn);
        }
    }

    public void showPopup(View parent) {
        super.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public View getContentView() {
        return contentView;
    }
    public TextView getTitle() {
        return title;
    }
    public TextView getContent() {
        return content;
    }
    public TextView getLeftBtn() {
        return leftBtn;
    }
    public TextView getRightBtn() {
        return rightBtn;
    }
    public void setContentLines(int lines) {
        if(content!=null)
            content.setLines(lines);
    }

    private View contentView;
    private TextView rightBtn;
    private TextView leftBtn;
    private TextView title;
    private TextView content;


    private DismissControll dismissControll;

    /**
     * PopupWindow itself calls dismiss() on outside touches and the back key, so the flag reset
     * and the hook run for those closes too, not only for explicit calls.
     */
    @Override
    public void dismiss() {
        // The flag is cleared before the hook runs, so the hook already sees it as false.
        RequestTask.isNoLogin=false;
        if(dismissControll!=null) {
            dismissControll.controllHandler();
        }
        super.dismiss();
    }

    public void setDismissControll(DismissControll dismissControll) {
        this.dismissControll = dismissControll;
    }


    /**
     * Calls PopupWindow's dismiss directly, so isNoLogin is not reset and the stored
     * DismissControll does not run.
     */
    public void dismiss(DismissInter disInter){
        if(disInter!=null){
            disInter.dissmissControll();
        }
        super.dismiss();
    }

    public interface DismissControll {
        void controllHandler();
    }
    public interface DismissInter{
        void dissmissControll();
    }

}
