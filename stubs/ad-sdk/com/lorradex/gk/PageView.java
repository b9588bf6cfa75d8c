// Stand-in for the ad SDK's landing page: its root view.
package com.lorradex.gk;

import android.view.View;

public class PageView {
    private final View view;

    public PageView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
