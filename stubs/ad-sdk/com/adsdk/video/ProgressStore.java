// Stand-in for the ad SDK's store of the landing-page video's progress, in memory.
package com.adsdk.video;

public final class ProgressStore {
    private static final ProgressStore INSTANCE = new ProgressStore();
    public long progress;

    public static ProgressStore getInstance() {
        return INSTANCE;
    }

    public void update(long progress) {
        this.progress = progress;
    }
}
