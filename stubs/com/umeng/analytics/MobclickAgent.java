// Plain stand-in for Umeng's analytics agent, written for this project: it sends nothing and only
// logs the calls the app makes.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "updateOnlineConfig");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
