// Stand-in for the ad SDK's activity starter: starts the intent and tells the callback how it went.
package com.adsdk.util;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter {
    public interface Callback {
        void onSuccess();

        void onError(Throwable e);
    }

    public static void start(Context context, Intent intent, Callback callback) {
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (callback == null) {
                throw e;
            }
            callback.onError(e);
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
