/*
 * Reads device state: whether an active network exists and is connected, with no active network
 * counting as offline, and the screen width in pixels.
 */
package com.solnelin.mlds.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 手机状态
 */
public class PhoneUtils {

	public static boolean isNetworkOk(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
