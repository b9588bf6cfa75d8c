/*
 * Guide listener for FactoryActivity that ignores its activity argument and does nothing on
 * completion or skip.
 */
package app.ui.handlers;

import app.ads.GuideOverlayView;

import com.example.heartofindustry.FactoryActivity;

public class NoOpFactoryCallback implements GuideOverlayView.GuideListener {
    public NoOpFactoryCallback(FactoryActivity activity) {}
    @Override public void onComplete() {}
    @Override public void onSkip() {}
}
