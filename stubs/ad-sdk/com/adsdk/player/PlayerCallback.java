// Stand-in for the ad SDK's video-player callback.
package com.adsdk.player;

public abstract class PlayerCallback {
    public void onProgressUpdate(long progress, long total) {
    }
}
