// Small working replacement for the handmark PullToRefresh library's list, written for this project:
// a PullToRefreshBase around a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // the list's first row is the (empty) refresh header, so data rows start at position 1
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }
}
