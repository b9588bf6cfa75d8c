/*
 * Listens to the home fragment's guide and only logs when it is skipped or completed. It keeps no
 * reference to the fragment and records no completion flag.
 */
package app.ui.handlers;

import android.util.Log;

import app.ads.GuideOverlayView;

public class HomeFragmentGuideListener implements GuideOverlayView.GuideListener {

    public HomeFragmentGuideListener(ProductionHomeFragment homeFragment) {
    }

    @Override
    public void onSkip() {
        android.util.Log.d("HomeFragmentGuide", "showGuide: onSkip");
    }

    @Override
    public void onComplete() {
        android.util.Log.d("HomeFragmentGuide", "showGuide: onComplete");
    }
}
