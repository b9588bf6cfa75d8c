// Stand-in for the ad SDK's native landing-page activity: its mute state, player, ad and the dialog it may hand back to.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;

import com.adsdk.model.AdItem;

import java.lang.ref.WeakReference;

public class TTNativePageActivity extends Activity {
    /** The native dialog waiting for the page's data, if any. */
    public static WeakReference<NativeDialog> L;
    /** Muted. */
    public boolean C;
    public Context x_3 = this;
    public final Player z = new Player();
    public AdItem dk_2;

    public static class Player {
        public boolean muted;

        public void u(boolean mute) {
            muted = mute;
        }
    }

    public static class NativeDialog {
        public boolean active = true;
        public Object data;

        public void setActive(boolean active) {
            this.active = active;
        }

        public void bindData(Object data, boolean flag) {
            this.data = data;
        }
    }
}
