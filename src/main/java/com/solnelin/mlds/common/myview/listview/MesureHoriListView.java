/*
 * A HorizontalListView subclass that only forwards the two-argument inflation constructor and adds
 * nothing else.
 */
package com.solnelin.mlds.common.myview.listview;

import android.content.Context;
import android.util.AttributeSet;

public class MesureHoriListView extends HorizontalListView {

    public MesureHoriListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
