// Stand-in for the ad SDK's dialog event reporter: it keeps the reported URLs in memory.
package com.adsdk.common;

import java.util.ArrayList;
import java.util.List;

public final class DialogReporter {
    public static final List<String> cancelled = new ArrayList<>();
    public static final List<String> closed = new ArrayList<>();

    public static void reportCancel(String url) {
        cancelled.add(url);
    }

    public static void reportClose(String url) {
        closed.add(url);
    }
}
