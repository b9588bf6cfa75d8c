// Stand-in for the ad SDK's interstitial ad handler.
package com.lorradex.ads;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.model.AdItem;

public class InterstitialAdHandler extends AdHandler {
    public static final int TYPE = 3;

    public InterstitialAdHandler(TTBaseVideoActivity activity, AdItem ad) {
        super(activity, ad);
    }

    public static boolean isSupported(AdItem ad) {
        return showsIn(ad, TYPE);
    }

    public static int getType(AdItem ad) {
        return TYPE;
    }
}
