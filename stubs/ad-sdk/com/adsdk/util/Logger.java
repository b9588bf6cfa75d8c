// Stand-in for the ad SDK's logger: writes to the platform log.
package com.adsdk.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "AdSdk";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void exception(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }
}
