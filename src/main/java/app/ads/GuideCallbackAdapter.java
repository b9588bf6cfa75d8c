package app.ads;

/**
 * Bridges overlay callbacks to the manager, clearing both showing flags before forwarding to the
 * caller's listener.
 */
public class GuideCallbackAdapter implements GuideOverlayView.GuideListener {
    public final GuideManager manager;

    public GuideCallbackAdapter(GuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete2() {
        // Marks the guide done first, so the caller's listener may start another guide from within
        // this callback.
        GuideManager.markShown(this.manager);
        if (this.manager.listener != null) {
            this.manager.listener.onComplete2();
        }
    }

    @Override
    public void onSkip2() {
        GuideManager.markShown(this.manager);
        if (this.manager.listener != null) {
            this.manager.listener.onSkip2();
        }
    }
}
