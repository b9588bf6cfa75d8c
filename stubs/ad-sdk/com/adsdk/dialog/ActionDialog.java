// Stand-in for the ad SDK's action dialog: its listener interface.
package com.adsdk.dialog;

import android.app.Dialog;

public class ActionDialog {
    public interface Listener {
        void onCancel(Dialog dialog);

        void onClose(Dialog dialog);

        void onMainClick(Dialog dialog);

        void onFirstLinkClick(Dialog dialog);

        void onSecondLinkClick(Dialog dialog);

        void onThirdLinkClick(Dialog dialog);
    }
}
