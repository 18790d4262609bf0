/*
 * Draws one blank in place of the characters it covers: the current answer text with an underline
 * across the measured width. The width is at least that of four full-width spaces.
 */
package com.solnelin.mlds.common.base.model.exam.FillBlank;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * 填空题中的一个空: 画下划线和所填内容
 */
public class ReplaceSpan extends ReplacementSpan {

	// 空的最小宽度
	private static final String MIN_TEXT = "\u3000\u3000\u3000\u3000";
	/**
	 * SpansManager.setData changes this directly; the text must be laid out again before the width
	 * follows.
	 */
	public String mText;
	public int id;
	// 上次测量的宽度
	int width;

	public ReplaceSpan(int id, String text) {
		this.id = id;
		this.mText = text;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Copying the paint's metrics keeps the blank from changing the line height.
		if (fm != null) {
			paint.getFontMetricsInt(fm);
		}
		width = (int) Math.max(paint.measureText(MIN_TEXT), paint.measureText(mText));
		return width;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
		canvas.drawText(mText, x, y, paint);
		// The underline runs one pixel above the bottom of the line, over the full measured width.
		canvas.drawLine(x, bottom - 1, x + width, bottom - 1, paint);
	}

	public interface OnClickListener {
		void OnClick(TextView v, int id, ReplaceSpan span);
	}
}
