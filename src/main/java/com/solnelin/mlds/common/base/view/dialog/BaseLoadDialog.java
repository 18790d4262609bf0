/*
 * Builds a simple progress dialog in code, with a spinner and a hint text side by side and 16dp of
 * padding. Call createLoadDialog before any other method, because dialog and hintText stay null
 * until it runs.
 */
package com.solnelin.mlds.common.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.utils.DisplayUtils;

/**
 * 加载框: 转圈加提示文字
 */
public class BaseLoadDialog {

	public Dialog dialog;
	private TextView hintText;

	public void createLoadDialog(Context context) {
		LinearLayout layout = new LinearLayout(context);
		int padding = DisplayUtils.dip2px(context, 16);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		hintText = new TextView(context);
		hintText.setPadding(padding, 0, 0, 0);
		hintText.setText(R.string.core1_load_dialog_hint);
		layout.addView(hintText);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// Touching outside does not close the dialog, so loadDialogDismiss or the back key must
		// close it.
		dialog.setCanceledOnTouchOutside(false);
	}

	public void loadHint(String hint) {
		hintText.setText(hint);
	}

	/**
	 * Show and dismiss check isShowing first, so repeated calls do no harm.
	 */
	public void loadDialogShow() {
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void loadDialogDismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
