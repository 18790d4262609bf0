/*
 * Binds each stored login organization to a row and forwards taps on its name or its delete
 * control to LoginActivity, identifying the row by its index in the data list.
 */
package com.solnelin.mlds.business.main.adapter;

import android.view.View;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.bean.HistoryOrgBean;
import com.solnelin.mlds.business.main.view.LoginActivity;
import com.solnelin.mlds.common.base.adapter.SimpleBaseAdapter;

import java.util.List;

/**
 * 历史登录机构列表: 点击名称选中, 点击删除移除
 */
public class OrgPupAdapter extends SimpleBaseAdapter {

	private LoginActivity activity;

	public OrgPupAdapter(LoginActivity activity, List<HistoryOrgBean> list) {
		super(activity, list);
		this.activity = activity;
	}

	@Override
	public int getLayout() {
		return R.layout.main_item_org_pup;
	}

	@Override
	public void initEvent(Object data) {
		// The index is looked up once per bind and captured by both listeners, so it must still
		// match the list when tapped. indexOf returns the first equal entry.
		final int position = datas.indexOf(data);
		TextView(R.id.org_name).setText(((HistoryOrgBean) data).getName());
		TextView(R.id.org_name).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.selectHistoryOrg(position);
			}
		});
		TextView(R.id.org_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.deleteHistoryOrg(position);
			}
		});
	}
}
