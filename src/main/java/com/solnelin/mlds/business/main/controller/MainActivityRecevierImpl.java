/*
 * Relays connectivity broadcasts from the main activity to each of its child views that implement
 * NetWorkReceiverImpl. registerRecevier and unRegisterRecevier must be paired on the same
 * activity. Unregistering a receiver that was never registered throws IllegalArgumentException.
 */
package com.solnelin.mlds.business.main.controller;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.solnelin.mlds.business.main.view.MainActivity;
import com.solnelin.mlds.component.receiver.NetWorkReceiver;
import com.solnelin.mlds.component.receiver.NetWorkReceiverImpl;

/**
 * 主界面网络广播: 把网络连接/断开交给需要的fragment
 */
public class MainActivityRecevierImpl extends NetWorkReceiver {

	private MainActivity activity;

	public MainActivityRecevierImpl(MainActivity activity) {
		this.activity = activity;
	}

	public void registerRecevier() {
		activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void unRegisterRecevier() {
		activity.unregisterReceiver(this);
	}

	@Override
	public void netWorkConnected() {
		// The list is fetched anew on each broadcast and may hold nulls, so every entry is checked
		// before forwarding.
		for (NetWorkReceiverImpl impl : activity.getChildViewNetWorks()) {
			if (impl != null) {// 未打开的个人中心为null
				impl.netWorkConnected();
			}
		}
	}

	@Override
	public void netWorkDisConnected() {
		for (NetWorkReceiverImpl impl : activity.getChildViewNetWorks()) {
			if (impl != null) {
				impl.netWorkDisConnected();
			}
		}
	}
}
