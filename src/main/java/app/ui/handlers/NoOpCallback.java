/*
 * Guide listener whose complete and skip callbacks do nothing. The TradeFragment passed in is
 * neither stored nor used.
 */
package app.ui.handlers;

import app.ads.GuideOverlayView;

/**
 * 新手引导空回调
 */
public class NoOpCallback implements GuideOverlayView.GuideListener {

    @Override
    public void onComplete() {
    }

    @Override
    public void onSkip() {
    }

    public NoOpCallback(final TradeFragment tradeFragment) {
    }
}
