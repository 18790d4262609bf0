/*
 * A ListView subclass whose three constructors only forward to ListView; it overrides no measuring
 * or drawing, so it behaves exactly like a plain ListView.
 */
package com.solnelin.mlds.common.myview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyHeightListView extends ListView {

	public MyHeightListView(Context context) {
		super(context);
	}

	public MyHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
