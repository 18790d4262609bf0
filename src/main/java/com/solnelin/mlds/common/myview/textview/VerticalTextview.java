/*
 * Cycles through a list of strings one at a time, with each sliding in from below once setAnimTime
 * has set the animations. The next runnable shows the following string and posts itself again
 * after textStillTime. The loop runs on the main handler until stopAutoScroll removes it.
 * currentId connects the loop and the click callback.
 */
package com.solnelin.mlds.common.myview.textview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的文字: 每条停留 textStillTime 毫秒后向上滚出, 点击回调当前条的位置
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private List<String> textList = new ArrayList<String>();
	/** 当前条的位置, -1 表示未在滚动 */
	private int currentId = -1;
	private long textStillTime = 3000;
	private OnItemClickListener onItemClickListener;
	private Handler handler = new Handler();
	private Runnable next = new Runnable() {
		@Override
		public void run() {
			// An empty list clears the text and keeps polling, so strings set later begin to show
			// without another start call.
			if (textList.isEmpty()) { // 没有文字时不显示, 也不前进
				setCurrentText("");
			} else {
				// Starting from -1, a list of three shows 0, 1, 2, 0 and so on.
				currentId = (currentId + 1) % textList.size();
				setText(textList.get(currentId));
			}
			handler.postDelayed(this, textStillTime);
		}
	};

	public VerticalTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setFactory creates the two TextViews that the switcher alternates between.
		setFactory(this);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null && currentId != -1) {
					onItemClickListener.onItemClick(currentId);
				}
			}
		});
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine(true);
		return textView;
	}

	public void setTextStillTime(long time) {
		textStillTime = time;
	}

	public void setAnimTime(long animDuration) {
		// The incoming text moves up from one full height below, and the outgoing text moves up
		// one full height out of view.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(animDuration);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		out.setDuration(animDuration);
		setInAnimation(in);
		setOutAnimation(out);
	}

	public void setTextList(List<String> titles) {
		textList.clear();
		textList.addAll(titles);
		// Scrolling is not stopped, so the next tick shows item 0.
		currentId = -1;
	}

	public void startAutoScroll() {
		if (!textList.isEmpty()) {
			// Removing the pending run first stops repeated starts from running two loops; the
			// first string then shows at once.
			handler.removeCallbacks(next);
			next.run();
		}
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(next);
		currentId = -1;
	}

	public int getCurrentId() {
		return currentId;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
