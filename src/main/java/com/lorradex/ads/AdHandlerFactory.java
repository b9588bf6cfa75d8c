/*
 * Maps an ad item to a handler type code or a new handler by asking each handler's static
 * isSupported check in a fixed order, where the first match wins. The two methods share no state
 * but use different orders: createHandler tries VideoAdHandler first and tries Splash before
 * Reward, while resolveType has no video check and tries Reward before Splash.
 */
package com.lorradex.ads;

import com.adsdk.activity.TTBaseVideoActivity;
import com.adsdk.annotation.ModuleInfo;
import com.adsdk.model.AdItem;

@ModuleInfo(value = {0x0, 0x1, 0x79, 0x18})
public class AdHandlerFactory {
    // Returns the type of the first handler that supports the ad, or -1 if none does.
    public static int resolveType(AdItem ad) {
        // Order decides the result when several handlers accept one ad; an ad accepted by both
        // Reward and Splash yields Reward's type here.
        if (RewardAdHandler.isSupported(ad))
            return RewardAdHandler.getType(ad);
        if (SplashAdHandler.isSupported(ad))
            return SplashAdHandler.getType(ad);
        if (InterstitialAdHandler.isSupported(ad))
            return InterstitialAdHandler.getType(ad);
        if (BannerAdHandler.isSupported(ad))
            return BannerAdHandler.getType(ad);
        if (FeedAdHandler.isSupported(ad))
            return FeedAdHandler.getType(ad);
        if (DrawAdHandler.isSupported(ad))
            return DrawAdHandler.getType(ad);
        if (FullscreenAdHandler.isSupported(ad))
            return FullscreenAdHandler.getType(ad);
        if (NativeAdHandler.isSupported(ad))
            return NativeAdHandler.getType(ad);
        return -1;
    }

    // Creates the first handler that supports the ad, or null if none does.
    public static AdHandler createHandler(TTBaseVideoActivity activity, AdItem ad) {

        // Only this check also takes the activity, so one ad can get different handlers depending
        // on the activity passed.
        if (VideoAdHandler.isSupported(activity, ad))
            return new VideoAdHandler(activity, ad);

        if (SplashAdHandler.isSupported(ad))
            return new SplashAdHandler(activity, ad);

        if (RewardAdHandler.isSupported(ad))
            return new RewardAdHandler(activity, ad);

        if (InterstitialAdHandler.isSupported(ad))
            return new InterstitialAdHandler(activity, ad);

        if (BannerAdHandler.isSupported(ad))
            return new BannerAdHandler(activity, ad);

        if (FeedAdHandler.isSupported(ad))
            return new FeedAdHandler(activity, ad);

        if (DrawAdHandler.isSupported(ad))
            return new DrawAdHandler(activity, ad);

        if (FullscreenAdHandler.isSupported(ad))
            return new FullscreenAdHandler(activity, ad);

        if (NativeAdHandler.isSupported(ad))
            return new NativeAdHandler(activity, ad);

        // Callers must handle null when no handler accepts the ad.
        return null;
    }
}
