/*
 * Shows the delete button only while the field has focus and contains text, and hides it when
 * focus leaves. MyTextSwitcher applies the same rule when the text changes.
 */
package com.solnelin.mlds.common.myview.button;

import android.view.View;
import android.widget.EditText;

import com.solnelin.mlds.common.utils.StringUtils;

/**
 * 输入框获得焦点且有内容时显示删除按钮, 失去焦点时隐藏
 */
public class MyOnFocusChangeListener implements View.OnFocusChangeListener {

	private View deleteBtn;
	private EditText editText;

	public MyOnFocusChangeListener(View deleteBtn, EditText editText) {
		this.deleteBtn = deleteBtn;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && !StringUtils.isEmpty(editText.getText());
		deleteBtn.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
