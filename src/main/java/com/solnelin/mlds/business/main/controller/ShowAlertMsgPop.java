/*
 * Shows a one-button alert with the given text when it is non-empty, and nothing for null or empty
 * text. The button has no listener, so it only dismisses the dialog.
 */
package com.solnelin.mlds.business.main.controller;

import android.app.AlertDialog;
import android.content.Context;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.StringUtils;

/**
 * app 配置中的提示信息 (alert_msg), 有内容时弹框显示
 */
public class ShowAlertMsgPop {

	public static void judgeAlertMsg(Context context, String alertMsg) {
		if (!StringUtils.isEmpty(alertMsg)) {
			new AlertDialog.Builder(context).setTitle(R.string.common_center_popup_title_txt).setMessage(alertMsg)
					.setPositiveButton(R.string.common_center_popup_sure_txt, null).show();
		}
	}
}
