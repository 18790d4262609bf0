/*
 * Turns question text into spanned text where every "____" becomes a ReplaceSpan blank, optionally
 * also clickable. Spans are kept in order of appearance, so index n is the n-th blank. When a
 * blank is tapped, the listener gets its index and span; callers then use drawSpanRect to locate
 * it, setEtXY to move the shared EditText over it, and setData to write the typed text back. Each
 * doFillBlank clears and rebuilds the list, so spans from earlier calls are no longer tracked.
 */
package com.solnelin.mlds.common.base.model.exam.FillBlank;

import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把题目中的 ____ 换成可点击的空, 输入框移到所点的空上编辑
 */
public class SpansManager {

	private static final String BLANK = "____";
	// 正在编辑的空, -1 为没有
	public int mOldSpan = -1;
	private ReplaceSpan.OnClickListener listener;
	private TextView textView;
	private EditText editText;
	private List<ReplaceSpan> spans = new ArrayList<ReplaceSpan>();

	public SpansManager(ReplaceSpan.OnClickListener listener, TextView textView, EditText editText) {
		this.listener = listener;
		this.textView = textView;
		this.editText = editText;
	}

	/**
	 * 答题: 各空可点击
	 */
	public void doFillBlank(String content) {
		// LinkMovementMethod is what delivers taps on the text to the ClickableSpans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(build(content, new String[0], true));
	}

	/**
	 * 只显示: 各空填入 texts
	 */
	public void doFillBlank(String content, String[] texts) {
		textView.setText(build(content, texts, false));
	}

	private SpannableStringBuilder build(String content, String[] texts, boolean clickable) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		spans.clear();
		// The search resumes after each match, so eight underscores give two blanks, while six
		// give one blank followed by two plain underscores.
		for (int i = content.indexOf(BLANK); i >= 0; i = content.indexOf(BLANK, i + BLANK.length())) {
			int n = spans.size();
			// Blanks beyond texts get empty text and extra texts are ignored; two blanks with
			// {"a"} show "a" and "".
			final ReplaceSpan span = new ReplaceSpan(n, n < texts.length ? texts[n] : "");
			builder.setSpan(span, i, i + BLANK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (clickable) {
				// A clickable span over the same range sends a tap on the blank to the listener
				// with its index and span.
				builder.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						listener.OnClick(textView, span.id, span);
					}
				}, i, i + BLANK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			spans.add(span);
		}
		return builder;
	}

	/**
	 * 把 text 填入 span, span 为 null 时填入序号为 id 的空
	 */
	public void setData(String text, ReplaceSpan span, int id) {
		// id is only used when no span is given; an id outside the list throws.
		if (span == null && id >= 0) {
			span = spans.get(id);
		}
		if (span != null) {
			span.mText = text;
			// Setting the same text again makes the TextView measure it anew, so the blank's width
			// follows the new content.
			textView.setText(textView.getText());
		}
	}

	/**
	 * 空在 textView 中的位置(重新排版后)
	 */
	public RectF drawSpanRect(ReplaceSpan span) {
		// The text is set again first so the layout is rebuilt and span.width and positions match
		// the latest content.
		textView.setText(textView.getText());
		Layout layout = textView.getLayout();
		int start = ((Spanned) textView.getText()).getSpanStart(span);
		int line = layout.getLineForOffset(start);
		// Adding the total padding turns layout coordinates into the TextView's own coordinates.
		float left = layout.getPrimaryHorizontal(start) + textView.getTotalPaddingLeft();
		float top = layout.getLineTop(line) + textView.getTotalPaddingTop();
		return new RectF(left, top, left + span.width, layout.getLineBottom(line) + textView.getTotalPaddingTop());
	}

	/**
	 * 输入框盖到 rect 上并获得焦点
	 */
	public void setEtXY(RectF rect) {
		// The cast requires the EditText's parent to be a FrameLayout; the margins place it over
		// the blank.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editText.getLayoutParams();
		params.leftMargin = (int) rect.left;
		params.topMargin = (int) rect.top;
		params.width = (int) rect.width();
		params.height = (int) rect.height();
		editText.setLayoutParams(params);
		editText.setVisibility(View.VISIBLE);
		editText.requestFocus();
	}
}
