/*
 * After each edit, applies the same rule as MyOnFocusChangeListener: the delete button shows only
 * if the field has focus and the new text is not empty. Both classes are needed, because this one
 * does not run when focus changes.
 */
package com.solnelin.mlds.common.myview.button;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.solnelin.mlds.common.utils.StringUtils;

/**
 * 输入内容变化时: 输入框有焦点且有内容则显示删除按钮, 否则隐藏
 */
public class MyTextSwitcher implements TextWatcher {

	private View deleteBtn;
	private EditText editText;

	public MyTextSwitcher(View deleteBtn, EditText editText) {
		this.deleteBtn = deleteBtn;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check uses the edited text s, and GONE frees the button's space in the layout.
		boolean show = editText.hasFocus() && !StringUtils.isEmpty(s);
		deleteBtn.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
