/*
 * Guide listener whose constructor ignores the OrderActivity and whose onComplete and onSkip do
 * nothing, so guide events have no effect here.
 */
package app.ui.handlers;

import app.ads.GuideOverlayView;

import com.example.heartofindustry.OrderActivity;

public class OrderActivityListener implements GuideOverlayView.GuideListener {
    public OrderActivityListener(OrderActivity activity) {}

    @Override
    public void onComplete() {}

    @Override
    public void onSkip() {}
}
