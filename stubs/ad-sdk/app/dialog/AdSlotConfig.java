// Stand-in for the ad SDK's ad-slot request: the fields the game fills in.
package app.dialog;

import app.dialog.mediation.slot.AdRequestParams;

public final class AdSlotConfig {
    public String codeId;
    public int adCount;
    public boolean mute;
    public boolean splashShakeClose;
    public boolean splashShakeDirection;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public Object splashButtonType;
    public String userId;
    public int orientation;
    public int extExt;
    public boolean bidNotify;
    public Object configTencent;
    public int adStyleType;
    public Object nativeAdStyleCsjType;
    public Object drawImageAcceptedSize;
    public Object drawExpressViewAcceptedSize;
    public Object expressViewAcceptedSize;
    public int renderType;
    public Object csjMediationAdSlot;
    public Object extData;
    public AdType adType;
    public Object mediationAdSlot;
    public int bidType;
    public AdRequestParams requestParams;

    public AdSlotConfig(Object unused) {
    }
}
