// Stand-in for the ad SDK's notice dialog: its listener interface.
package com.adsdk.dialog;

import android.app.Dialog;

public class NoticeDialog {
    public interface Listener {
        void onClose(Dialog dialog);
    }
}
