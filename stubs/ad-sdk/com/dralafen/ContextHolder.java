// Stand-in for the ad SDK's holder of the key-value stores' application context.
package com.dralafen;

import android.content.Context;

public final class ContextHolder {
    public static Context context;

    static void init(Context context) {
        ContextHolder.context = context;
    }
}
