// Stand-in for the live-streaming module's holder: it keeps the extras handed to it.
package com.lorradex.ezq;

import java.util.Map;

public final class u {
    private static final u INSTANCE = new u();
    public Map liveInitExtra;

    public static u instance() {
        return INSTANCE;
    }

    public void setLiveInitExtra(Map extra) {
        liveInitExtra = extra;
    }
}
