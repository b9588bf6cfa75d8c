// Stand-in for the ad SDK's delegate activity that hosts its dialogs: the dialogs it holds and the pages it opens.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

public class TTDelegateActivity extends Activity {
    /** The tip dialog. */
    public Dialog e;
    /** The confirm dialog. */
    public Dialog h;

    /** Opens the ad's page at url. */
    public void l(String title, String url, boolean flag, Dialog dialog) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens one of a dialog's links (index 1, 2 or 3). */
    public void h(String link, String url, int index, boolean flag, Dialog dialog) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Takes the action dialog's texts; the stand-in keeps nothing. */
    public static void p(String content, String confirmText, String cancelText) {
    }
}
