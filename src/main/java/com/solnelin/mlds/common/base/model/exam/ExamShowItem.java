/*
 * Abstract vertical LinearLayout for a single question. Subclasses fill it from a question bean in
 * showView and can call setTitleView to draw the title with a hidden prefix.
 */
package com.solnelin.mlds.common.base.model.exam;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelin.mlds.common.base.model.exam.bean.ExamQuestionBean;

/**
 * 一道试题的控件
 */
public abstract class ExamShowItem extends LinearLayout {

	// 选项序号从 A 开始
	protected static final char characterA = 'A';
	protected Context context;
	protected LayoutInflater inflater;

	public ExamShowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		inflater = LayoutInflater.from(context);
	}

	public abstract void showView(ExamQuestionBean examQuestionBean);

	/**
	 * 题型标签盖在标题开头, 标题中同样长度的前缀透明, 为标签留出位置
	 */
	protected void setTitleView(TextView titleView, String title, int labelLength) {
		SpannableString span = new SpannableString(title);
		// labelLength must not exceed the title's length or setSpan throws. The hidden characters
		// still take up their width, and that width is what reserves room for the label.
		span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, labelLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(span);
	}
}
