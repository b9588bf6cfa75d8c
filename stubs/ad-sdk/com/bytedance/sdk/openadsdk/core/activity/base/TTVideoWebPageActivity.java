// Stand-in for the ad SDK's web-page activity with a video on top.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTVideoWebPageActivity extends Activity {
    public boolean videoShown;

    /** Whether the page shows its video, whose progress is kept. */
    public boolean tc() {
        return videoShown;
    }
}
