/*
 * Shares one logger that writes debug and info lines under a fixed tag, turning any message, null
 * included, into text first.
 */
package com.solnelin.mlds.common.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

	private static final Logger LOGGER = new Logger();

	public static Logger getLogger() {
		return LOGGER;
	}

	public static class Logger {
		private static final String TAG = "mlds";

		public void d(Object msg) {
			Log.d(TAG, String.valueOf(msg));
		}

		public void i(Object msg) {
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
