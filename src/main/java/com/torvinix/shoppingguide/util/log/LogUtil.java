package com.torvinix.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log lines, all under one tag: log at debug level, error at error level.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
