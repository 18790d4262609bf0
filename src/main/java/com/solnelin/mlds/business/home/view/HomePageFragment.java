/*
 * Hosts the home content layout and the unread-message marker. The marker's visibility may arrive
 * before the view exists, so it is kept in a field and applied in initEvent.
 */
package com.solnelin.mlds.business.home.view;

import android.view.View;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.common.base.fragment.SimpleFragment;
import com.solnelin.mlds.component.receiver.NetWorkReceiverImpl;

/**
 * 首页: 标题栏 (搜索、消息、设置, 由 MainActivity 的 toSerch/toMessage/toSet 处理) 和 HomeContentLayout
 */
public class HomePageFragment extends SimpleFragment implements NetWorkReceiverImpl {
	/** 未读消息提示的显示状态, 界面创建前收到的也保留 */
	private int hitVisibility = View.INVISIBLE;

	@Override
	public int getLayout() {
		return R.layout.home_fragment_page;
	}

	@Override
	protected void initEvent() {
		// Reapplies the visibility that was stored while baseView was still null.
		setHitImageGone(hitVisibility);
		// 先显示缓存的首页, 同时向服务器请求最新的
		((HomeContentLayout) baseView.findViewById(R.id.home_content)).setRefreshing(true);
	}

	public void setHitImageGone(int i) {
		hitVisibility = i;
		// Before the view is created only the field changes, so no lookup runs on a null baseView.
		if (baseView != null) {
			baseView.findViewById(R.id.home_iv_unread).setVisibility(i);
		}
	}

	@Override
	public void netWorkConnected() {
	}

	@Override
	public void netWorkDisConnected() {
	}
}
