// Small working replacement for the handmark PullToRefresh library's base view, written for this
// project: a vertical LinearLayout holding a header label, the refreshable view and a footer label
// (both labels kept above/below the visible area). Dragging the inner view down from its top (or up
// from its end) pulls a label into sight; released past its height, the refresh listener is called.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final int size;
    private final int touchSlop;
    private final TextView header;
    private final T refreshableView;
    private final TextView footer;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private Mode pulling; // the pull of the drag in progress, null when none
    private boolean refreshing;
    private float initY;
    private OnRefreshListener<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        size = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID); // the id from the layout stays on this wrapper only
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = label(context);
        setPadding(0, -size, 0, -size);
        reset();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView label(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.GRAY);
        super.addView(v, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        return v;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Children added from code or XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The end the running (or last) refresh was pulled from. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Starts a refresh as a pull would and calls the listener; doScroll shows the label. */
    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            refresh(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, doScroll);
        }
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            reset();
        }
    }

    private void refresh(Mode from, boolean doScroll) {
        refreshing = true;
        currentMode = from;
        boolean start = from == Mode.PULL_FROM_START;
        (start ? header : footer).setText(start ? "正在刷新..." : "正在加载...");
        if (doScroll) {
            scrollTo(0, start ? -size : size);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void reset() {
        header.setText("下拉刷新");
        footer.setText("上拉加载更多");
        scrollTo(0, 0);
    }

    /** The pull a drag of dy starts, or null. */
    private Mode pullOf(float dy) {
        if (refreshing) {
            return null;
        } else if (dy > touchSlop && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            return Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            initY = ev.getY();
            pulling = null;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && pulling == null) {
            pulling = pullOf(ev.getY() - initY);
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - initY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    pulling = pullOf(dy);
                }
                if (pulling != null) {
                    boolean start = pulling == Mode.PULL_FROM_START;
                    int y = (int) (start ? Math.min(0, -dy / 2) : Math.max(0, -dy / 2));
                    scrollTo(0, y);
                    (start ? header : footer).setText(Math.abs(y) >= size ? "松开刷新" : start ? "下拉刷新" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != null && Math.abs(getScrollY()) >= size) {
                    refresh(pulling, true);
                } else if (!refreshing) {
                    reset();
                }
                pulling = null;
                break;
        }
        return true;
    }
}
