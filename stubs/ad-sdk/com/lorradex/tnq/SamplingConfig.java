// Stand-in for the ad SDK's motion-sampling settings: which page ids record what, and the limits.
package com.lorradex.tnq;

import java.util.HashSet;
import java.util.Set;

public class SamplingConfig {
    public final Set<Integer> touchPages = new HashSet<>();
    public final Set<Integer> pageViewPages = new HashSet<>();
    public final Set<Integer> sensorPages = new HashSet<>();
    public int maxSamples;
    public int sensorDelay;
    public int maxMoves;

    public boolean isTouchEnabled(int id) {
        return touchPages.contains(id);
    }

    public boolean isPageViewEnabled(int id) {
        return pageViewPages.contains(id);
    }

    public boolean isSensorEnabled(int id) {
        return sensorPages.contains(id);
    }

    public int getMaxSamples() {
        return maxSamples;
    }

    public int getSensorDelay() {
        return sensorDelay;
    }

    public int getMaxMoves() {
        return maxMoves;
    }
}
