/*
 * Makes the sign-up label visible and shows signed up only for the value "1".
 */
package com.solnelin.mlds.business.live.controller;

import android.view.View;
import android.widget.TextView;

/*** 直播报名状态显示 ***/
public class LiveStatesManage {

	public static void displayBtnStatus(TextView status, String isJoin) {
		status.setVisibility(View.VISIBLE);
		status.setText("1".equals(isJoin) ? "已报名" : "未报名");
	}
}
