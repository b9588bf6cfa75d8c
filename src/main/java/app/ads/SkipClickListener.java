/*
 * Ends the guide early when the skip button is clicked. The listener's onSkip runs first, then the
 * overlay removes itself from its parent, which detaches it from the window.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

public final class SkipClickListener implements View.OnClickListener {
   public final GuideOverlayView overlay;

   public SkipClickListener(GuideOverlayView guideOverlayView) {
      this.overlay = guideOverlayView;
   }

   @Override
   public final void onClick(View v) {
      var listener = overlay.listener;
      if (listener != null) {
         listener.onSkip();
      }

      android.view.ViewParent parent = overlay.getParent();
      if (parent instanceof ViewGroup) {
         ((ViewGroup)parent).removeView(overlay);
      }
   }
}
