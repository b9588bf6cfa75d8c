// Stand-in for the ad SDK's sliding web-page activity: the state its touch, gesture and animation listeners use.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

public class TTSevenScreenWebPageActivity extends Activity {
    /** Sliding allowed. */
    public boolean z;
    /** The page's slide is running. */
    public boolean C;
    /** The web view is scrolled to its top. */
    public boolean S;
    public boolean B, X, Y, Z;
    /** Y of the last down, offset at that down, and the page's start offset. */
    public float J, K, D;
    /** Time, x and y of the last down seen by the swipe detector. */
    public long U;
    public float V, W;
    /** The web page that slides. */
    public View H;
    /** The slide hint at the bottom. */
    public HintView T;
    public GestureDetector L, M;
    public Context x_3 = this;

    /** The page's current offset. */
    public float G() {
        return H != null ? H.getTranslationY() : 0f;
    }

    /** Moves the page to the given offset. */
    public static void C(TTSevenScreenWebPageActivity activity, int offset) {
        if (activity.H != null) {
            activity.H.setTranslationY(offset);
        }
    }

    /** Starts the page's slide; while it runs, gestures pass through. */
    public static void E(TTSevenScreenWebPageActivity activity) {
        activity.C = true;
    }

    public static class HintView extends View {
        public HintView(Context context) {
            super(context);
        }

        public void stopAnimation() {
            clearAnimation();
        }
    }
}
