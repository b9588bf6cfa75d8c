// Stand-in for the ad SDK's UI helpers: dp to pixels.
package com.adsdk.common;

import android.content.Context;

public final class UiUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
