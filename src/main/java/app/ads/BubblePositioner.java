/*
 * Moves the guide bubble up or down beside the current step's target. GuideOverlayView.showStep
 * posts it, so it runs later on the UI thread. The screen positions of the target and the overlay
 * are subtracted, so every value here is relative to the overlay's top-left corner.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

public final class BubblePositioner implements Runnable {
   public final GuideOverlayView overlay;
   public final GuideStep step;

   public BubblePositioner(GuideOverlayView guideOverlayView, GuideStep guideStep) {
      this.overlay = guideOverlayView;
      this.step = guideStep;
   }

   // Places the bubble below the target, or above it when there is not enough room below
   @Override
   public final void run() {
      View target = step.target;
      if (target != null && overlay.bubbleView != null) {
         int[] targetLoc = new int[2];
         target.getLocationOnScreen(targetLoc);
         int[] overlayLoc = new int[2];
         overlay.getLocationOnScreen(overlayLoc);
         int targetX = targetLoc[0];
         int overlayX = overlayLoc[0];
         int tw = target.getWidth();
         int targetCenterX = targetX - overlayX + tw / 2;
         int targetRelTop = targetLoc[1] - overlayLoc[1];
         int targetBottom = targetRelTop + target.getHeight();
         int bubbleH = overlay.bubbleView.getMeasuredHeight();
         int overlayH = overlay.getHeight();
         // Pixels left between the target's bottom edge and the overlay's bottom edge.
         int below = overlayH - targetBottom;
         FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)overlay.bubbleView.getLayoutParams();
         // A measured height of zero always takes the below branch. Example: overlay 1000 tall,
         // target bottom 900, bubble 120. Below is 100, which is under 120 + 32 = 152, so the
         // bubble ends 16dp above the target's top.
         if (bubbleH > 0 && below < bubbleH + 32) {
            int aboveTop = targetLoc[1] - overlayLoc[1];
            lp.topMargin = aboveTop - bubbleH - (int)(16.0F * overlay.getResources().getDisplayMetrics().density);
         } else {
            lp.topMargin = targetBottom + (int)(16.0F * overlay.getResources().getDisplayMetrics().density);
         }

         // Setting the params again requests a new layout, so the changed top margin takes effect.
         overlay.bubbleView.setLayoutParams(lp);
      }
   }
}
