// Stand-in for the ad SDK's ad material: the values the SDK-side pieces read, kept in memory.
package com.adsdk.model;

import com.lorradex.pk.PageConfig;

public class AdItem {
    public String pageId;
    public PageConfig pageConfig;
    public boolean video;
    /** The landing page can show the ad's video. */
    public boolean videoPage;
    /** What a native dialog shows for this ad. */
    public Object dialogData;
    /** The ad slot types the material may be shown in. */
    public int[] slotTypes = {};

    public static boolean isVideoAd(AdItem ad) {
        return ad != null && ad.video;
    }

    public String getPageId() {
        return pageId;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }
}
