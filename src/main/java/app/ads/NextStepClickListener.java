/*
 * Moves the overlay forward from the step this listener was created for. Past the last step,
 * showStep completes and removes the guide.
 */
package app.ads;

import android.view.View;

public final class NextStepClickListener implements View.OnClickListener {
   public final GuideOverlayView overlay;
   public final int step;

   public NextStepClickListener(GuideOverlayView guideOverlayView, int step) {
      this.overlay = guideOverlayView;
      this.step = step;
   }

   @Override
   public final void onClick(View v) {
      this.overlay.showStep(this.step + 1);
   }
}
