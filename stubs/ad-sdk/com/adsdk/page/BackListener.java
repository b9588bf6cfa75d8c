// Stand-in for the ad SDK's landing-page back/close listener interface.
package com.adsdk.page;

import android.view.View;

public interface BackListener {
    void onClose(int closeType);

    void onBind(View button);
}
