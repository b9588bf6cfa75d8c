// Stand-in for the ad SDK's ad-material helpers.
package com.adsdk.common;

import com.adsdk.model.AdItem;

public final class AdHelper {
    public static Object getDialogData(AdItem ad) {
        return ad != null ? ad.dialogData : null;
    }

    public static boolean supportsVideoPage(AdItem ad) {
        return ad != null && ad.videoPage;
    }
}
