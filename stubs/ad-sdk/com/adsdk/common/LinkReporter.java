// Stand-in for the ad SDK's external-link reporter: it keeps the reports in memory.
package com.adsdk.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LinkReporter {
    public static final List<String> completed = new ArrayList<>();
    /** URL to error message. */
    public static final Map<String, String> errors = new LinkedHashMap<>();

    public static void reportComplete(String url) {
        completed.add(url);
    }

    public static void reportError(String url, String message) {
        errors.put(url, message);
    }
}
