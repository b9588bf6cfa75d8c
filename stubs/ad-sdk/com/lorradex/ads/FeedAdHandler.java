// Stand-in for the ad SDK's feed ad handler.
package com.lorradex.ads;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.model.AdItem;

public class FeedAdHandler extends AdHandler {
    public static final int TYPE = 5;

    public FeedAdHandler(TTBaseVideoActivity activity, AdItem ad) {
        super(activity, ad);
    }

    public static boolean isSupported(AdItem ad) {
        return showsIn(ad, TYPE);
    }

    public static int getType(AdItem ad) {
        return TYPE;
    }
}
