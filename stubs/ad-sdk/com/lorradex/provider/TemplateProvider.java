// Stand-in for the ad SDK's native-ad layout template provider base.
package com.lorradex.provider;

import com.adsdk.model.AdItem;

public abstract class TemplateProvider {
    public abstract String provideTemplate(AdItem adItem, int filter, int type);
}
