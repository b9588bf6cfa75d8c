// Stand-in for the ad SDK's base activity of full-screen video ads.
package com.adsdk.activity;

import android.app.Activity;

public class TTBaseVideoActivity extends Activity {
}
