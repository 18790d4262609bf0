/*
 * Adds an input filter that rejects any insertion containing emoji, and keeps the field's existing
 * filters, such as a length limit.
 */
package com.solnelin.mlds.common.myview.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 表情过滤: 输入框不接受表情符号
 */
public class EmojiFilter {

	public static void filtEmojiEditText(Context context, EditText editText) {
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning "" drops the whole inserted chunk, so pasting "hi" with an emoji
				// inserts nothing; returning null keeps the input as typed.
				return containsEmoji(source.subSequence(start, end).toString()) ? "" : null;
			}
		};
		editText.setFilters(filters);
	}

	/** 含代理对字符(表情等)或杂项符号时为 true */
	public static boolean containsEmoji(String source) {
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			// Any surrogate half counts, so every character outside the Basic Multilingual Plane
			// is rejected, along with U+2600 to U+27BF.
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
				return true;
			}
		}
		return false;
	}
}
