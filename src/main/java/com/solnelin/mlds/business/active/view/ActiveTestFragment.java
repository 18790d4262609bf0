/*
 * Adds a total count to the activity tab page: remenber stores a count, and onRefreshComplete
 * shows it through showremenber only after a count has been stored.
 */
package com.solnelin.mlds.business.active.view;

import android.view.View;
import android.widget.TextView;

import com.solnelin.mlds.business.main.R;

/**
 * 底部"活动"页: 显示活动总数
 */
public class ActiveTestFragment extends ActiveFragment {

	private String totalCount;// 记住的活动总数

	public void remenber(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Puts the given count into the count string resource and makes the count view visible, so
	 * baseView must already be inflated.
	 */
	public void showremenber(String totalCount) {
		TextView count = (TextView) baseView.findViewById(R.id.main_entry_count);
		count.setText(getString(R.string.main_active_count, totalCount));
		count.setVisibility(View.VISIBLE);
	}

	/** 刷新结束, 显示记住的总数 */
	public void onRefreshComplete() {
		if (totalCount != null) {
			showremenber(totalCount);
		}
	}
}
