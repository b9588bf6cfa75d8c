// Stand-in for the ad SDK's app-wide settings: the sampling config and the context kept by the SDK's context holder.
package com.lorradex.yl;

import android.content.Context;

import com.lorradex.tnq.SamplingConfig;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    public SamplingConfig samplingConfig;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public SamplingConfig getSamplingConfig() {
        return samplingConfig;
    }

    public static Context getContext() {
        return app.dialog.v.a();
    }
}
