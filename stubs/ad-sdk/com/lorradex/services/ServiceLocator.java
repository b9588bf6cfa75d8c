// Stand-in for the ad SDK's service registry, in memory.
package com.lorradex.services;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
    private static final Map<String, Object> SERVICES = new HashMap<>();

    public static synchronized Object getService(String name) {
        return SERVICES.get(name);
    }

    public static synchronized void register(String name, Object service) {
        SERVICES.put(name, service);
    }
}
