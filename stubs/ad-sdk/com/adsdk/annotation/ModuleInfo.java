// Stand-in for the ad SDK's class-level marker annotation (an int[] of module ids); compile-only.
package com.adsdk.annotation;

public @interface ModuleInfo {
    int[] value();
}
