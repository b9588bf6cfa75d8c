// Stand-in for the ad SDK's draw ad handler.
package com.lorradex.ads;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.model.AdItem;

public class DrawAdHandler extends AdHandler {
    public static final int TYPE = 6;

    public DrawAdHandler(TTBaseVideoActivity activity, AdItem ad) {
        super(activity, ad);
    }

    public static boolean isSupported(AdItem ad) {
        return showsIn(ad, TYPE);
    }

    public static int getType(AdItem ad) {
        return TYPE;
    }
}
