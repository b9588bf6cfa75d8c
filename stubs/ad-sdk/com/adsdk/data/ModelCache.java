// Stand-in for the ad SDK's cache of dialog data models, keyed by title, in memory.
package com.adsdk.data;

import com.adsdk.model.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public final class ModelCache {
    private static final Map<String, HomeFragment> MODELS = new HashMap<>();

    public static HomeFragment get(String title) {
        return MODELS.get(title);
    }

    public static void put(String title, HomeFragment model) {
        MODELS.put(title, model);
    }
}
