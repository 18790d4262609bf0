/*
 * An expandable list that pins the header of the group being scrolled through in a popup window
 * laid over the top of the list. The list is its own scroll listener: each scroll event maps the
 * row at its top-left corner to a group and child index, compares that group with _groupIndex, and
 * rebuilds the popup from the adapter's group view when it changes. A _groupIndex of -1 means no
 * header is pinned, which is the state whenever a group row itself is at the top. The popup is
 * placed at the list's position in its window and is dismissed when the list leaves the window.
 */
package com.solnelin.mlds.common.myview.listview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

public class QuickLocExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    // 可展开listview的scroll事件处理：分为两个步骤:1、定位当前的group 2通过popwindow生成要显示的界面

    public QuickLocExpandableListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public QuickLocExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public QuickLocExpandableListView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开界面时关闭groupPop, 它的窗口不会比activity活得更久
        groupPop.dismiss();
    }

    /**
     * Every constructor calls this. It registers the list as its own scroll listener, so a later
     * external setOnScrollListener call would replace it and stop the pinning. It also creates
     * groupPop, which onScroll and onDetachedFromWindow use without checking for null.
     */
    private void init() {

        // 设置OnScrollListener侦听
        super.setOnScrollListener(this);
        // 新建groupPop
        groupPop = new PopupWindow(context);
        // The popup gets a non-null background drawable, paired with setOutsideTouchable below.
        groupPop.setBackgroundDrawable(new BitmapDrawable());
        groupPop.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        groupPop.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        groupPop.setOutsideTouchable(false);
        // 判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Over-scroll effects are turned off on API 9 and above, where this call exists.
            this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    }

    // 获取当前view在窗口中的位置
    private void getLocation() {
        // Fills location with this view's x and y in its window; the popup is anchored at that
        // point.
        getLocationInWindow(location);
    }

    // 滚动处理，popwindow显示，生成
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 定位group
        getLocation();
        // Finds the flat position of the row under the list's top-left corner, which is the row
        // currently at the top.
        int flatPos = view.pointToPosition(0, 0);
        if (flatPos != AdapterView.INVALID_POSITION) {
            QuickLocExpandableListView qExlist = (QuickLocExpandableListView) view;
            // Converts the flat position into a packed value that holds both the group index and
            // the child index.
            long pos = qExlist.getExpandableListPosition(flatPos);
            int groupPos = ExpandableListView.getPackedPositionGroup(pos);
            int childPos = ExpandableListView.getPackedPositionChild(pos);
            // 如果childPos<0 说明第一个条目是group而不是child
            if (childPos < 0) {
                // A group row at the top shows its own header, so -1 is used to mean no pinned
                // header.
                groupPos = -1;
            }
            // 当前group 发生变化！
            if (groupPos < _groupIndex) {
                _groupIndex = groupPos;
                if (groupPop.isShowing()) {
                    groupPop.dismiss();
                }
                if (_groupIndex != -1 && !groupPop.isShowing()) {
                    _groupLayout = updateGroupPop(_groupIndex);
                }

            } else if (groupPos > _groupIndex) {
                // Scrolling down into a later group, for example from -1 or 2 to 3, rebuilds the
                // popup; updateGroupPop dismisses the old one first.
                _groupIndex = groupPos;
                _groupLayout = updateGroupPop(_groupIndex);
            }

        }

    }

    /**
     * Asks the adapter for the group view as expanded, with no convert view and no parent, so
     * every call builds a fresh header. It swaps that header in as the popup content and shows it
     * at the location from the last getLocation. Tapping the pinned header collapses that group.
     */
    private View updateGroupPop(final int groupPos) {
        View groupLayout = getExpandableListAdapter().getGroupView(groupPos, true,
                null, null);
        groupLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                collapseGroup(groupPos);
            }
        });
        // PopupWindow ignores setContentView and showAtLocation while it is showing, so the popup
        // is dismissed first.
        groupPop.dismiss();
        groupPop.setContentView(groupLayout);
        // 定位在控件top位置
        groupPop.showAtLocation(
                ((View) this.getParent()), Gravity.TOP, location[0], location[1]);
        return groupLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Shows the popup again with its current content at the last computed location. The location
     * is (0, 0) until the first scroll has called getLocation.
     */
    public void showPupwindow() {
        // 定位在控件top位置
        groupPop.showAtLocation(((View) this.getParent()), Gravity.TOP,
                location[0], location[1]);
    }

    // 定义控件位置
    private int[] location = new int[2];
    // 定义当前的groupIndex
    public int _groupIndex = -1;
    private Context context;
    // 获取当前的groupView
    private View _groupLayout;
    // 准备定义一个popWindow
    public PopupWindow groupPop;// 用来放置我们滚动显示的group

}
