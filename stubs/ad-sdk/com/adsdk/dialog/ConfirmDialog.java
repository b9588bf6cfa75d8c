// Stand-in for the ad SDK's confirm dialog: its listener interface.
package com.adsdk.dialog;

import android.app.Dialog;

public class ConfirmDialog {
    public interface Listener {
        void onCancel(Dialog dialog);

        void onClose(Dialog dialog);

        void onMainClick(Dialog dialog);

        void onFirstLinkClick();

        void onSecondLinkClick(Dialog dialog);
    }
}
