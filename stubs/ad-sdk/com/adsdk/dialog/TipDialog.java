// Stand-in for the ad SDK's tip dialog: its listener interface.
package com.adsdk.dialog;

import android.app.Dialog;

public class TipDialog {
    public interface Listener {
        void onClose(Dialog dialog);
    }
}
