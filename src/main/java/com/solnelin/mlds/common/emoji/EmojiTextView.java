/*
 * Shows text with each emoji code replaced by its image, sized to the text size. The map from
 * codes to images is built once and shared by all instances.
 */
package com.solnelin.mlds.common.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solnelin.mlds.business.live.bean.ExpressionBean;

import java.util.Map;

/**
 * 显示带表情的文字: 文字中的表情代码显示为表情图片
 */
public class EmojiTextView extends TextView {

	private static Map<String, ExpressionBean> expressions = EmojiResUtils.initMmojiResBeanMap2();

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressWarnings("deprecation")
	public void setLiveEmojiText(String text) {
		// A null text clears the view.
		if (text == null) {
			setText("");
			return;
		}
		SpannableString spannable = new SpannableString(text);
		int size = (int) getTextSize();
		for (ExpressionBean bean : expressions.values()) {
			// Every occurrence gets its own drawable and span, and the search starts again right
			// after each match. For "[微笑][微笑]" the spans cover 0 to 4 and 4 to 8.
			int start = text.indexOf(bean.getName());
			while (start >= 0) {
				Drawable drawable = getResources().getDrawable(bean.getResId());
				drawable.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(drawable), start, start + bean.getName().length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf(bean.getName(), start + bean.getName().length());
			}
		}
		setText(spannable);
	}
}
