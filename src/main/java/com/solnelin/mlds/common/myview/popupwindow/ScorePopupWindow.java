package com.solnelin.mlds.common.myview.popupwindow;

import android.widget.PopupWindow;

/**
 * 评分弹框(评分界面见 FinishCourseScore)
 */
public class ScorePopupWindow extends PopupWindow {
}
