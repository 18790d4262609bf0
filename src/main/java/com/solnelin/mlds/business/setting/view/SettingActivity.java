/*
 * Settings page whose exit item asks for confirmation in a CenterPopupWindow. Cancel only
 * dismisses the popup. Confirm dismisses it, sets RESULT_OK and finishes, and the caller acts on
 * that result.
 */
package com.solnelin.mlds.business.setting.view;

import android.view.View;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.activity.SimpleActivity;
import com.solnelin.mlds.common.myview.popupwindow.CenterPopupWindow;

/**
 * 设置: 确认退出后返回RESULT_OK, 由MainActivity退出应用
 */
public class SettingActivity extends SimpleActivity {

	@Override
	public int getLayout() {
		return R.layout.main_activity_setting;
	}

	@Override
	protected void initEvent() {
		setCommonTitle(R.string.main_title_setting);
		findViewById(R.id.setting_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Calling super keeps the title bar back image closing this page.
		super.onClick(v);
		if (v.getId() == R.id.setting_exit) {
			// pw is final so both button listeners can capture it.
			final CenterPopupWindow pw = new CenterPopupWindow(this, true);
			pw.showPopup(baseView);
			pw.getTitle().setText(preStr(R.string.common_center_popup_title_txt));
			pw.getContent().setText(preStr(R.string.main_setting_exit_hint));
			pw.getLeftBtn().setText(preStr(R.string.common_center_popup_cancle_txt));
			pw.getRightBtn().setText(preStr(R.string.confirm));
			pw.getLeftBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pw.dismiss();
				}
			});
			pw.getRightBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pw.dismiss();
					// The result is set before finish so that the caller receives it.
					setResult(RESULT_OK);
					finish();
				}
			});
		}
	}

	@Override
	public SimpleControllerImpl getController() {
		return null;
	}
}
