// Stand-in for the ad SDK's handler of a video ad inside a video activity.
package com.lorradex.ads;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.model.AdItem;

public class VideoAdHandler extends AdHandler {
    public VideoAdHandler(TTBaseVideoActivity activity, AdItem ad) {
        super(activity, ad);
    }

    public static boolean isSupported(TTBaseVideoActivity activity, AdItem ad) {
        return activity != null && AdItem.isVideoAd(ad);
    }
}
