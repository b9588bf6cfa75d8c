/*
 * Defines a config class with no fields, tagged with a module annotation whose values are not
 * explained here.
 */
package app.mediation.config;

import com.adsdk.annotation.ModuleInfo;

/**
 * 聚合层初始化配置类
 */
@ModuleInfo(value = {0, 66, 67, 68, 69, 270, 271})
public class MediationCustomInitConfig {

    @Override
    public String toString() {
        // The string is constant, so every instance prints the same null values whatever its
        // state.
        return "MediationCustomInitConfig{mAppId='null', mAppKey='null', mADNName='null', mAdnInitClassName='null', mBannerClassName='null', mInterstitialClassName='null', mRewardClassName='null', mFullVideoClassName='null', mSplashClassName='null', mFeedClassName='null', mDrawClassName='null'}";
    }
}
