// Stand-in for the ad SDK's manager: hands out the loader of rewarded videos.
package app.dialog;

import android.content.Context;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get() {
        return INSTANCE;
    }

    public AdLoader createAdNative(Context context) {
        return new AdLoader();
    }
}
