/*
 * Adds nothing to ExpandableListView except the two-argument constructor needed to inflate it from
 * XML.
 */
package com.solnelin.mlds.common.myview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可展开收起的列表(展开箭头由适配器绘制)
 */
public class UpAndDownExpandableListView extends ExpandableListView {

	public UpAndDownExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
