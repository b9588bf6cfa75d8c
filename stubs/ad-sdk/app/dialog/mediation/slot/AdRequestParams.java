// Stand-in for the ad SDK's mediation request parameters: the fields the game fills in.
package app.dialog.mediation.slot;

import java.util.Map;

public final class AdRequestParams {
    public boolean preloadEnabled;
    public boolean cacheEnabled;
    public boolean bidNotifyEnabled;
    public float shakeValue;
    public boolean splashPreloadEnabled;
    public Map<String, Object> extras;
    public boolean customVideoEnabled;
    public Object extraObject;
    /** The reward's name. */
    public String traceId;
    /** The reward's amount. */
    public int recommendCount;
    public boolean mutedIfCan;
    public float volume;
    public float brushFloat;
    public Object contentId;

    public AdRequestParams(Object unused) {
    }
}
