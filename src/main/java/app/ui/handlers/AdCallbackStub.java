/*
 * Implements the guide overlay listener, but the constructor and both callbacks do nothing and the
 * host is ignored.
 */
package app.ui.handlers;

import app.ads.GuideOverlayView;

public class AdCallbackStub implements GuideOverlayView.GuideListener {
    public AdCallbackStub(OrderFragment host) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSkip() {
    }
}
