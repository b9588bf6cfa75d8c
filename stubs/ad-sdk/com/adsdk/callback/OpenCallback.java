// Stand-in for the ad SDK's callback of opening an external link.
package com.adsdk.callback;

public class OpenCallback {
    public void onComplete() {
    }

    public void onError(String message) {
    }
}
