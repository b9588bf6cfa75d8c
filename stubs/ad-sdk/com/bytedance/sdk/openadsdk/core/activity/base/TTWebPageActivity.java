// Stand-in for the ad SDK's plain web-page activity.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}
