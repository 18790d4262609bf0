/*
 * Turns connectivity broadcasts into one of two callbacks that subclasses implement, chosen by
 * checking the current active network rather than the broadcast's extras. Other actions are
 * ignored, and repeated broadcasts can repeat the same callback.
 */
package com.solnelin.mlds.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.solnelin.mlds.common.utils.PhoneUtils;

/**
 * 网络变化广播 (CONNECTIVITY_ACTION): 按当前是否联网回调
 */
public abstract class NetWorkReceiver extends BroadcastReceiver implements NetWorkReceiverImpl {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			if (PhoneUtils.isNetworkOk(context)) {
				netWorkConnected();
			} else {
				netWorkDisConnected();
			}
		}
	}
}
