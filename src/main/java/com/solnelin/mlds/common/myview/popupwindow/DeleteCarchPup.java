/*
 * Builds and shows a full-screen popup that offers to delete one file, delete all files, or
 * cancel, and reports the choice to a DeleteFileImple callback. Each call inflates a new layout
 * and creates a new PopupWindow. The class holds no fields, so one instance can be used for many
 * calls.
 */
package com.solnelin.mlds.common.myview.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.solnelin.mlds.business.main.R;

public class DeleteCarchPup {
    public void showDeltePup(Context mContext, CharSequence deleteTitle, final DeleteFileImple deleteFileImple){
        View pupView = View.inflate(mContext, R.layout.offline_delete_pup, null);
        final PopupWindow deletePup = new PopupWindow(pupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,true);
        deletePup.setAnimationStyle(android.R.style.Animation_Dialog);
        deletePup.setOutsideTouchable(true);
        deletePup.setTouchable(true);
        deletePup.setFocusable(true);
        deletePup.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pubic_bg_half));
        // The popup is shown before the buttons are found and wired. All of this runs in one
        // synchronous call, so the listeners are in place before any tap is handled.
        deletePup.showAtLocation(pupView, Gravity.CENTER, 0, 0);
        Button deleteFile = (Button)pupView.findViewById(R.id.deleteFile);
        Button deleteAllFile = (Button)pupView.findViewById(R.id.deleteAllFile);
        Button cancle = (Button)pupView.findViewById(R.id.cancle);
        // deleteTitle replaces only the single-delete button's label; the other buttons keep the
        // text from the layout.
        deleteFile.setText(deleteTitle);
        deleteFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each action button closes the popup first and then calls back if a callback was
                // given; with a null callback, a tap only closes the popup.
                deletePup.dismiss();
                if(deleteFileImple!=null){
                    deleteFileImple.deleteSingleFile();
                }
            }
        });
        deleteAllFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deletePup.dismiss();
                if(deleteFileImple!=null){
                    deleteFileImple.deleteAllFile();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deletePup.dismiss();
            }
        });
    };

    /**
     * Both methods are invoked from button clicks, so they run on the UI thread after the popup
     * has been dismissed.
     */
    public interface DeleteFileImple{
        void deleteSingleFile();
        void deleteAllFile();
    }
}
