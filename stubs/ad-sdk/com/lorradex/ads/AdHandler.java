// Stand-in for the ad SDK's base of the full-screen video activity's ad handlers; a handler accepts an ad shown in its slot type.
package com.lorradex.ads;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.model.AdItem;

public abstract class AdHandler {
    public final AdItem ad;

    protected AdHandler(TTBaseVideoActivity activity, AdItem ad) {
        this.ad = ad;
    }

    static boolean showsIn(AdItem ad, int slotType) {
        for (int type : ad.slotTypes) {
            if (type == slotType) {
                return true;
            }
        }
        return false;
    }
}
