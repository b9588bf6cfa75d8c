// Stand-in for the live-streaming module's holder; the stand-in has no live module to hand the extras to.
package com.lorradex.ezq;

import java.util.Map;

public final class u {
    private static final u INSTANCE = new u();

    public static u instance() {
        return INSTANCE;
    }

    public void setLiveInitExtra(Map extra) {
    }
}
