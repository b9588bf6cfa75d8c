/*
 * Passes overlay events back to the GuideManager that created it. Complete and skip both record
 * the guide as shown and free the one-guide slot before the manager's own listener is told.
 */
package app.ads;

public class GuideCallbackAdapter implements GuideOverlayView.GuideListener {
    public final GuideManager manager;

    public GuideCallbackAdapter(GuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        GuideManager.markShown(this.manager);
        if (this.manager.listener != null) {
            this.manager.listener.onComplete();
        }
    }

    @Override
    public void onSkip() {
        GuideManager.markShown(this.manager);
        if (this.manager.listener != null) {
            this.manager.listener.onSkip();
        }
    }
}
